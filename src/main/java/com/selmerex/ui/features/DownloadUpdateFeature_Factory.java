/*
 * Dagger Factory for DownloadUpdateFeature that holds three providers: the update repository, the
 * config update feature and a Context. Nothing is resolved until get is called. Each call then
 * builds a new feature, and that feature reads its storage directory and the write-storage
 * permission from the Context at that moment.
 */
package com.selmerex.ui.features;

import android.content.Context;

import com.selmerex.repository.entities.ApplicationUpdateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadUpdateFeature_Factory implements Factory<DownloadUpdateFeature> {
  private final Provider<ApplicationUpdateRepository> applicationUpdateRepositoryProvider;

  private final Provider<AbstractConfigUpdateFeature> configUpdateFeatureProvider;

  /**
   * The Context taken from this provider is used by the DownloadUpdateFeature constructor to pick
   * the external files directory and to check the storage permission.
   */
  private final Provider<Context> parentContextProvider;

  public DownloadUpdateFeature_Factory(
      Provider<ApplicationUpdateRepository> applicationUpdateRepositoryProvider,
      Provider<AbstractConfigUpdateFeature> configUpdateFeatureProvider,
      Provider<Context> parentContextProvider) {
    this.applicationUpdateRepositoryProvider = applicationUpdateRepositoryProvider;
    this.configUpdateFeatureProvider = configUpdateFeatureProvider;
    this.parentContextProvider = parentContextProvider;
  }

  @Override
  public DownloadUpdateFeature get() {
    // The providers are read in the constructor's parameter order: repository, config feature,
    // then context. Because no value is kept, every call creates a fresh instance with fresh
    // storage and permission state.
    return
        newInstance(
            applicationUpdateRepositoryProvider.get(),
            configUpdateFeatureProvider.get(),
            parentContextProvider.get());
  }

  public static DownloadUpdateFeature_Factory create(
      Provider<ApplicationUpdateRepository> applicationUpdateRepositoryProvider,
      Provider<AbstractConfigUpdateFeature> configUpdateFeatureProvider,
      Provider<Context> parentContextProvider) {
    // Static entry point that does the same as calling the constructor directly with the same
    // three providers.
    return new DownloadUpdateFeature_Factory(
        applicationUpdateRepositoryProvider,
        configUpdateFeatureProvider,
        parentContextProvider);
  }

  /**
   * Proxies {@link DownloadUpdateFeature#DownloadUpdateFeature(ApplicationUpdateRepository, AbstractConfigUpdateFeature, Context)}.
   */
  public static DownloadUpdateFeature newInstance(
      ApplicationUpdateRepository applicationUpdateRepository,
      AbstractConfigUpdateFeature configUpdateFeature,
      Context context) {
    // Passes the arguments straight to the constructor, so a caller that already has all three
    // values can build the feature without any providers.
    return new DownloadUpdateFeature(
        applicationUpdateRepository, configUpdateFeature, context);
  }
}
