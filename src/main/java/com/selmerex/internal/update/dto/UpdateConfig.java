/*
 * Bean for one module's update offer that can be read from JSON, written to JSON and serialized by
 * Java. Unknown keys are ignored on reading. NON_NULL inclusion drops null fields on writing, so a
 * config without a checksum is written without that key. fileSize is a primitive, so it is always
 * written and reads as 0 when the key is missing.
 */
package com.selmerex.internal.update.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

/**
 * One module's update offer from the server: its version, the APK's address, MD5 and size.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UpdateConfig implements Serializable {

    private String module;
    private String version;
    private String fileUrl;
    private String checkSum;
    private long fileSize;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public String toString() {
        // The text lists module, version, fileUrl and fileSize; checkSum is not part of it.
        return "UpdateConfig{" +
                "module='" + module + '\'' +
                ", version='" + version + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", fileSize=" + fileSize +
                '}';
    }
}
