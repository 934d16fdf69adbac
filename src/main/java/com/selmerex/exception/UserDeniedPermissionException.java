/*
 * Message-only APIException subtype, unchecked like its parent.
 */
package com.selmerex.exception;

public class UserDeniedPermissionException extends APIException {
    public UserDeniedPermissionException(String message) {
        super(message);
    }
}
