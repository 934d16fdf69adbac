/*
 * Routes metric builders to a handler installed by init, and logs them through Dump while no
 * handler is set.
 */
package com.selmerex.internal.network;

public class MetricEmitter {

    private static AbstractMetricHandler metricHandler = null;

    public static void init(AbstractMetricHandler metricHandler) {
        // Replaces any earlier handler; passing null falls back to logging.
        MetricEmitter.metricHandler = metricHandler;
    }

    public static void logMetricEvent(MetricEvent.Builder metricBuilder) {

        if (metricHandler != null) {
            metricHandler.sendMetricEvent(metricBuilder);
        } else {
            Dump.info(metricBuilder);
        }
    }
}
