/*
 * Dagger Factory for NewsRepositoryImpl: get() pulls an ExternalApiWrapper from the held provider
 * and builds a new repository on each call, so any sharing of instances must come from the
 * component's scoping.
 */
package com.selmerex.repository.implementations;

import com.selmerex.internal.network.ExternalApiWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsRepositoryImpl_Factory implements Factory<NewsRepositoryImpl> {
  private final Provider<ExternalApiWrapper> externalApiWrapperProvider;

  public NewsRepositoryImpl_Factory(Provider<ExternalApiWrapper> externalApiWrapperProvider) {
    this.externalApiWrapperProvider = externalApiWrapperProvider;
  }

  @Override
  public NewsRepositoryImpl get() {
    return newInstance(externalApiWrapperProvider.get());
  }

  public static NewsRepositoryImpl_Factory create(
      Provider<ExternalApiWrapper> externalApiWrapperProvider) {
    return new NewsRepositoryImpl_Factory(externalApiWrapperProvider);
  }

  /**
   * Builds a repository from a wrapper already in hand, without going through a provider.
   */
  public static NewsRepositoryImpl newInstance(ExternalApiWrapper externalApiWrapper) {
    return new NewsRepositoryImpl(externalApiWrapper);
  }
}
