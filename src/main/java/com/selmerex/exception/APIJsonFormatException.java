/*
 * Message-only APIException subtype that can be caught separately from other API failures.
 */
package com.selmerex.exception;

public class APIJsonFormatException extends APIException {
    public APIJsonFormatException(String message) {
        super(message);
    }
}
