/*
 * Jackson bean holding the email and display name of a password reset request; both start null,
 * and unknown properties are skipped on reading.
 */
package com.selmerex.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of the forgot-password request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ForgotPasswordRequest {

    private String email;
    private String display_name;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }
}
