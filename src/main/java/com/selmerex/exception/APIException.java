/*
 * Unchecked base exception carrying only a message; several sibling exceptions extend it.
 */
package com.selmerex.exception;

public class APIException extends RuntimeException {
    public APIException(String message) {
        super(message);
    }
}
