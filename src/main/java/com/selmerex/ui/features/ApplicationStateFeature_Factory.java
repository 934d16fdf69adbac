/*
 * Dagger Factory for ApplicationStateFeature. Each get takes a repository from the provider and
 * builds a new feature around it. create wraps the provider, and newInstance constructs directly
 * from a repository that is already at hand, without a provider.
 */
package com.selmerex.ui.features;

import com.selmerex.repository.entities.ApplicationStateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationStateFeature_Factory implements Factory<ApplicationStateFeature> {
  private final Provider<ApplicationStateRepository> applicationStateRepositoryProvider;

  public ApplicationStateFeature_Factory(Provider<ApplicationStateRepository> applicationStateRepositoryProvider) {
    this.applicationStateRepositoryProvider = applicationStateRepositoryProvider;
  }

  @Override
  public ApplicationStateFeature get() {
    // Each call builds a fresh feature; this factory keeps no instance between calls.
    return newInstance(applicationStateRepositoryProvider.get());
  }

  public static ApplicationStateFeature_Factory create(Provider<ApplicationStateRepository> applicationStateRepositoryProvider) {
    return new ApplicationStateFeature_Factory(applicationStateRepositoryProvider);
  }

  public static ApplicationStateFeature newInstance(ApplicationStateRepository applicationStateRepository) {
    return new ApplicationStateFeature(applicationStateRepository);
  }
}
