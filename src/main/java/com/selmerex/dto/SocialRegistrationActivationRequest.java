/*
 * Jackson bean for signing in through an external provider: the provider's name and its own user
 * id, plus the email, display name and photo URL that provider supplied. All five are Strings left
 * null until set, and unknown properties are skipped on reading.
 */
package com.selmerex.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of the social sign-in request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SocialRegistrationActivationRequest {

    private String provider_name;
    /**
     * A String, not a number, so ids of any format pass through unchanged.
     */
    private String provider_id;
    private String email;
    private String display_name;
    private String photo_url;

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
    }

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

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }
}
