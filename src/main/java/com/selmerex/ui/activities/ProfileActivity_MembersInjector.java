/*
 * Dagger members injector for ProfileActivity. injectMembers takes one value from each provider:
 * it first sets the preferenceWrapper field declared in RootActivity through
 * RootActivity_MembersInjector, then sets the presenter. When this runs before super.onCreate,
 * RootActivity finds the wrapper already set and skips its own injection.
 */
package com.selmerex.ui.activities;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.ui.presenters.ProfilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<PreferenceWrapper> preferenceWrapperProvider;

  private final Provider<ProfilePresenter> presenterProvider;

  public ProfileActivity_MembersInjector(
      Provider<PreferenceWrapper> preferenceWrapperProvider,
      Provider<ProfilePresenter> presenterProvider) {
    this.preferenceWrapperProvider = preferenceWrapperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<PreferenceWrapper> preferenceWrapperProvider,
      Provider<ProfilePresenter> presenterProvider) {
    return new ProfileActivity_MembersInjector(preferenceWrapperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    RootActivity_MembersInjector.injectPreferenceWrapper(instance, preferenceWrapperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProfileActivity instance, ProfilePresenter presenter) {
    // The field is package-private, and this class shares its package, so it assigns the field
    // directly.
    instance.presenter = presenter;
  }
}
