/*
 * Represents one metric as a key plus string attributes, collected through a fluent Builder whose
 * numeric overloads store String.valueOf text, so 1.5 becomes "1.5".
 */
package com.selmerex.internal.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MetricEvent {

    public String getKey() {
        return key;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    private final String key;
    private final Map<String, String> attributes;

    public static class Builder {
        private String key;
        /**
         * ConcurrentHashMap rejects null keys and values, so withAttribute with a null String
         * throws NullPointerException; a repeated key keeps only the latest value.
         */
        private ConcurrentHashMap<String, String> attributes = new ConcurrentHashMap<>();

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder withAttribute(String key, String value) {
            attributes.put(key, value);
            return this;
        }

        public Builder withAttribute(String key, int value) {
            attributes.put(key, String.valueOf(value));
            return this;
        }

        public Builder withAttribute(String key, long value) {
            attributes.put(key, String.valueOf(value));
            return this;
        }

        public Builder withAttribute(String key, double value) {
            attributes.put(key, String.valueOf(value));
            return this;
        }

        @Override
        public String toString() {
            return "Builder{" +
                    "key='" + key + '\'' +
                    ", attributes=" + attributes +
                    '}';
        }

        protected MetricEvent create() {
            // The builder's map is passed without copying, so attributes added to the builder
            // later also show up in this event.
            return new MetricEvent(key, attributes);
        }
    }


    private MetricEvent(String key, Map<String, String> attributes) {
        this.key = key;
        this.attributes = attributes;
    }

}
