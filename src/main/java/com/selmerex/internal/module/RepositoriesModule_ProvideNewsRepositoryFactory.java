/*
 * Dagger factory that supplies a NewsRepository. Its get resolves an ExternalApiWrapper and hands
 * it to RepositoriesModule.provideNewsRepository. Each get builds a new repository, since the
 * factory stores only the module and the provider.
 */
package com.selmerex.internal.module;

import com.selmerex.internal.network.ExternalApiWrapper;
import com.selmerex.repository.entities.NewsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideNewsRepositoryFactory implements Factory<NewsRepository> {
  private final RepositoriesModule module;

  private final Provider<ExternalApiWrapper> externalApiWrapperProvider;

  public RepositoriesModule_ProvideNewsRepositoryFactory(RepositoriesModule module,
      Provider<ExternalApiWrapper> externalApiWrapperProvider) {
    this.module = module;
    this.externalApiWrapperProvider = externalApiWrapperProvider;
  }

  @Override
  public NewsRepository get() {
    // The wrapper is fetched on every call rather than being held by the factory.
    return provideNewsRepository(module, externalApiWrapperProvider.get());
  }

  public static RepositoriesModule_ProvideNewsRepositoryFactory create(RepositoriesModule module,
      Provider<ExternalApiWrapper> externalApiWrapperProvider) {
    return new RepositoriesModule_ProvideNewsRepositoryFactory(module, externalApiWrapperProvider);
  }

  public static NewsRepository provideNewsRepository(RepositoriesModule instance,
      ExternalApiWrapper externalApiWrapper) {
    // A null return fails with a NullPointerException, because the binding is not @Nullable.
    return Preconditions.checkNotNull(instance.provideNewsRepository(externalApiWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
