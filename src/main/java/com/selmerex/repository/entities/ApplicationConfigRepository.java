/*
 * Declares fetching the update configuration for a given current version, reading application
 * settings, and a deprecated endpoint that takes the current version as a JSON string.
 */
package com.selmerex.repository.entities;

import com.selmerex.internal.update.ApplicationSettings;
import com.selmerex.internal.update.dto.CurrentVersion;
import com.selmerex.internal.update.dto.UpdateConfig;

public interface ApplicationConfigRepository {
    UpdateConfig getModuleUpdateConfig(CurrentVersion currentVersion);
    ApplicationSettings getApplicationSettings();
    @Deprecated
    UpdateConfig[] oldUpdateConfigEndpoint(String currentVersionJson);
}
