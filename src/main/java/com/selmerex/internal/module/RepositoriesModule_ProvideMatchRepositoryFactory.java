/*
 * Dagger factory that supplies a MatchRepository. Its get pulls an ExternalApiWrapper from the
 * stored provider and passes it to RepositoriesModule.provideMatchRepository. It keeps no
 * instance, so sharing within a component depends on whatever holds this factory.
 */
package com.selmerex.internal.module;

import com.selmerex.internal.network.ExternalApiWrapper;
import com.selmerex.repository.entities.MatchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideMatchRepositoryFactory implements Factory<MatchRepository> {
  private final RepositoriesModule module;

  private final Provider<ExternalApiWrapper> externalApiWrapperProvider;

  public RepositoriesModule_ProvideMatchRepositoryFactory(RepositoriesModule module,
      Provider<ExternalApiWrapper> externalApiWrapperProvider) {
    this.module = module;
    this.externalApiWrapperProvider = externalApiWrapperProvider;
  }

  @Override
  public MatchRepository get() {
    // The wrapper is resolved per call, so its binding's scope decides whether repositories share
    // it.
    return provideMatchRepository(module, externalApiWrapperProvider.get());
  }

  public static RepositoriesModule_ProvideMatchRepositoryFactory create(RepositoriesModule module,
      Provider<ExternalApiWrapper> externalApiWrapperProvider) {
    return new RepositoriesModule_ProvideMatchRepositoryFactory(module, externalApiWrapperProvider);
  }

  public static MatchRepository provideMatchRepository(RepositoriesModule instance,
      ExternalApiWrapper externalApiWrapper) {
    // A null from the module is rejected with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(instance.provideMatchRepository(externalApiWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
