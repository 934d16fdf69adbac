/*
 * Message-less unchecked exception; it is not an APIException, so handlers for that type miss it.
 */
package com.selmerex.exception;

public class StoragePermissionMissingException extends RuntimeException {
}
