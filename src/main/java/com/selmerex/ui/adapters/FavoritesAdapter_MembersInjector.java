/*
 * Dagger members injector for FavoritesAdapter that fills its two @Inject fields from providers.
 * injectMembers calls get on each provider every time it runs. The static inject methods assign
 * the fields directly, which the fields being public allows.
 */
package com.selmerex.ui.adapters;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.repository.entities.NewsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesAdapter_MembersInjector implements MembersInjector<FavoritesAdapter> {
  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<PreferenceWrapper> preferenceWrapperProvider;

  public FavoritesAdapter_MembersInjector(Provider<NewsRepository> newsRepositoryProvider,
      Provider<PreferenceWrapper> preferenceWrapperProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.preferenceWrapperProvider = preferenceWrapperProvider;
  }

  /**
   * Only stores the providers, so nothing is fetched until injectMembers is called.
   */
  public static MembersInjector<FavoritesAdapter> create(
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<PreferenceWrapper> preferenceWrapperProvider) {
    return new FavoritesAdapter_MembersInjector(newsRepositoryProvider, preferenceWrapperProvider);
  }

  @Override
  public void injectMembers(FavoritesAdapter instance) {
    injectNewsRepository(instance, newsRepositoryProvider.get());
    injectPreferenceWrapper(instance, preferenceWrapperProvider.get());
  }

  public static void injectNewsRepository(FavoritesAdapter instance,
      NewsRepository newsRepository) {
    instance.newsRepository = newsRepository;
  }

  public static void injectPreferenceWrapper(FavoritesAdapter instance,
      PreferenceWrapper preferenceWrapper) {
    instance.preferenceWrapper = preferenceWrapper;
  }
}
