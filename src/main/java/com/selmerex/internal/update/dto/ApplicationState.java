/*
 * Holds the persisted application state as a Jackson-mapped bean: a file path and an update
 * config, each readable and settable. Unknown JSON properties are ignored on read, and null fields
 * are left out on write.
 */
package com.selmerex.internal.update.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Wrapper for application state: the current update config and the file location.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ApplicationState {

    private String filePath;
    private UpdateConfig updateConfig;

    public UpdateConfig getUpdateConfig() {
        return updateConfig;
    }

    public void setUpdateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Prints updateConfig first, then filePath in single quotes; a null field prints as null.
     */
    @Override
    public String toString() {
        return "ApplicationState{" +
                "updateConfig=" + updateConfig +
                ", filePath='" + filePath + '\'' +
                '}';
    }
}
