/*
 * Supplies a HomePresenter to a Dagger graph by holding the UIPresentersModule and six Providers.
 * Each get() pulls one value from every provider and hands them to the module's
 * provideHomePresenter. The static create builds the factory, and the static provideHomePresenter
 * can be called with ready values instead of providers. A null from the module becomes a
 * NullPointerException rather than being returned.
 */
package com.selmerex.internal.module;

import android.content.Context;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.ui.features.CategoryFeature;
import com.selmerex.ui.features.LoginFeature;
import com.selmerex.ui.features.MatchFeature;
import com.selmerex.ui.features.NewsFeature;
import com.selmerex.ui.presenters.HomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIPresentersModule_ProvideHomePresenterFactory
    implements Factory<HomePresenter> {
  /**
   * Module whose provideHomePresenter builds the presenter; it is stored as given, with no null
   * check here.
   */
  private final UIPresentersModule module;

  private final Provider<CategoryFeature> categoryFeatureProvider;

  private final Provider<NewsFeature> newsFeatureProvider;

  private final Provider<LoginFeature> loginFeatureProvider;

  private final Provider<MatchFeature> matchFeatureProvider;

  private final Provider<PreferenceWrapper> preferenceWrapperProvider;

  /**
   * The Context is passed through untouched, so which Context is used depends entirely on what
   * this provider is bound to.
   */
  private final Provider<Context> contextProvider;

  public UIPresentersModule_ProvideHomePresenterFactory(
      UIPresentersModule module,
      Provider<CategoryFeature> categoryFeatureProvider,
      Provider<NewsFeature> newsFeatureProvider,
      Provider<LoginFeature> loginFeatureProvider,
      Provider<MatchFeature> matchFeatureProvider,
      Provider<PreferenceWrapper> preferenceWrapperProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.categoryFeatureProvider = categoryFeatureProvider;
    this.newsFeatureProvider = newsFeatureProvider;
    this.loginFeatureProvider = loginFeatureProvider;
    this.matchFeatureProvider = matchFeatureProvider;
    this.preferenceWrapperProvider = preferenceWrapperProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached: every call resolves all six providers again, left to right in argument
   * order, so a provider that is not scoped can hand out a fresh feature object each time.
   */
  @Override 
  public HomePresenter get() {
    return provideHomePresenter(module, categoryFeatureProvider.get(), newsFeatureProvider.get(), loginFeatureProvider.get(), matchFeatureProvider.get(), preferenceWrapperProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor; it stores the providers and does not
   * call any of them yet.
   */
  public static UIPresentersModule_ProvideHomePresenterFactory create(
      UIPresentersModule module,
      Provider<CategoryFeature> categoryFeatureProvider,
      Provider<NewsFeature> newsFeatureProvider,
      Provider<LoginFeature> loginFeatureProvider,
      Provider<MatchFeature> matchFeatureProvider,
      Provider<PreferenceWrapper> preferenceWrapperProvider,
      Provider<Context> contextProvider) {
    return new UIPresentersModule_ProvideHomePresenterFactory(module, categoryFeatureProvider, newsFeatureProvider, loginFeatureProvider, matchFeatureProvider, preferenceWrapperProvider, contextProvider);
  }

  /**
   * Static so the same null check serves both get() and callers that already hold the six values;
   * if the module returns null, checkNotNull throws a NullPointerException carrying the message
   * below.
   */
  public static HomePresenter provideHomePresenter(
      UIPresentersModule instance, CategoryFeature categoryFeature, NewsFeature newsFeature, LoginFeature loginFeature, MatchFeature matchFeature, PreferenceWrapper preferenceWrapper, Context context) {
    return Preconditions.checkNotNull(instance.provideHomePresenter(categoryFeature, newsFeature, loginFeature, matchFeature, preferenceWrapper, context), "Cannot return null from a non-@Nullable @Provides method");
  }

}
