/*
 * Builds an ArchivePresenter from four dependencies. get() resolves the CategoryFeature,
 * NewsFeature, LoginFeature and PreferenceWrapper providers in that order and passes the values to
 * UIPresentersModule.provideArchivePresenter through the static helper. The module method
 * constructs a new presenter on each call, so each get() returns a fresh ArchivePresenter, and
 * create only stores the module and providers.
 */
package com.selmerex.internal.module;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.ui.features.CategoryFeature;
import com.selmerex.ui.features.LoginFeature;
import com.selmerex.ui.features.NewsFeature;
import com.selmerex.ui.presenters.ArchivePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIPresentersModule_ProvideArchivePresenterFactory implements Factory<ArchivePresenter> {
  private final UIPresentersModule module;

  private final Provider<CategoryFeature> categoryFeatureProvider;

  private final Provider<NewsFeature> newsFeatureProvider;

  private final Provider<LoginFeature> loginFeatureProvider;

  private final Provider<PreferenceWrapper> preferenceWrapperProvider;

  /**
   * The providers have distinct generic types, so passing them in a different order than
   * provideArchivePresenter's parameters would not compile.
   */
  public UIPresentersModule_ProvideArchivePresenterFactory(UIPresentersModule module,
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
  public ArchivePresenter get() {
    // Providers are called left to right, starting with CategoryFeature, so an exception from an
    // earlier provider means the later ones are never asked.
    return provideArchivePresenter(module, categoryFeatureProvider.get(), newsFeatureProvider.get(), loginFeatureProvider.get(), preferenceWrapperProvider.get());
  }

  public static UIPresentersModule_ProvideArchivePresenterFactory create(UIPresentersModule module,
      Provider<CategoryFeature> categoryFeatureProvider,
      Provider<NewsFeature> newsFeatureProvider, Provider<LoginFeature> loginFeatureProvider,
      Provider<PreferenceWrapper> preferenceWrapperProvider) {
    return new UIPresentersModule_ProvideArchivePresenterFactory(module, categoryFeatureProvider, newsFeatureProvider, loginFeatureProvider, preferenceWrapperProvider);
  }

  public static ArchivePresenter provideArchivePresenter(UIPresentersModule instance,
      CategoryFeature categoryFeature, NewsFeature newsFeature, LoginFeature loginFeature,
      PreferenceWrapper preferenceWrapper) {
    // Rejects a null presenter from the module with this message.
    return Preconditions.checkNotNull(instance.provideArchivePresenter(categoryFeature, newsFeature, loginFeature, preferenceWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
