/*
 * Dagger factory that supplies an ApplicationConfigRepository by pulling one ModuleUpdateProvider
 * and one ApplicationSettingsProvider from their providers and passing both to
 * RepositoriesModule.provideApplicationConfigRepository. The factory caches nothing, and get
 * builds a new repository on every call. The single instance implied by @GlobalScope therefore has
 * to come from whatever wraps this factory, not from the factory itself.
 */
package com.selmerex.internal.module;

import com.selmerex.internal.update.ModuleUpdateProvider;
import com.selmerex.repository.entities.ApplicationConfigRepository;
import com.selmerex.repository.implementations.ApplicationSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideApplicationConfigRepositoryFactory implements Factory<ApplicationConfigRepository> {
  private final RepositoriesModule module;

  private final Provider<ModuleUpdateProvider> moduleUpdateProviderProvider;

  private final Provider<ApplicationSettingsProvider> settingsProviderProvider;

  public RepositoriesModule_ProvideApplicationConfigRepositoryFactory(RepositoriesModule module,
      Provider<ModuleUpdateProvider> moduleUpdateProviderProvider,
      Provider<ApplicationSettingsProvider> settingsProviderProvider) {
    this.module = module;
    this.moduleUpdateProviderProvider = moduleUpdateProviderProvider;
    this.settingsProviderProvider = settingsProviderProvider;
  }

  @Override
  public ApplicationConfigRepository get() {
    // Both providers are resolved on every call, in the order the module method takes its
    // parameters.
    return provideApplicationConfigRepository(module, moduleUpdateProviderProvider.get(), settingsProviderProvider.get());
  }

  public static RepositoriesModule_ProvideApplicationConfigRepositoryFactory create(
      RepositoriesModule module, Provider<ModuleUpdateProvider> moduleUpdateProviderProvider,
      Provider<ApplicationSettingsProvider> settingsProviderProvider) {
    return new RepositoriesModule_ProvideApplicationConfigRepositoryFactory(module, moduleUpdateProviderProvider, settingsProviderProvider);
  }

  public static ApplicationConfigRepository provideApplicationConfigRepository(
      RepositoriesModule instance, ModuleUpdateProvider moduleUpdateProvider,
      ApplicationSettingsProvider applicationSettingsProvider) {
    return Preconditions.checkNotNull(instance.provideApplicationConfigRepository(moduleUpdateProvider, applicationSettingsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
