/*
 * Supplies a ProfilePresenter: get() reads a LoginFeature from its provider and hands it to the
 * module's provideProfilePresenter, whose result must be non-null.
 */
package com.selmerex.internal.module;

import com.selmerex.ui.features.LoginFeature;
import com.selmerex.ui.presenters.ProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIPresentersModule_ProvideProfilePresenterFactory
    implements Factory<ProfilePresenter> {
  private final UIPresentersModule module;

  private final Provider<LoginFeature> loginFeatureProvider;

  public UIPresentersModule_ProvideProfilePresenterFactory(
      UIPresentersModule module, Provider<LoginFeature> loginFeatureProvider) {
    this.module = module;
    this.loginFeatureProvider = loginFeatureProvider;
  }

  /**
   * The provider is consulted on every call, so each result depends on what it returns at that
   * moment.
   */
  @Override 
  public ProfilePresenter get() {
    return provideProfilePresenter(module, loginFeatureProvider.get());
  }

  public static UIPresentersModule_ProvideProfilePresenterFactory create(
      UIPresentersModule module, Provider<LoginFeature> loginFeatureProvider) {
    return new UIPresentersModule_ProvideProfilePresenterFactory(module, loginFeatureProvider);
  }

  /**
   * Static so callers holding a LoginFeature can skip the provider; a null result raises a
   * NullPointerException with the message below.
   */
  public static ProfilePresenter provideProfilePresenter(
      UIPresentersModule instance, LoginFeature loginFeature) {
    return Preconditions.checkNotNull(instance.provideProfilePresenter(loginFeature), "Cannot return null from a non-@Nullable @Provides method");
  }

}
