/*
 * Dagger members injector for NewsDetailsActivity. It fills the three injected fields from their
 * providers, taking a fresh value on each injectMembers call. The preference wrapper comes first
 * through RootActivity's injector, then the presenter, then the settings feature, which
 * presentHeader later reads for the image URL prefix. The static inject methods can each set a
 * single field directly, bypassing the providers. They assign package-private fields, which ties
 * this class to the activity's package.
 */
package com.selmerex.ui.activities;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.ui.features.ApplicationSettingsFeature;
import com.selmerex.ui.presenters.NewsDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsDetailsActivity_MembersInjector implements MembersInjector<NewsDetailsActivity> {
  private final Provider<PreferenceWrapper> preferenceWrapperProvider;

  private final Provider<NewsDetailsPresenter> presenterProvider;

  private final Provider<ApplicationSettingsFeature> settingsFeatureProvider;

  public NewsDetailsActivity_MembersInjector(Provider<PreferenceWrapper> preferenceWrapperProvider,
      Provider<NewsDetailsPresenter> presenterProvider,
      Provider<ApplicationSettingsFeature> settingsFeatureProvider) {
    this.preferenceWrapperProvider = preferenceWrapperProvider;
    this.presenterProvider = presenterProvider;
    this.settingsFeatureProvider = settingsFeatureProvider;
  }

  public static MembersInjector<NewsDetailsActivity> create(
      Provider<PreferenceWrapper> preferenceWrapperProvider,
      Provider<NewsDetailsPresenter> presenterProvider,
      Provider<ApplicationSettingsFeature> settingsFeatureProvider) {
    return new NewsDetailsActivity_MembersInjector(preferenceWrapperProvider, presenterProvider,
        settingsFeatureProvider);
  }

  @Override
  public void injectMembers(NewsDetailsActivity instance) {
    // The base class's field is filled first, then the activity's own presenter and settings
    // fields.
    RootActivity_MembersInjector.injectPreferenceWrapper(instance, preferenceWrapperProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSettingsFeature(instance, settingsFeatureProvider.get());
  }

  public static void injectPresenter(NewsDetailsActivity instance,
      NewsDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * settingsFeature must be set before presentHeader runs, since that method reads the image
   * prefix from it.
   */
  public static void injectSettingsFeature(NewsDetailsActivity instance,
      ApplicationSettingsFeature settingsFeature) {
    instance.settingsFeature = settingsFeature;
  }
}
