/*
 * Holds a configuration response: a list of per-module update configs plus shared application
 * settings. It is filled by Jackson from JSON or built by hand, as ModuleUpdateProvider does when
 * it narrows a response to one module.
 */
package com.selmerex.internal.update;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.selmerex.internal.update.dto.UpdateConfig;

import java.util.List;

/**
 * Unknown JSON keys are skipped rather than failing the read, and null fields are left out when
 * written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ApplicationConfigResponse {

    /**
     * Stays null when the JSON has no such key, so callers must check for null before iterating.
     */
    private List<UpdateConfig> updateConfigs;
    private ApplicationSettings applicationSettings;

    public List<UpdateConfig> getUpdateConfigs() {
        return updateConfigs;
    }

    public void setUpdateConfigs(List<UpdateConfig> updateConfigs) {
        this.updateConfigs = updateConfigs;
    }

    public ApplicationSettings getApplicationSettings() {
        return applicationSettings;
    }

    public void setApplicationSettings(ApplicationSettings applicationSettings) {
        this.applicationSettings = applicationSettings;
    }
}
