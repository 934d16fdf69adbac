/*
 * Supplies a LoginPresenter by reading one LoginFeature from its provider on each get() and
 * passing it to the module's provideLoginPresenter, which must not return null.
 */
package com.selmerex.internal.module;

import com.selmerex.ui.features.LoginFeature;
import com.selmerex.ui.presenters.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIPresentersModule_ProvideLoginPresenterFactory
    implements Factory<LoginPresenter> {
  private final UIPresentersModule module;

  private final Provider<LoginFeature> loginFeatureProvider;

  public UIPresentersModule_ProvideLoginPresenterFactory(
      UIPresentersModule module, Provider<LoginFeature> loginFeatureProvider) {
    this.module = module;
    this.loginFeatureProvider = loginFeatureProvider;
  }

  /**
   * The provider is asked again on every call, and no presenter is kept between calls.
   */
  @Override 
  public LoginPresenter get() {
    return provideLoginPresenter(module, loginFeatureProvider.get());
  }

  public static UIPresentersModule_ProvideLoginPresenterFactory create(
      UIPresentersModule module, Provider<LoginFeature> loginFeatureProvider) {
    return new UIPresentersModule_ProvideLoginPresenterFactory(module, loginFeatureProvider);
  }

  /**
   * A null from the module becomes a NullPointerException with the message below instead of
   * reaching the caller.
   */
  public static LoginPresenter provideLoginPresenter(
      UIPresentersModule instance, LoginFeature loginFeature) {
    return Preconditions.checkNotNull(instance.provideLoginPresenter(loginFeature), "Cannot return null from a non-@Nullable @Provides method");
  }

}
