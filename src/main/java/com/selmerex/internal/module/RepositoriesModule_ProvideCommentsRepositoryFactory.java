/*
 * Dagger factory that supplies a CommentsRepository. Its get resolves an ExternalApiWrapper and
 * calls RepositoriesModule.provideCommentsRepository with it. No result is kept, so each get
 * yields a new repository unless the factory is wrapped by a caching provider.
 */
package com.selmerex.internal.module;

import com.selmerex.internal.network.ExternalApiWrapper;
import com.selmerex.repository.entities.CommentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideCommentsRepositoryFactory implements Factory<CommentsRepository> {
  private final RepositoriesModule module;

  private final Provider<ExternalApiWrapper> externalApiWrapperProvider;

  public RepositoriesModule_ProvideCommentsRepositoryFactory(RepositoriesModule module,
      Provider<ExternalApiWrapper> externalApiWrapperProvider) {
    this.module = module;
    this.externalApiWrapperProvider = externalApiWrapperProvider;
  }

  @Override
  public CommentsRepository get() {
    // The wrapper comes from the provider on each call, not once at construction.
    return provideCommentsRepository(module, externalApiWrapperProvider.get());
  }

  public static RepositoriesModule_ProvideCommentsRepositoryFactory create(RepositoriesModule module,
      Provider<ExternalApiWrapper> externalApiWrapperProvider) {
    return new RepositoriesModule_ProvideCommentsRepositoryFactory(module, externalApiWrapperProvider);
  }

  public static CommentsRepository provideCommentsRepository(RepositoriesModule instance,
      ExternalApiWrapper externalApiWrapper) {
    // A null from the module throws a NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(instance.provideCommentsRepository(externalApiWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
