/*
 * Fills a SettingsActivity's injected fields from two providers. create or the constructor stores
 * the providers, and each injectMembers call asks both providers for a value. The preference
 * wrapper is set through RootActivity's injector helper and the presenter through this class's own
 * helper. Whether instances are shared across calls depends on the providers' scope.
 */
package com.selmerex.ui.activities;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.ui.presenters.SettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<PreferenceWrapper> preferenceWrapperProvider;

  private final Provider<SettingsPresenter> presenterProvider;

  public SettingsActivity_MembersInjector(
      Provider<PreferenceWrapper> preferenceWrapperProvider,
      Provider<SettingsPresenter> presenterProvider) {
    this.preferenceWrapperProvider = preferenceWrapperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<PreferenceWrapper> preferenceWrapperProvider,
      Provider<SettingsPresenter> presenterProvider) {
    return new SettingsActivity_MembersInjector(preferenceWrapperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // The preference wrapper is set through RootActivity_MembersInjector's static helper rather
    // than here.
    RootActivity_MembersInjector.injectPreferenceWrapper(instance, preferenceWrapperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so presenter must stay visible to this package; other code can also
   * call it without a provider.
   */
  public static void injectPresenter(SettingsActivity instance, SettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
