/*
 * Dagger MembersInjector for ProgressiveDownloadFileService. It keeps one Provider each for the
 * download, config update and application state features; injectMembers takes an instance from
 * each and assigns it to the service's package-private @Inject fields through the static inject
 * methods. resultReceiver and apkUpdateFile are not touched here, since the service sets them
 * itself. Because the fields are package-private, this class has to live in the service's package.
 */
package com.selmerex.service;

import com.selmerex.ui.features.AbstractConfigUpdateFeature;
import com.selmerex.ui.features.ApplicationStateFeature;
import com.selmerex.ui.features.DownloadUpdateFeature;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgressiveDownloadFileService_MembersInjector implements MembersInjector<ProgressiveDownloadFileService> {
  private final Provider<DownloadUpdateFeature> downloadFeatureProvider;

  private final Provider<AbstractConfigUpdateFeature> updateFeatureProvider;

  private final Provider<ApplicationStateFeature> applicationStateFeatureProvider;

  public ProgressiveDownloadFileService_MembersInjector(
      Provider<DownloadUpdateFeature> downloadFeatureProvider,
      Provider<AbstractConfigUpdateFeature> updateFeatureProvider,
      Provider<ApplicationStateFeature> applicationStateFeatureProvider) {
    this.downloadFeatureProvider = downloadFeatureProvider;
    this.updateFeatureProvider = updateFeatureProvider;
    this.applicationStateFeatureProvider = applicationStateFeatureProvider;
  }

  public static MembersInjector<ProgressiveDownloadFileService> create(
      Provider<DownloadUpdateFeature> downloadFeatureProvider,
      Provider<AbstractConfigUpdateFeature> updateFeatureProvider,
      Provider<ApplicationStateFeature> applicationStateFeatureProvider) {
    return new ProgressiveDownloadFileService_MembersInjector(downloadFeatureProvider, updateFeatureProvider, applicationStateFeatureProvider);
  }

  @Override
  public void injectMembers(ProgressiveDownloadFileService instance) {
    // Each field gets its own get() result, in this order; if a provider throws, the fields after
    // it stay unset.
    injectDownloadFeature(instance, downloadFeatureProvider.get());
    injectUpdateFeature(instance, updateFeatureProvider.get());
    injectApplicationStateFeature(instance, applicationStateFeatureProvider.get());
  }

  /**
   * Static so a ready DownloadUpdateFeature can be assigned without a provider; the value is
   * stored as given, null included.
   */
  public static void injectDownloadFeature(ProgressiveDownloadFileService instance,
      DownloadUpdateFeature downloadFeature) {
    instance.downloadFeature = downloadFeature;
  }

  public static void injectUpdateFeature(ProgressiveDownloadFileService instance,
      AbstractConfigUpdateFeature updateFeature) {
    instance.updateFeature = updateFeature;
  }

  public static void injectApplicationStateFeature(ProgressiveDownloadFileService instance,
      ApplicationStateFeature applicationStateFeature) {
    instance.applicationStateFeature = applicationStateFeature;
  }
}
