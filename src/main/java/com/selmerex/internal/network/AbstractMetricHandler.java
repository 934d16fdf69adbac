/*
 * Builds a MetricEvent from the builder, converts it into the subclass's type T, then hands the
 * result to the subclass to send.
 */
package com.selmerex.internal.network;

public abstract class AbstractMetricHandler<T> {

	public void sendMetricEvent(final MetricEvent.Builder metricBuilder) {
		delegateConvertedEventToAnalytics(convertMetricEvent(metricBuilder.create()));
	}

	abstract protected T convertMetricEvent(final MetricEvent metricEvent);

	abstract protected void delegateConvertedEventToAnalytics(final T convertedEvent);
}
