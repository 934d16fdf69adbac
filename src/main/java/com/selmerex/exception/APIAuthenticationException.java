/*
 * Message-only APIException subtype, so callers can catch it apart from its parent.
 */
package com.selmerex.exception;

public class APIAuthenticationException extends APIException {
    public APIAuthenticationException(String message) {
        super(message);
    }
}
