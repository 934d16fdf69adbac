/*
 * Message-only APIException subtype, caught by any handler for APIException.
 */
package com.selmerex.exception;

public class DownloadPathExistanceException extends APIException {
    public DownloadPathExistanceException(String message) {
        super(message);
    }
}
