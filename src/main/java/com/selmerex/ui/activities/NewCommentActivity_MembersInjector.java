/*
 * Dagger members injector that fills NewCommentActivity's injected fields. Each injectMembers call
 * takes a fresh value from each provider. It sets the preference wrapper through RootActivity's
 * injector first, then the presenter. The static injectPresenter can also be called on its own to
 * set just that field.
 */
package com.selmerex.ui.activities;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.ui.presenters.NewCommentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewCommentActivity_MembersInjector implements MembersInjector<NewCommentActivity> {
  private final Provider<PreferenceWrapper> preferenceWrapperProvider;

  private final Provider<NewCommentPresenter> presenterProvider;

  public NewCommentActivity_MembersInjector(Provider<PreferenceWrapper> preferenceWrapperProvider,
      Provider<NewCommentPresenter> presenterProvider) {
    this.preferenceWrapperProvider = preferenceWrapperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewCommentActivity> create(
      Provider<PreferenceWrapper> preferenceWrapperProvider,
      Provider<NewCommentPresenter> presenterProvider) {
    return new NewCommentActivity_MembersInjector(preferenceWrapperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NewCommentActivity instance) {
    // The base class's field is filled first, then this activity's own presenter.
    RootActivity_MembersInjector.injectPreferenceWrapper(instance, preferenceWrapperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private presenter field directly, which is why this class sits in the
   * activity's package.
   */
  public static void injectPresenter(NewCommentActivity instance, NewCommentPresenter presenter) {
    instance.presenter = presenter;
  }
}
