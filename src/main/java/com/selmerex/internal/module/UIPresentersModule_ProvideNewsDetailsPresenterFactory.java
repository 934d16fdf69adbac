/*
 * Supplies a NewsDetailsPresenter from a CategoryFeature, a NewsFeature and a LoginFeature. Each
 * is fetched from its provider when get() runs and handed to the module's
 * provideNewsDetailsPresenter. The factory holds only the module and the providers and keeps no
 * presenter between calls.
 */
package com.selmerex.internal.module;

import com.selmerex.ui.features.CategoryFeature;
import com.selmerex.ui.features.LoginFeature;
import com.selmerex.ui.features.NewsFeature;
import com.selmerex.ui.presenters.NewsDetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIPresentersModule_ProvideNewsDetailsPresenterFactory
    implements Factory<NewsDetailsPresenter> {
  private final UIPresentersModule module;

  private final Provider<CategoryFeature> categoryFeatureProvider;

  private final Provider<NewsFeature> newsFeatureProvider;

  private final Provider<LoginFeature> loginFeatureProvider;

  public UIPresentersModule_ProvideNewsDetailsPresenterFactory(
      UIPresentersModule module,
      Provider<CategoryFeature> categoryFeatureProvider,
      Provider<NewsFeature> newsFeatureProvider,
      Provider<LoginFeature> loginFeatureProvider) {
    this.module = module;
    this.categoryFeatureProvider = categoryFeatureProvider;
    this.newsFeatureProvider = newsFeatureProvider;
    this.loginFeatureProvider = loginFeatureProvider;
  }

  /**
   * Providers are resolved in the order category, news, login on every call, so any side effects
   * of obtaining a feature happen in that order.
   */
  @Override 
  public NewsDetailsPresenter get() {
    return provideNewsDetailsPresenter(module, categoryFeatureProvider.get(), newsFeatureProvider.get(), loginFeatureProvider.get());
  }

  public static UIPresentersModule_ProvideNewsDetailsPresenterFactory create(
      UIPresentersModule module,
      Provider<CategoryFeature> categoryFeatureProvider,
      Provider<NewsFeature> newsFeatureProvider,
      Provider<LoginFeature> loginFeatureProvider) {
    return new UIPresentersModule_ProvideNewsDetailsPresenterFactory(module, categoryFeatureProvider, newsFeatureProvider, loginFeatureProvider);
  }

  /**
   * Shared by get() and by callers that have the three values at hand; a null from the module ends
   * in a NullPointerException with the message below.
   */
  public static NewsDetailsPresenter provideNewsDetailsPresenter(
      UIPresentersModule instance, CategoryFeature categoryFeature, NewsFeature newsFeature, LoginFeature loginFeature) {
    return Preconditions.checkNotNull(instance.provideNewsDetailsPresenter(categoryFeature, newsFeature, loginFeature), "Cannot return null from a non-@Nullable @Provides method");
  }

}
