/*
 * Error body read by Jackson: a numeric error value, the name of the field that failed validation,
 * and that field's message; unknown properties are ignored.
 */
package com.selmerex.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorResponse {

    /**
     * Stays 0 when the JSON has no error property.
     */
    private int error;
    private String field_name;
    private String validation_message;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getField_name() {
        return field_name;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public String getValidation_message() {
        return validation_message;
    }

    public void setValidation_message(String validation_message) {
        this.validation_message = validation_message;
    }
}
