/*
 * Fills an ArchiveActivity's injected fields from two providers: first the preference wrapper
 * declared on RootActivity, through that class's injector, then the archive presenter. Each
 * injectMembers call takes a fresh get from both providers.
 */
package com.selmerex.ui.activities;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.ui.presenters.ArchivePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArchiveActivity_MembersInjector implements MembersInjector<ArchiveActivity> {
  private final Provider<PreferenceWrapper> preferenceWrapperProvider;

  private final Provider<ArchivePresenter> presenterProvider;

  public ArchiveActivity_MembersInjector(Provider<PreferenceWrapper> preferenceWrapperProvider,
      Provider<ArchivePresenter> presenterProvider) {
    this.preferenceWrapperProvider = preferenceWrapperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ArchiveActivity> create(
      Provider<PreferenceWrapper> preferenceWrapperProvider,
      Provider<ArchivePresenter> presenterProvider) {
    return new ArchiveActivity_MembersInjector(preferenceWrapperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ArchiveActivity instance) {
    RootActivity_MembersInjector.injectPreferenceWrapper(
        instance, preferenceWrapperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why ArchiveActivity does not make
   * presenter private.
   */
  public static void injectPresenter(ArchiveActivity instance, ArchivePresenter presenter) {
    instance.presenter = presenter;
  }
}
