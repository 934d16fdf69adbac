/*
 * Carries the email and password of a login as a Jackson bean; both fields stay null until set,
 * and unknown properties are ignored when reading.
 */
package com.selmerex.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of the login request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthRequest {

    private String email;
    private String password;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
