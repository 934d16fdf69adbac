/*
 * Jackson bean with four String properties in snake case, so getters such as getOld_password give
 * the JSON key old_password. The token is sent as a body field, jwt. Unknown reply properties are
 * ignored, and whether null fields are written out follows the mapper's inclusion settings, since
 * this class sets none.
 */
package com.selmerex.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of /change-data. Each caller sets only its own fields; the rest stay null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChangeDataRequest {

    private String old_password;
    private String new_password;
    private String photo_url;
    private String jwt;

    public String getOld_password() {
        return old_password;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public String getNew_password() {
        return new_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }
}
