/*
 * Request body holding one activation code, which Jackson writes and reads through its accessors;
 * unknown JSON fields are skipped.
 */
package com.selmerex.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivateUserRequest {

    private String activation_code;

    public ActivateUserRequest() {
    }

    public String getActivation_code() {
        return activation_code;
    }

    public void setActivation_code(String activation_code) {
        this.activation_code = activation_code;
    }
}
