/*
 * Builds a CommentsListPresenter. get() resolves the NewsFeature, LoginFeature, CommentsFeature
 * and CategoryFeature providers and passes them to UIPresentersModule.provideCommentsListPresenter
 * through the static helper, which also rejects null. The module method reorders them, passing
 * loginFeature before newsFeature to the presenter constructor, and creates a new presenter on
 * each call.
 */
package com.selmerex.internal.module;

import com.selmerex.ui.features.CategoryFeature;
import com.selmerex.ui.features.CommentsFeature;
import com.selmerex.ui.features.LoginFeature;
import com.selmerex.ui.features.NewsFeature;
import com.selmerex.ui.presenters.CommentsListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIPresentersModule_ProvideCommentsListPresenterFactory implements Factory<CommentsListPresenter> {
  private final UIPresentersModule module;

  private final Provider<NewsFeature> newsFeatureProvider;

  private final Provider<LoginFeature> loginFeatureProvider;

  /**
   * Supplies the CommentsFeature that the module method receives under the name feature.
   */
  private final Provider<CommentsFeature> featureProvider;

  private final Provider<CategoryFeature> categoryFeatureProvider;

  public UIPresentersModule_ProvideCommentsListPresenterFactory(UIPresentersModule module,
      Provider<NewsFeature> newsFeatureProvider, Provider<LoginFeature> loginFeatureProvider,
      Provider<CommentsFeature> featureProvider,
      Provider<CategoryFeature> categoryFeatureProvider) {
    this.module = module;
    this.newsFeatureProvider = newsFeatureProvider;
    this.loginFeatureProvider = loginFeatureProvider;
    this.featureProvider = featureProvider;
    this.categoryFeatureProvider = categoryFeatureProvider;
  }

  @Override
  public CommentsListPresenter get() {
    // The argument order follows the module method's parameters, not the presenter constructor's,
    // because the module does the reordering.
    return provideCommentsListPresenter(module, newsFeatureProvider.get(), loginFeatureProvider.get(), featureProvider.get(), categoryFeatureProvider.get());
  }

  /**
   * create only calls the constructor and performs no checks.
   */
  public static UIPresentersModule_ProvideCommentsListPresenterFactory create(
      UIPresentersModule module, Provider<NewsFeature> newsFeatureProvider,
      Provider<LoginFeature> loginFeatureProvider, Provider<CommentsFeature> featureProvider,
      Provider<CategoryFeature> categoryFeatureProvider) {
    return new UIPresentersModule_ProvideCommentsListPresenterFactory(module, newsFeatureProvider, loginFeatureProvider, featureProvider, categoryFeatureProvider);
  }

  public static CommentsListPresenter provideCommentsListPresenter(UIPresentersModule instance,
      NewsFeature newsFeature, LoginFeature loginFeature, CommentsFeature feature,
      CategoryFeature categoryFeature) {
    // checkNotNull throws with this message if the module method returns null, so callers never
    // receive a null presenter.
    return Preconditions.checkNotNull(instance.provideCommentsListPresenter(newsFeature, loginFeature, feature, categoryFeature), "Cannot return null from a non-@Nullable @Provides method");
  }
}
