/*
 * Dagger factory that supplies an ApplicationUpdateRepository. Its get takes an ExternalApiWrapper
 * from the stored provider and passes it to RepositoriesModule.provideApplicationUpdateRepository.
 * Nothing is cached, so repeated get calls build separate repositories unless something wraps this
 * factory.
 */
package com.selmerex.internal.module;

import com.selmerex.internal.network.ExternalApiWrapper;
import com.selmerex.repository.entities.ApplicationUpdateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideApplicationUpdateRepositoryFactory implements Factory<ApplicationUpdateRepository> {
  private final RepositoriesModule module;

  private final Provider<ExternalApiWrapper> externalApiWrapperProvider;

  public RepositoriesModule_ProvideApplicationUpdateRepositoryFactory(RepositoriesModule module,
      Provider<ExternalApiWrapper> externalApiWrapperProvider) {
    this.module = module;
    this.externalApiWrapperProvider = externalApiWrapperProvider;
  }

  @Override
  public ApplicationUpdateRepository get() {
    // The wrapper is resolved anew on each call, so the wrapper's own binding decides whether
    // instances are shared.
    return provideApplicationUpdateRepository(module, externalApiWrapperProvider.get());
  }

  public static RepositoriesModule_ProvideApplicationUpdateRepositoryFactory create(
      RepositoriesModule module, Provider<ExternalApiWrapper> externalApiWrapperProvider) {
    return new RepositoriesModule_ProvideApplicationUpdateRepositoryFactory(module, externalApiWrapperProvider);
  }

  public static ApplicationUpdateRepository provideApplicationUpdateRepository(
      RepositoriesModule instance, ExternalApiWrapper externalApiWrapper) {
    // A null result from the module fails here with a NullPointerException, not later at use.
    return Preconditions.checkNotNull(instance.provideApplicationUpdateRepository(externalApiWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
