/*
 * Dagger factory that supplies an ApplicationStateRepository. Its get resolves a PreferenceWrapper
 * from the stored provider and hands it to RepositoriesModule.provideApplicationStateRepository.
 * Because it keeps no instance, each get returns a new repository, and sharing within a component
 * depends on the caller.
 */
package com.selmerex.internal.module;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.repository.entities.ApplicationStateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideApplicationStateRepositoryFactory implements Factory<ApplicationStateRepository> {
  private final RepositoriesModule module;

  private final Provider<PreferenceWrapper> preferenceWrapperProvider;

  public RepositoriesModule_ProvideApplicationStateRepositoryFactory(RepositoriesModule module,
      Provider<PreferenceWrapper> preferenceWrapperProvider) {
    this.module = module;
    this.preferenceWrapperProvider = preferenceWrapperProvider;
  }

  @Override
  public ApplicationStateRepository get() {
    // The PreferenceWrapper is fetched at call time rather than at construction, so a scoped
    // provider yields the same wrapper on every call.
    return provideApplicationStateRepository(module, preferenceWrapperProvider.get());
  }

  public static RepositoriesModule_ProvideApplicationStateRepositoryFactory create(
      RepositoriesModule module, Provider<PreferenceWrapper> preferenceWrapperProvider) {
    return new RepositoriesModule_ProvideApplicationStateRepositoryFactory(module, preferenceWrapperProvider);
  }

  public static ApplicationStateRepository provideApplicationStateRepository(
      RepositoriesModule instance, PreferenceWrapper preferenceWrapper) {
    // Rejects a null from the module with a NullPointerException instead of letting it reach
    // injected fields.
    return Preconditions.checkNotNull(instance.provideApplicationStateRepository(preferenceWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
