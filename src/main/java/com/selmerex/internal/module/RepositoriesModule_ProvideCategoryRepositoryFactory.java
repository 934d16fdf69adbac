/*
 * Dagger factory for the category repository, which needs two dependencies: the API wrapper and
 * the preference wrapper. The module and both providers are fixed at construction, and nothing
 * else is stored. Once-per-component sharing must come from whatever wraps this factory.
 */
package com.selmerex.internal.module;

import com.selmerex.internal.network.ExternalApiWrapper;
import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.repository.entities.CategoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a CategoryRepository through provideCategoryRepository. Each get() resolves both
 * providers and calls the module again.
 */
public final class RepositoriesModule_ProvideCategoryRepositoryFactory implements Factory<CategoryRepository> {
  private final RepositoriesModule module;

  private final Provider<ExternalApiWrapper> wrapperProvider;

  private final Provider<PreferenceWrapper> preferenceWrapperProvider;

  public RepositoriesModule_ProvideCategoryRepositoryFactory(RepositoriesModule module,
      Provider<ExternalApiWrapper> wrapperProvider,
      Provider<PreferenceWrapper> preferenceWrapperProvider) {
    this.module = module;
    this.wrapperProvider = wrapperProvider;
    this.preferenceWrapperProvider = preferenceWrapperProvider;
  }

  @Override
  public CategoryRepository get() {
    // Arguments go in the module's order: the API wrapper first, then the preference wrapper, the
    // reverse of the user repository's order.
    return provideCategoryRepository(module, wrapperProvider.get(), preferenceWrapperProvider.get());
  }

  /**
   * Only stores the given providers; no dependency is resolved until get is called.
   */
  public static RepositoriesModule_ProvideCategoryRepositoryFactory create(RepositoriesModule module,
      Provider<ExternalApiWrapper> wrapperProvider,
      Provider<PreferenceWrapper> preferenceWrapperProvider) {
    return new RepositoriesModule_ProvideCategoryRepositoryFactory(module, wrapperProvider, preferenceWrapperProvider);
  }

  public static CategoryRepository provideCategoryRepository(RepositoriesModule instance,
      ExternalApiWrapper wrapper, PreferenceWrapper preferenceWrapper) {
    // Turns a null from the module into a NullPointerException, because the binding is not marked
    // @Nullable.
    return Preconditions.checkNotNull(instance.provideCategoryRepository(wrapper, preferenceWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
