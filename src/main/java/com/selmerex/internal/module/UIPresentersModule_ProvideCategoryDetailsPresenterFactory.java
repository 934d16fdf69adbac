/*
 * Builds a CategoryDetailsPresenter from a CategoryFeature, a NewsFeature, a LoginFeature and a
 * PreferenceWrapper. The constructor and create store the module and the four providers, and get()
 * resolves each provider and passes the values to the static provideCategoryDetailsPresenter
 * helper. That helper calls the module method and checks the result for null. The module method
 * calls new every time, so each get() yields a separate presenter.
 */
package com.selmerex.internal.module;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.ui.features.CategoryFeature;
import com.selmerex.ui.features.LoginFeature;
import com.selmerex.ui.features.NewsFeature;
import com.selmerex.ui.presenters.CategoryDetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIPresentersModule_ProvideCategoryDetailsPresenterFactory implements Factory<CategoryDetailsPresenter> {
  private final UIPresentersModule module;

  private final Provider<CategoryFeature> categoryFeatureProvider;

  private final Provider<NewsFeature> newsFeatureProvider;

  private final Provider<LoginFeature> loginFeatureProvider;

  private final Provider<PreferenceWrapper> preferenceWrapperProvider;

  /**
   * The four providers are stored as they are and not invoked until get(), so construction cannot
   * fail on a dependency.
   */
  public UIPresentersModule_ProvideCategoryDetailsPresenterFactory(UIPresentersModule module,
      Provider<CategoryFeature> categoryFeatureProvider,
      Provider<NewsFeature> newsFeatureProvider, Provider<LoginFeature> loginFeatureProvider,
      Provider<PreferenceWrapper> preferenceWrapperProvider) {
    this.module = module;
    this.categoryFeatureProvider = categoryFeatureProvider;
    this.newsFeatureProvider = newsFeatureProvider;
    this.loginFeatureProvider = loginFeatureProvider;
    this.preferenceWrapperProvider = preferenceWrapperProvider;
  }

  @Override
  public CategoryDetailsPresenter get() {
    // Arguments are evaluated in order, category feature first, and each provider is asked once
    // per call, so whether dependencies are shared is decided entirely by the providers passed to
    // create.
    return provideCategoryDetailsPresenter(module, categoryFeatureProvider.get(), newsFeatureProvider.get(), loginFeatureProvider.get(), preferenceWrapperProvider.get());
  }

  public static UIPresentersModule_ProvideCategoryDetailsPresenterFactory create(
      UIPresentersModule module, Provider<CategoryFeature> categoryFeatureProvider,
      Provider<NewsFeature> newsFeatureProvider, Provider<LoginFeature> loginFeatureProvider,
      Provider<PreferenceWrapper> preferenceWrapperProvider) {
    return new UIPresentersModule_ProvideCategoryDetailsPresenterFactory(module, categoryFeatureProvider, newsFeatureProvider, loginFeatureProvider, preferenceWrapperProvider);
  }

  public static CategoryDetailsPresenter provideCategoryDetailsPresenter(UIPresentersModule instance,
      CategoryFeature categoryFeature, NewsFeature newsFeature, LoginFeature loginFeature,
      PreferenceWrapper preferenceWrapper) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCategoryDetailsPresenter(categoryFeature, newsFeature, loginFeature, preferenceWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
