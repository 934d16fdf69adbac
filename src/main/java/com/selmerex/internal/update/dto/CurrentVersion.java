package com.selmerex.internal.update.dto;

/**
 * The module and version this build carries, compared with the server's update configs.
 */
public class CurrentVersion {

    private final String module;
    private final String version;

    public CurrentVersion(String module, String version) {
        this.module = module;
        this.version = version;
    }

    public String getModule() {
        return module;
    }

    public String getVersion() {
        return version;
    }
}
