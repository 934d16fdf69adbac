/*
 * Supplies WidgetsRepository instances from a single ExternalApiWrapper dependency. get() resolves
 * that provider and passes the value to RepositoriesModule.provideWidgetsRepository through the
 * static helper, which rejects a null result; create does nothing but call the constructor.
 */
package com.selmerex.internal.module;

import com.selmerex.internal.network.ExternalApiWrapper;
import com.selmerex.repository.entities.WidgetsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideWidgetsRepositoryFactory implements Factory<WidgetsRepository> {
  private final RepositoriesModule module;

  private final Provider<ExternalApiWrapper> externalApiWrapperProvider;

  public RepositoriesModule_ProvideWidgetsRepositoryFactory(RepositoriesModule module,
      Provider<ExternalApiWrapper> externalApiWrapperProvider) {
    this.module = module;
    this.externalApiWrapperProvider = externalApiWrapperProvider;
  }

  @Override
  public WidgetsRepository get() {
    // The provider is asked on every get() and the module method runs every time, so no instance
    // is kept here.
    return provideWidgetsRepository(module, externalApiWrapperProvider.get());
  }

  public static RepositoriesModule_ProvideWidgetsRepositoryFactory create(RepositoriesModule module,
      Provider<ExternalApiWrapper> externalApiWrapperProvider) {
    return new RepositoriesModule_ProvideWidgetsRepositoryFactory(module, externalApiWrapperProvider);
  }

  public static WidgetsRepository provideWidgetsRepository(RepositoriesModule instance,
      ExternalApiWrapper externalApiWrapper) {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideWidgetsRepository(externalApiWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
