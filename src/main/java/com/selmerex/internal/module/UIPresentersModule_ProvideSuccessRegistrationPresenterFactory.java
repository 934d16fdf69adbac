/*
 * Supplies a SuccessRegistrationPresenter by taking a LoginFeature from its provider on each get()
 * and passing it to the module's provideSuccessRegistrationPresenter; the static create only wraps
 * the constructor.
 */
package com.selmerex.internal.module;

import com.selmerex.ui.features.LoginFeature;
import com.selmerex.ui.presenters.SuccessRegistrationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIPresentersModule_ProvideSuccessRegistrationPresenterFactory
    implements Factory<SuccessRegistrationPresenter> {
  private final UIPresentersModule module;

  /**
   * Yields the LoginFeature; although named featureProvider here, it fills the same role that
   * loginFeatureProvider has in the other presenter factories.
   */
  private final Provider<LoginFeature> featureProvider;

  public UIPresentersModule_ProvideSuccessRegistrationPresenterFactory(
      UIPresentersModule module, Provider<LoginFeature> featureProvider) {
    this.module = module;
    this.featureProvider = featureProvider;
  }

  @Override 
  public SuccessRegistrationPresenter get() {
    return provideSuccessRegistrationPresenter(module, featureProvider.get());
  }

  public static UIPresentersModule_ProvideSuccessRegistrationPresenterFactory create(
      UIPresentersModule module, Provider<LoginFeature> featureProvider) {
    return new UIPresentersModule_ProvideSuccessRegistrationPresenterFactory(module, featureProvider);
  }

  /**
   * A null from the module makes checkNotNull throw a NullPointerException with the message below.
   */
  public static SuccessRegistrationPresenter provideSuccessRegistrationPresenter(
      UIPresentersModule instance, LoginFeature feature) {
    return Preconditions.checkNotNull(instance.provideSuccessRegistrationPresenter(feature), "Cannot return null from a non-@Nullable @Provides method");
  }

}
