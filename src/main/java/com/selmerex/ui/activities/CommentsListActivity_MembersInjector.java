/*
 * Fills the injectable fields of a CommentsListActivity for Dagger. injectMembers first passes a
 * PreferenceWrapper from its provider to the RootActivity injector, then sets the activity's
 * presenter from the second provider. The providers are fixed when the injector is built and asked
 * again on every call.
 */
package com.selmerex.ui.activities;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.ui.presenters.CommentsListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsListActivity_MembersInjector implements MembersInjector<CommentsListActivity> {
  private final Provider<PreferenceWrapper> preferenceWrapperProvider;

  private final Provider<CommentsListPresenter> presenterProvider;

  public CommentsListActivity_MembersInjector(
      Provider<PreferenceWrapper> preferenceWrapperProvider,
      Provider<CommentsListPresenter> presenterProvider) {
    this.preferenceWrapperProvider = preferenceWrapperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommentsListActivity> create(
      Provider<PreferenceWrapper> preferenceWrapperProvider,
      Provider<CommentsListPresenter> presenterProvider) {
    return new CommentsListActivity_MembersInjector(preferenceWrapperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CommentsListActivity instance) {
    // The RootActivity field is filled before this activity's presenter.
    RootActivity_MembersInjector.injectPreferenceWrapper(instance, preferenceWrapperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      CommentsListActivity instance, CommentsListPresenter presenter) {
    // Assigns the package-visible field directly, which is why this injector sits in the
    // activity's package.
    instance.presenter = presenter;
  }
}
