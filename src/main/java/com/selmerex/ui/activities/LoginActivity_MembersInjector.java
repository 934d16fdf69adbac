/*
 * Dagger members injector for LoginActivity. injectMembers takes one value from each of three
 * providers, in a fixed order: the RootActivity preferenceWrapper, then the presenter, then
 * preferenceWrapper again through this class's helper. Both PreferenceWrapper writes land on the
 * same inherited field, so the value from preferenceWrapperProvider is the one left in place.
 */
package com.selmerex.ui.activities;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.ui.presenters.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<PreferenceWrapper> rootPreferenceWrapperProvider;

  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<PreferenceWrapper> preferenceWrapperProvider;

  public LoginActivity_MembersInjector(
      Provider<PreferenceWrapper> rootPreferenceWrapperProvider,
      Provider<LoginPresenter> presenterProvider,
      Provider<PreferenceWrapper> preferenceWrapperProvider) {
    this.rootPreferenceWrapperProvider = rootPreferenceWrapperProvider;
    this.presenterProvider = presenterProvider;
    this.preferenceWrapperProvider = preferenceWrapperProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<PreferenceWrapper> rootPreferenceWrapperProvider,
      Provider<LoginPresenter> presenterProvider,
      Provider<PreferenceWrapper> preferenceWrapperProvider) {
    return new LoginActivity_MembersInjector(
        rootPreferenceWrapperProvider, presenterProvider, preferenceWrapperProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The order matters only for the wrapper: this first write is replaced two lines below.
    RootActivity_MembersInjector.injectPreferenceWrapper(instance, rootPreferenceWrapperProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPreferenceWrapper(instance, preferenceWrapperProvider.get());
  }

  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    // The presenter field is package-private, and this class lives in the same package, so it
    // assigns the field directly.
    instance.presenter = presenter;
  }

  /**
   * LoginActivity has no field of its own, so this sets the one inherited from RootActivity.
   */
  public static void injectPreferenceWrapper(LoginActivity instance,
      PreferenceWrapper preferenceWrapper) {
    instance.preferenceWrapper = preferenceWrapper;
  }
}
