/*
 * Dagger factory that builds an ApplicationSettingsProvider from a PreferenceWrapper obtained
 * through a Provider; create() makes a new factory on each call rather than sharing one.
 */
package com.selmerex.repository.implementations;

import com.selmerex.internal.update.PreferenceWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory implementation of {@link ApplicationSettingsProvider}
 */
public final class ApplicationSettingsProvider_Factory implements Factory<ApplicationSettingsProvider> {

    private final Provider<PreferenceWrapper> preferenceWrapperProvider;

    public ApplicationSettingsProvider_Factory(
            Provider<PreferenceWrapper> preferenceWrapperProvider) {
        this.preferenceWrapperProvider = preferenceWrapperProvider;
    }

    /**
     * Asks the Provider for a PreferenceWrapper on every call and wraps it in a new
     * ApplicationSettingsProvider, so nothing is cached here.
     */
    @Override public ApplicationSettingsProvider get(){
        return newInstance(preferenceWrapperProvider.get());
    }

    public static ApplicationSettingsProvider_Factory create(
            Provider<PreferenceWrapper> preferenceWrapperProvider) {
        return new ApplicationSettingsProvider_Factory(preferenceWrapperProvider);
    }

    /**
     * Builds straight from an existing wrapper, bypassing the Provider.
     */
    public static ApplicationSettingsProvider newInstance(
            PreferenceWrapper preferenceWrapper) {
        return new ApplicationSettingsProvider(preferenceWrapper);
    }

}
