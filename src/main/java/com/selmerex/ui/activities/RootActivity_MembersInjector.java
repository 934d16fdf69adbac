/*
 * Dagger members injector that sets RootActivity's preferenceWrapper from its provider.
 * RootActivity.onCreate goes through this path when the field is still null. The subclass
 * injectors call the static injectPreferenceWrapper directly so the same base field gets set.
 */
package com.selmerex.ui.activities;

import com.selmerex.internal.update.PreferenceWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RootActivity_MembersInjector implements MembersInjector<RootActivity> {
  private final Provider<PreferenceWrapper> preferenceWrapperProvider;

  public RootActivity_MembersInjector(Provider<PreferenceWrapper> preferenceWrapperProvider) {
    this.preferenceWrapperProvider = preferenceWrapperProvider;
  }

  public static MembersInjector<RootActivity> create(
      Provider<PreferenceWrapper> preferenceWrapperProvider) {
    return new RootActivity_MembersInjector(preferenceWrapperProvider);
  }

  @Override
  public void injectMembers(RootActivity instance) {
    // The provider is asked again on each injection, so each activity gets whatever instance its
    // binding supplies.
    injectPreferenceWrapper(instance, preferenceWrapperProvider.get());
  }

  /**
   * Subclasses that declare their own preferenceWrapper still get this base field set here.
   */
  public static void injectPreferenceWrapper(RootActivity instance,
      PreferenceWrapper preferenceWrapper) {
    instance.preferenceWrapper = preferenceWrapper;
  }
}
