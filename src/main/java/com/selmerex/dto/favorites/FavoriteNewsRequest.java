/*
 * Request body pairing a Condition object with a JWT string; Jackson reads and writes both through
 * plain accessors and ignores unknown incoming fields.
 */
package com.selmerex.dto.favorites;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoriteNewsRequest {
    private Condition condition;
    private String jwt;

    public FavoriteNewsRequest() {
    }

    public Condition getCondition() {
        return condition;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }
}
