/*
 * Dagger Factory for ApplicationSettingsFeature. Each get takes a repository from the provider and
 * constructs a new feature. Because the constructor loads the settings, each call reads the
 * settings again. create wraps a provider, and newInstance builds directly from a repository that
 * is already at hand.
 */
package com.selmerex.ui.features;

import com.selmerex.repository.entities.ApplicationConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationSettingsFeature_Factory implements Factory<ApplicationSettingsFeature> {
  private final Provider<ApplicationConfigRepository> applicationConfigRepositoryProvider;

  public ApplicationSettingsFeature_Factory(Provider<ApplicationConfigRepository> applicationConfigRepositoryProvider) {
    this.applicationConfigRepositoryProvider = applicationConfigRepositoryProvider;
  }

  @Override
  public ApplicationSettingsFeature get() {
    // No caching is done here; any single-instance behaviour would have to come from scoping
    // outside this class.
    return newInstance(applicationConfigRepositoryProvider.get());
  }

  public static ApplicationSettingsFeature_Factory create(Provider<ApplicationConfigRepository> applicationConfigRepositoryProvider) {
    return new ApplicationSettingsFeature_Factory(applicationConfigRepositoryProvider);
  }

  public static ApplicationSettingsFeature newInstance(ApplicationConfigRepository repository) {
    return new ApplicationSettingsFeature(repository);
  }
}
