/*
 * Dagger members injector for MenuFiller: it holds a provider of ApplicationSettingsFeature and,
 * on injectMembers, gets an instance from the provider and assigns it straight to MenuFiller's
 * package-private field, which is why that field cannot be private.
 */
package com.selmerex.ui.widget;

import com.selmerex.ui.features.ApplicationSettingsFeature;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuFiller_MembersInjector implements MembersInjector<MenuFiller> {
  private final Provider<ApplicationSettingsFeature> applicationSettingsFeatureProvider;

  public MenuFiller_MembersInjector(
      Provider<ApplicationSettingsFeature> applicationSettingsFeatureProvider) {
    this.applicationSettingsFeatureProvider = applicationSettingsFeatureProvider;
  }

  public static MembersInjector<MenuFiller> create(
      Provider<ApplicationSettingsFeature> applicationSettingsFeatureProvider) {
    return new MenuFiller_MembersInjector(applicationSettingsFeatureProvider);
  }

  @Override
  public void injectMembers(MenuFiller instance) {
    // A fresh provider.get() call on each injection; whether instances are shared depends on the
    // binding's scope.
    injectApplicationSettingsFeature(instance, applicationSettingsFeatureProvider.get());
  }

  public static void injectApplicationSettingsFeature(MenuFiller instance,
      ApplicationSettingsFeature applicationSettingsFeature) {
    instance.applicationSettingsFeature = applicationSettingsFeature;
  }
}
