/*
 * Sets ProfileFragment's presenter field from a provider. injectMembers asks the provider once per
 * call. The static injectPresenter writes the package-visible field directly, so it can also be
 * called without a provider.
 */
package com.selmerex.ui.fragments;

import com.selmerex.ui.presenters.ProfilePresenterDetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfilePresenterDetails> presenterProvider;

  public ProfileFragment_MembersInjector(Provider<ProfilePresenterDetails> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<ProfilePresenterDetails> presenterProvider) {
    return new ProfileFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProfileFragment instance,
      ProfilePresenterDetails presenter) {
    instance.presenter = presenter;
  }
}
