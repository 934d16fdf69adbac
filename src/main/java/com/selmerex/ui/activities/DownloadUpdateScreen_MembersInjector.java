/*
 * Dagger field injector for DownloadUpdateScreen: injectMembers takes a presenter from the
 * provider and writes it into the screen's package-private presenter field.
 */
package com.selmerex.ui.activities;

import com.selmerex.ui.presenters.DownloadUpdatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadUpdateScreen_MembersInjector implements MembersInjector<DownloadUpdateScreen> {
  private final Provider<DownloadUpdatePresenter> presenterProvider;

  public DownloadUpdateScreen_MembersInjector(Provider<DownloadUpdatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DownloadUpdateScreen> create(
      Provider<DownloadUpdatePresenter> presenterProvider) {
    return new DownloadUpdateScreen_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DownloadUpdateScreen instance) {
    // The provider is asked on every call, so the binding's scope decides whether separate screens
    // share one presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DownloadUpdateScreen instance,
      DownloadUpdatePresenter presenter) {
    instance.presenter = presenter;
  }
}
