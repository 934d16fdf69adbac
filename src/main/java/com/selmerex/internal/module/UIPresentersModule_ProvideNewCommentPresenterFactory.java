/*
 * Supplies a NewCommentPresenter. Each get() resolves a CommentsFeature, NewsFeature, LoginFeature
 * and CategoryFeature from their providers and passes them to the module's
 * provideNewCommentPresenter. Both create and the constructor only store the providers, so no
 * feature is obtained until get() runs. The static provideNewCommentPresenter rejects a null
 * result.
 */
package com.selmerex.internal.module;

import com.selmerex.ui.features.CategoryFeature;
import com.selmerex.ui.features.CommentsFeature;
import com.selmerex.ui.features.LoginFeature;
import com.selmerex.ui.features.NewsFeature;
import com.selmerex.ui.presenters.NewCommentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIPresentersModule_ProvideNewCommentPresenterFactory
    implements Factory<NewCommentPresenter> {
  private final UIPresentersModule module;

  /**
   * Source of the CommentsFeature, which is the first feature argument of the module method.
   */
  private final Provider<CommentsFeature> featureProvider;

  private final Provider<NewsFeature> newsFeatureProvider;

  private final Provider<LoginFeature> loginFeatureProvider;

  private final Provider<CategoryFeature> categoryFeatureProvider;

  public UIPresentersModule_ProvideNewCommentPresenterFactory(
      UIPresentersModule module,
      Provider<CommentsFeature> featureProvider,
      Provider<NewsFeature> newsFeatureProvider,
      Provider<LoginFeature> loginFeatureProvider,
      Provider<CategoryFeature> categoryFeatureProvider) {
    this.module = module;
    this.featureProvider = featureProvider;
    this.newsFeatureProvider = newsFeatureProvider;
    this.loginFeatureProvider = loginFeatureProvider;
    this.categoryFeatureProvider = categoryFeatureProvider;
  }

  /**
   * The four providers are called left to right, matching the parameter order of
   * provideNewCommentPresenter; each call asks them again rather than reusing earlier values.
   */
  @Override 
  public NewCommentPresenter get() {
    return provideNewCommentPresenter(module, featureProvider.get(), newsFeatureProvider.get(), loginFeatureProvider.get(), categoryFeatureProvider.get());
  }

  public static UIPresentersModule_ProvideNewCommentPresenterFactory create(
      UIPresentersModule module,
      Provider<CommentsFeature> featureProvider,
      Provider<NewsFeature> newsFeatureProvider,
      Provider<LoginFeature> loginFeatureProvider,
      Provider<CategoryFeature> categoryFeatureProvider) {
    return new UIPresentersModule_ProvideNewCommentPresenterFactory(module, featureProvider, newsFeatureProvider, loginFeatureProvider, categoryFeatureProvider);
  }

  /**
   * Argument order must stay in step with the module method's signature; a null return triggers a
   * NullPointerException with the message below.
   */
  public static NewCommentPresenter provideNewCommentPresenter(
      UIPresentersModule instance, CommentsFeature feature, NewsFeature newsFeature, LoginFeature loginFeature, CategoryFeature categoryFeature) {
    return Preconditions.checkNotNull(instance.provideNewCommentPresenter(feature, newsFeature, loginFeature, categoryFeature), "Cannot return null from a non-@Nullable @Provides method");
  }

}
