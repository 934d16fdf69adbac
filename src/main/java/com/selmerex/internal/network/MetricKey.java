/*
 * Holds metric key names; ResponseBodyAnalyzer tags its timing events with
 * NETWORK_REQUEST_DURATION.
 */
package com.selmerex.internal.network;

/**
 * MetricKey constants file
 */
public interface MetricKey {

    String NETWORK_REQUEST_DURATION = "NETWORK_REQUEST_DURATION";

}
