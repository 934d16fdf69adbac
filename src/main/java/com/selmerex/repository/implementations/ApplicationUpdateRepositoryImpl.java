/*
 * Delegates file downloads to the external API wrapper and returns the response body unread.
 */
package com.selmerex.repository.implementations;

import com.selmerex.internal.network.ExternalApiWrapper;
import com.selmerex.repository.entities.ApplicationUpdateRepository;

import okhttp3.ResponseBody;

public class ApplicationUpdateRepositoryImpl implements ApplicationUpdateRepository {

    private final ExternalApiWrapper externalApiWrapper;

    public ApplicationUpdateRepositoryImpl(ExternalApiWrapper externalApiWrapper) {
        this.externalApiWrapper = externalApiWrapper;
    }

    /**
     * The caller gets the OkHttp body as is and has to read and close it.
     */
    @Override public ResponseBody downloadFile(String fileLocation) {
        return externalApiWrapper.downloadFile(fileLocation);
    }
}
