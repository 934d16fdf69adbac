/*
 * Jackson bean for the sign-up body: email, password and display name, each a String that stays
 * null until set. The snake-case getter gives the JSON key display_name, and unknown properties
 * are ignored on reading.
 */
package com.selmerex.dto.date;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of the registration request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegisterRequest {

    private String email;
    private String password;
    private String display_name;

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

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }
}
