/*
 * Builds a DownloadUpdatePresenter from an ApplicationStateFeature, a DownloadUpdateFeature, an
 * AbstractConfigUpdateFeature and an ApplicationSettingsFeature. get() resolves the four providers
 * and passes the values through the static provideDownloadUpdatePresenter helper to the module
 * method, which creates a new presenter. The helper then checks that presenter for null. The
 * config-update feature is the one dependency with shared state, because it comes from the
 * module's single held instance.
 */
package com.selmerex.internal.module;

import com.selmerex.ui.features.AbstractConfigUpdateFeature;
import com.selmerex.ui.features.ApplicationSettingsFeature;
import com.selmerex.ui.features.ApplicationStateFeature;
import com.selmerex.ui.features.DownloadUpdateFeature;
import com.selmerex.ui.presenters.DownloadUpdatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIPresentersModule_ProvideDownloadUpdatePresenterFactory implements Factory<DownloadUpdatePresenter> {
  private final UIPresentersModule module;

  private final Provider<ApplicationStateFeature> applicationStateFeatureProvider;

  private final Provider<DownloadUpdateFeature> downloadUpdateFeatureProvider;

  /**
   * When this is wired to UIPresentersModule_ProvideAbstractConfigUpdateFeatureFactory, each get()
   * on it re-runs the setters on the module's shared feature before the feature reaches the
   * presenter.
   */
  private final Provider<AbstractConfigUpdateFeature> configUpdateFeatureProvider;

  private final Provider<ApplicationSettingsFeature> applicationSettingsFeatureProvider;

  /**
   * Only stores the module and providers; nothing is resolved until get().
   */
  public UIPresentersModule_ProvideDownloadUpdatePresenterFactory(UIPresentersModule module,
      Provider<ApplicationStateFeature> applicationStateFeatureProvider,
      Provider<DownloadUpdateFeature> downloadUpdateFeatureProvider,
      Provider<AbstractConfigUpdateFeature> configUpdateFeatureProvider,
      Provider<ApplicationSettingsFeature> applicationSettingsFeatureProvider) {
    this.module = module;
    this.applicationStateFeatureProvider = applicationStateFeatureProvider;
    this.downloadUpdateFeatureProvider = downloadUpdateFeatureProvider;
    this.configUpdateFeatureProvider = configUpdateFeatureProvider;
    this.applicationSettingsFeatureProvider = applicationSettingsFeatureProvider;
  }

  @Override
  public DownloadUpdatePresenter get() {
    // Providers are asked in argument order, and the config-update provider is third, so its
    // setters run after the state and download features have been resolved.
    return provideDownloadUpdatePresenter(module, applicationStateFeatureProvider.get(), downloadUpdateFeatureProvider.get(), configUpdateFeatureProvider.get(), applicationSettingsFeatureProvider.get());
  }

  public static UIPresentersModule_ProvideDownloadUpdatePresenterFactory create(
      UIPresentersModule module,
      Provider<ApplicationStateFeature> applicationStateFeatureProvider,
      Provider<DownloadUpdateFeature> downloadUpdateFeatureProvider,
      Provider<AbstractConfigUpdateFeature> configUpdateFeatureProvider,
      Provider<ApplicationSettingsFeature> applicationSettingsFeatureProvider) {
    return new UIPresentersModule_ProvideDownloadUpdatePresenterFactory(module, applicationStateFeatureProvider, downloadUpdateFeatureProvider, configUpdateFeatureProvider, applicationSettingsFeatureProvider);
  }

  public static DownloadUpdatePresenter provideDownloadUpdatePresenter(UIPresentersModule instance,
      ApplicationStateFeature applicationStateFeature, DownloadUpdateFeature downloadUpdateFeature,
      AbstractConfigUpdateFeature configUpdateFeature,
      ApplicationSettingsFeature applicationSettingsFeature) {
    // A null presenter from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDownloadUpdatePresenter(applicationStateFeature, downloadUpdateFeature, configUpdateFeature, applicationSettingsFeature), "Cannot return null from a non-@Nullable @Provides method");
  }
}
