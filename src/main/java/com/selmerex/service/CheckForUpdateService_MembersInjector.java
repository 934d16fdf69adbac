/*
 * Dagger MembersInjector that fills the three @Inject fields of CheckForUpdateService. It holds
 * one Provider per field; injectMembers asks each provider for an instance and writes it through
 * the matching static inject method, which assigns the field directly. The fields are
 * package-private, so this class must stay in the same package as the service. The static methods
 * can also be called with ready objects, skipping the providers.
 */
package com.selmerex.service;

import com.selmerex.ui.features.AbstractConfigUpdateFeature;
import com.selmerex.ui.features.ApplicationSettingsFeature;
import com.selmerex.ui.features.ApplicationStateFeature;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckForUpdateService_MembersInjector implements MembersInjector<CheckForUpdateService> {
  private final Provider<AbstractConfigUpdateFeature> configUpdateFeatureProvider;

  private final Provider<ApplicationStateFeature> applicationStateFeatureProvider;

  private final Provider<ApplicationSettingsFeature> applicationSettingsFeatureProvider;

  public CheckForUpdateService_MembersInjector(
      Provider<AbstractConfigUpdateFeature> configUpdateFeatureProvider,
      Provider<ApplicationStateFeature> applicationStateFeatureProvider,
      Provider<ApplicationSettingsFeature> applicationSettingsFeatureProvider) {
    this.configUpdateFeatureProvider = configUpdateFeatureProvider;
    this.applicationStateFeatureProvider = applicationStateFeatureProvider;
    this.applicationSettingsFeatureProvider = applicationSettingsFeatureProvider;
  }

  /**
   * Static creator taking the same three providers as the constructor, in the same order.
   */
  public static MembersInjector<CheckForUpdateService> create(
      Provider<AbstractConfigUpdateFeature> configUpdateFeatureProvider,
      Provider<ApplicationStateFeature> applicationStateFeatureProvider,
      Provider<ApplicationSettingsFeature> applicationSettingsFeatureProvider) {
    return new CheckForUpdateService_MembersInjector(configUpdateFeatureProvider, applicationStateFeatureProvider, applicationSettingsFeatureProvider);
  }

  @Override
  public void injectMembers(CheckForUpdateService instance) {
    // Each field is set from its own get() call, so whether the service shares instances with
    // other classes depends on how the providers are scoped; if one get() throws, the fields after
    // it stay unset.
    injectConfigUpdateFeature(instance, configUpdateFeatureProvider.get());
    injectApplicationStateFeature(instance, applicationStateFeatureProvider.get());
    injectApplicationSettingsFeature(instance, applicationSettingsFeatureProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null feature is stored as given.
   */
  public static void injectConfigUpdateFeature(CheckForUpdateService instance,
      AbstractConfigUpdateFeature configUpdateFeature) {
    instance.configUpdateFeature = configUpdateFeature;
  }

  public static void injectApplicationStateFeature(CheckForUpdateService instance,
      ApplicationStateFeature applicationStateFeature) {
    instance.applicationStateFeature = applicationStateFeature;
  }

  public static void injectApplicationSettingsFeature(CheckForUpdateService instance,
      ApplicationSettingsFeature applicationSettingsFeature) {
    instance.applicationSettingsFeature = applicationSettingsFeature;
  }
}
