package com.selmerex.repository;

import com.selmerex.SelmeRexApplication;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.inject.Provider;

/** Test helper: the objects of the app's own DI graph (the Application's DaggerSelmeRexComponent), by their names there. */
final class Graph {

    private Graph() {
    }

    /** What the component's provider field of this name gives (its scoped singletons). */
    @SuppressWarnings("unchecked")
    static <T> T provided(String providerField) {
        try {
            Object component = ((SelmeRexApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
            Field field = component.getClass().getDeclaredField(providerField);
            field.setAccessible(true);
            return ((Provider<T>) field.get(component)).get();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What the component's private getter of this name builds. */
    @SuppressWarnings("unchecked")
    static <T> T built(String getter) {
        try {
            Object component = ((SelmeRexApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
            Method method = component.getClass().getDeclaredMethod(getter);
            method.setAccessible(true);
            return (T) method.invoke(component);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
