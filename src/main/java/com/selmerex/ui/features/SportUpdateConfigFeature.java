package com.selmerex.ui.features;

import com.selmerex.internal.update.dto.CurrentVersion;

/**
 * Update check for the sport module. The module name is also the middle part of the FileProvider
 * authority, and the version is dotted numbers.
 */
public class SportUpdateConfigFeature extends AbstractConfigUpdateFeature {

    private static final String MODULE = "sport";
    private static final String VERSION = "5.0";

    @Override
    public CurrentVersion getCurrentVersion() {
        return new CurrentVersion(MODULE, VERSION);
    }
}
