/*
 * Builds ModuleUpdateProvider instances for Dagger. It holds a Provider of ExternalApiWrapper and
 * asks it for a wrapper on each get().
 */
package com.selmerex.internal.update;

import com.selmerex.internal.network.ExternalApiWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModuleUpdateProvider_Factory implements Factory<ModuleUpdateProvider> {
    private final Provider<ExternalApiWrapper> externalApiWrapperProvider;

    public ModuleUpdateProvider_Factory(Provider<ExternalApiWrapper> externalApiWrapperProvider) {
        this.externalApiWrapperProvider = externalApiWrapperProvider;
    }

    @Override
    public ModuleUpdateProvider get() {
        // Each call builds a new ModuleUpdateProvider with whatever wrapper the provider returns
        // at that moment. Nothing is cached here.
        return newInstance(externalApiWrapperProvider.get());
    }

    /**
     * Static entry point for building the factory around a wrapper provider.
     */
    public static ModuleUpdateProvider_Factory create(Provider<ExternalApiWrapper> externalApiWrapperProvider){
        return new ModuleUpdateProvider_Factory(externalApiWrapperProvider);
    }

    /** Proxies {@link ModuleUpdateProvider#ModuleUpdateProvider(ExternalApiWrapper)}. */
    public static ModuleUpdateProvider newInstance(ExternalApiWrapper externalApiWrapper) {
        return new ModuleUpdateProvider(externalApiWrapper);
    }
}
