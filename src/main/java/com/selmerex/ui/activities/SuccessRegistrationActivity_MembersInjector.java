/*
 * Fills the injectable fields of SuccessRegistrationActivity from two providers. The preference
 * wrapper goes in through the RootActivity injector, and then the presenter. Each injectMembers
 * call asks both providers again, so whether instances are shared depends on how those providers
 * are scoped.
 */
package com.selmerex.ui.activities;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.ui.presenters.SuccessRegistrationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuccessRegistrationActivity_MembersInjector implements MembersInjector<SuccessRegistrationActivity> {
  private final Provider<PreferenceWrapper> preferenceWrapperProvider;

  private final Provider<SuccessRegistrationPresenter> presenterProvider;

  public SuccessRegistrationActivity_MembersInjector(
      Provider<PreferenceWrapper> preferenceWrapperProvider,
      Provider<SuccessRegistrationPresenter> presenterProvider) {
    this.preferenceWrapperProvider = preferenceWrapperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SuccessRegistrationActivity> create(
      Provider<PreferenceWrapper> preferenceWrapperProvider,
      Provider<SuccessRegistrationPresenter> presenterProvider) {
    return new SuccessRegistrationActivity_MembersInjector(preferenceWrapperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SuccessRegistrationActivity instance) {
    // The base class's field is set first, then this class's own field.
    RootActivity_MembersInjector.injectPreferenceWrapper(instance, preferenceWrapperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so other injectors can set the field directly; it writes the package-private presenter
   * field.
   */
  public static void injectPresenter(SuccessRegistrationActivity instance,
      SuccessRegistrationPresenter presenter) {
    instance.presenter = presenter;
  }
}
