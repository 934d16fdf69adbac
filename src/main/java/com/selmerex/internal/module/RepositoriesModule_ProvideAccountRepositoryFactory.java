package com.selmerex.internal.module;

import com.selmerex.internal.network.ExternalApiWrapper;
import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.repository.entities.CategoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a CategoryRepository through provideAccountRepository. Each get() resolves both
 * providers and calls the module again.
 */
public final class RepositoriesModule_ProvideAccountRepositoryFactory implements Factory<CategoryRepository> {
  private final RepositoriesModule module;

  private final Provider<ExternalApiWrapper> wrapperProvider;

  private final Provider<PreferenceWrapper> preferenceWrapperProvider;

  public RepositoriesModule_ProvideAccountRepositoryFactory(RepositoriesModule module,
      Provider<ExternalApiWrapper> wrapperProvider,
      Provider<PreferenceWrapper> preferenceWrapperProvider) {
    this.module = module;
    this.wrapperProvider = wrapperProvider;
    this.preferenceWrapperProvider = preferenceWrapperProvider;
  }

  @Override
  public CategoryRepository get() {
    // Java evaluates arguments left to right, so ExternalApiWrapper is resolved before
    // PreferenceWrapper.
    return provideAccountRepository(module, wrapperProvider.get(), preferenceWrapperProvider.get());
  }

  public static RepositoriesModule_ProvideAccountRepositoryFactory create(RepositoriesModule module,
      Provider<ExternalApiWrapper> wrapperProvider,
      Provider<PreferenceWrapper> preferenceWrapperProvider) {
    return new RepositoriesModule_ProvideAccountRepositoryFactory(module, wrapperProvider, preferenceWrapperProvider);
  }

  public static CategoryRepository provideAccountRepository(RepositoriesModule instance,
      ExternalApiWrapper wrapper, PreferenceWrapper preferenceWrapper) {
    // A null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAccountRepository(wrapper, preferenceWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
