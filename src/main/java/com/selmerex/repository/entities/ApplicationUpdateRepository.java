/*
 * Declares a download of the file at a location, returned as a raw OkHttp response body.
 */
package com.selmerex.repository.entities;

import okhttp3.ResponseBody;

public interface ApplicationUpdateRepository {
    ResponseBody downloadFile(String fileLocation);
}
