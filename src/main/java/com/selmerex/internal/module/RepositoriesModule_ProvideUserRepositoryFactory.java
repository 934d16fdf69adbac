/*
 * Supplies UserRepository instances by pulling a PreferenceWrapper and an ExternalApiWrapper from
 * their providers and passing them, in that order, to RepositoriesModule.provideUserRepository.
 * Building the factory through create or the constructor only stores the module and the two
 * providers. The static provideUserRepository helper makes the module call and rejects a null
 * result, and get() goes through it.
 */
package com.selmerex.internal.module;

import com.selmerex.internal.network.ExternalApiWrapper;
import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.repository.entities.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final RepositoriesModule module;

  private final Provider<PreferenceWrapper> prefProvider;

  private final Provider<ExternalApiWrapper> externalApiWrapperProvider;

  public RepositoriesModule_ProvideUserRepositoryFactory(RepositoriesModule module,
      Provider<PreferenceWrapper> prefProvider,
      Provider<ExternalApiWrapper> externalApiWrapperProvider) {
    this.module = module;
    this.prefProvider = prefProvider;
    this.externalApiWrapperProvider = externalApiWrapperProvider;
  }

  @Override
  public UserRepository get() {
    // Both dependencies are resolved again on every call, so whether they are shared depends on
    // the providers passed in.
    return provideUserRepository(module, prefProvider.get(), externalApiWrapperProvider.get());
  }

  public static RepositoriesModule_ProvideUserRepositoryFactory create(RepositoriesModule module,
      Provider<PreferenceWrapper> prefProvider,
      Provider<ExternalApiWrapper> externalApiWrapperProvider) {
    return new RepositoriesModule_ProvideUserRepositoryFactory(module, prefProvider, externalApiWrapperProvider);
  }

  public static UserRepository provideUserRepository(RepositoriesModule instance,
      PreferenceWrapper pref, ExternalApiWrapper externalApiWrapper) {
    // checkNotNull throws with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideUserRepository(pref, externalApiWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
