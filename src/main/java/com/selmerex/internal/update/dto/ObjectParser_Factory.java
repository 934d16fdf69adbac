/*
 * Dagger factory whose create() hands out one shared factory instance, while get() builds a fresh
 * ObjectParser on every call.
 */
package com.selmerex.internal.update.dto;

import dagger.internal.Factory;

/**
 * Factory implementation of {@link ObjectParser}
 */
public final class ObjectParser_Factory implements Factory<ObjectParser> {

    @Override
    public ObjectParser get() {
        return newInstance();
    }

    public static ObjectParser_Factory create() {
        return ObjectParser_Factory.InstanceHolder.INSTANCE;
    }

    public static ObjectParser newInstance() {
        return new ObjectParser();
    }

    /**
     * The shared factory is created only when create() first touches this holder, relying on class
     * initialization, which the JVM runs once.
     */
    private static final class InstanceHolder {

        private static final ObjectParser_Factory INSTANCE = new ObjectParser_Factory();
    }
}
