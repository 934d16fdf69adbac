/*
 * Holds a vote body as a Jackson bean with one getter and setter per field; JSON properties not
 * declared here are skipped when reading.
 */
package com.selmerex.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of a like or dislike vote; value is "likes" or "dislikes".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ApproveDisapproveRequest {

    private String value;
    /**
     * Primitive long, so an id missing from the JSON reads as 0 rather than null.
     */
    private long id;
    private int number;
    private String ip;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
