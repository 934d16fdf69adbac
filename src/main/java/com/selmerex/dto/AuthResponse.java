/*
 * Jackson bean for the reply of the account routes, pairing the token with a nested User; unknown
 * properties are ignored and fields absent from a reply stay null.
 */
package com.selmerex.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of the account routes: a token and the member.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthResponse {

    private String token;
    private User user;
    /**
     * Server text, null when the reply has none.
     */
    private String message;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
