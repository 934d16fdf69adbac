/*
 * Jackson bean with a single term string for the search body; unknown properties are ignored.
 */
package com.selmerex.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of the article search.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchRequest {

    private String term;

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
