/*
 * Supplies a ProfilePresenterDetails by pulling a LoginFeature from its provider on each get() and
 * passing it to the module's provideProfilePresenterDetails. The static create mirrors the
 * constructor and calls no provider.
 */
package com.selmerex.internal.module;

import com.selmerex.ui.features.LoginFeature;
import com.selmerex.ui.presenters.ProfilePresenterDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIPresentersModule_ProvideProfilePresenterDetailsFactory
    implements Factory<ProfilePresenterDetails> {
  private final UIPresentersModule module;

  private final Provider<LoginFeature> loginFeatureProvider;

  public UIPresentersModule_ProvideProfilePresenterDetailsFactory(
      UIPresentersModule module, Provider<LoginFeature> loginFeatureProvider) {
    this.module = module;
    this.loginFeatureProvider = loginFeatureProvider;
  }

  /**
   * Nothing is cached: each call asks the provider again and returns whatever the module builds.
   */
  @Override 
  public ProfilePresenterDetails get() {
    return provideProfilePresenterDetails(module, loginFeatureProvider.get());
  }

  public static UIPresentersModule_ProvideProfilePresenterDetailsFactory create(
      UIPresentersModule module, Provider<LoginFeature> loginFeatureProvider) {
    return new UIPresentersModule_ProvideProfilePresenterDetailsFactory(module, loginFeatureProvider);
  }

  /**
   * If the module returns null, checkNotNull throws a NullPointerException with the message below.
   */
  public static ProfilePresenterDetails provideProfilePresenterDetails(
      UIPresentersModule instance, LoginFeature loginFeature) {
    return Preconditions.checkNotNull(instance.provideProfilePresenterDetails(loginFeature), "Cannot return null from a non-@Nullable @Provides method");
  }

}
