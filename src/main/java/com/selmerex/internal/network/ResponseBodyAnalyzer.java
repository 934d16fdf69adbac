/*
 * Runs a Retrofit call synchronously on the caller's thread, times it from the OkHttp request and
 * response timestamps, and reports the duration as a bucketed metric. A 2xx reply yields the
 * parsed body. Status 401 raises APIAuthenticationException, any other status raises APIException,
 * and transport or parsing failures are mapped in the catch block. Every exception message carries
 * the request address, the request body text and the error text.
 */
package com.selmerex.internal.network;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.selmerex.exception.APIAuthenticationException;
import com.selmerex.exception.APIException;
import com.selmerex.exception.APIJsonFormatException;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class ResponseBodyAnalyzer {

    /**
     * Gains one entry per successful call and is shared by every caller of this instance.
     */
    private ArrayList<Long> responseTimes = new ArrayList<>();

    @Inject
    public ResponseBodyAnalyzer() {
    }

    public <T> T analyze(Call<T> currentCall) throws com.selmerex.exception.APIException {
        try {

            Response<T> response = currentCall.execute();

            // Milliseconds between sending the request and receiving the response headers, taken
            // from the raw OkHttp response; this value is logged for failed replies too.
            long diff = response.raw().receivedResponseAtMillis() - response.raw().sentRequestAtMillis();
            logRequestMetrics(diff);

            if (response.isSuccessful()) {
                Dump.info(currentCall.request().url().toString() + " elapsed time in ms: " + diff);
                storeElapsedTime(response);
                return response.body();
            }

            if (response.code() == 401) {
                // string() consumes the error body, so it can be read only once per response.
                throw new APIAuthenticationException(buildMessage(response.errorBody().string(), currentCall));
            }

            throw new APIException(buildMessage(response.errorBody().string(), currentCall));

        } catch (IOException ex) {
            // Jackson's JsonMappingException is an IOException, so this check has to come before
            // the generic branch, or mapping errors would be reported as plain APIException.
            if (ex instanceof JsonMappingException) {
                throw new APIJsonFormatException(buildMessage(ex.getMessage(), currentCall));
            }
            throw new APIException(buildMessage(ex.getMessage(), currentCall));
        }
    }

    private void logRequestMetrics(long diff) {
        // Lower bounds are inclusive: 500 ms lands in the "500<diff<1500" bucket and 6000 ms in
        // "diff>6000".
        if (diff < 500) {
            MetricEmitter.logMetricEvent(new MetricEvent.Builder().key(MetricKey.NETWORK_REQUEST_DURATION).withAttribute("duration", "diff<500"));
        } else if (diff < 1500) {
            MetricEmitter.logMetricEvent(new MetricEvent.Builder().key(MetricKey.NETWORK_REQUEST_DURATION).withAttribute("duration", "500<diff<1500"));
        } else if (diff < 3000) {
            MetricEmitter.logMetricEvent(new MetricEvent.Builder().key(MetricKey.NETWORK_REQUEST_DURATION).withAttribute("duration", "1500<diff<3000"));
        } else if (diff < 6000) {
            MetricEmitter.logMetricEvent(new MetricEvent.Builder().key(MetricKey.NETWORK_REQUEST_DURATION).withAttribute("duration", "3000<diff<6000"));
        } else {
            MetricEmitter.logMetricEvent(new MetricEvent.Builder().key(MetricKey.NETWORK_REQUEST_DURATION).withAttribute("duration", "diff>6000"));
        }
    }

    private void storeElapsedTime(Response response) {
        responseTimes.add(response.raw().receivedResponseAtMillis() - response.raw().sentRequestAtMillis());
    }

    private <T> String buildMessage(String message, Call<T> currentCall) {
        return "Req: " + currentCall.request().url().toString() + "  Body: " + getBody(currentCall) + ";Response: " + message;
    }

    private <T> String getBody(Call<T> currentCall) {
        return currentCall.request().body() == null ? "null" : currentCall.request().body().toString();
    }

}
