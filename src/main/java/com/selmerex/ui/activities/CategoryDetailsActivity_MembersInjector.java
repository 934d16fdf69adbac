/*
 * Fills the injectable fields of a CategoryDetailsActivity for Dagger. injectMembers takes a
 * PreferenceWrapper from its provider and passes it to the RootActivity injector, then takes a
 * presenter and stores it in the activity. Both providers are fixed when the injector is built,
 * and they are asked again on every injectMembers call.
 */
package com.selmerex.ui.activities;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.ui.presenters.CategoryDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryDetailsActivity_MembersInjector implements MembersInjector<CategoryDetailsActivity> {
  private final Provider<PreferenceWrapper> preferenceWrapperProvider;

  private final Provider<CategoryDetailsPresenter> presenterProvider;

  public CategoryDetailsActivity_MembersInjector(
      Provider<PreferenceWrapper> preferenceWrapperProvider,
      Provider<CategoryDetailsPresenter> presenterProvider) {
    this.preferenceWrapperProvider = preferenceWrapperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CategoryDetailsActivity> create(
      Provider<PreferenceWrapper> preferenceWrapperProvider,
      Provider<CategoryDetailsPresenter> presenterProvider) {
    return new CategoryDetailsActivity_MembersInjector(preferenceWrapperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CategoryDetailsActivity instance) {
    // Sets the superclass's field before the activity's own presenter.
    RootActivity_MembersInjector.injectPreferenceWrapper(instance, preferenceWrapperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      CategoryDetailsActivity instance, CategoryDetailsPresenter presenter) {
    // Writes the package-visible field directly, so this class must be in the activity's package.
    instance.presenter = presenter;
  }
}
