/*
 * Fills HomeActivity's injected fields from providers. injectMembers first sets the superclass's
 * preference wrapper through RootActivity's injector, then the presenter, then HomeActivity's own
 * preferenceWrapper. Each value is taken from its provider at call time. The static helpers set a
 * single field directly, and they need those fields to be visible within the package.
 */
package com.selmerex.ui.activities;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.ui.presenters.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * RootActivity's field and HomeActivity's field have separate providers; whether the two give
   * the same instance depends on the component's binding.
   */
  private final Provider<PreferenceWrapper> rootPreferenceWrapperProvider;

  private final Provider<HomePresenter> presenterProvider;

  private final Provider<PreferenceWrapper> preferenceWrapperProvider;

  public HomeActivity_MembersInjector(
      Provider<PreferenceWrapper> rootPreferenceWrapperProvider,
      Provider<HomePresenter> presenterProvider,
      Provider<PreferenceWrapper> preferenceWrapperProvider) {
    this.rootPreferenceWrapperProvider = rootPreferenceWrapperProvider;
    this.presenterProvider = presenterProvider;
    this.preferenceWrapperProvider = preferenceWrapperProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<PreferenceWrapper> rootPreferenceWrapperProvider,
      Provider<HomePresenter> presenterProvider,
      Provider<PreferenceWrapper> preferenceWrapperProvider) {
    return new HomeActivity_MembersInjector(
        rootPreferenceWrapperProvider, presenterProvider, preferenceWrapperProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The superclass field is set first, before this class's own fields.
    RootActivity_MembersInjector.injectPreferenceWrapper(instance, rootPreferenceWrapperProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPreferenceWrapper(instance, preferenceWrapperProvider.get());
  }

  public static void injectPresenter(HomeActivity instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferenceWrapper(HomeActivity instance,
      PreferenceWrapper preferenceWrapper) {
    instance.preferenceWrapper = preferenceWrapper;
  }
}
