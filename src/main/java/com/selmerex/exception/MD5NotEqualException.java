/*
 * Message-only APIException subtype; because it is unchecked, callers need not declare it.
 */
package com.selmerex.exception;

public class MD5NotEqualException extends APIException {
    public MD5NotEqualException(String message) {
        super(message);
    }
}
