/*
 * Dagger Factory that builds a CommentsFeature from two providers, one for the comments repository
 * and one for the news repository. The providers are stored at construction and only read when get
 * is called.
 */
package com.selmerex.ui.features;

import com.selmerex.repository.entities.CommentsRepository;
import com.selmerex.repository.entities.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentsFeature_Factory implements Factory<CommentsFeature> {
  private final Provider<CommentsRepository> repositoryProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  public CommentsFeature_Factory(
      Provider<CommentsRepository> repositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
  }

  @Override
  public CommentsFeature get() {
    // Each call reads both providers again and builds a new CommentsFeature. No instance is cached
    // at this level.
    return
        newInstance(repositoryProvider.get(), newsRepositoryProvider.get());
  }

  public static CommentsFeature_Factory create(
      Provider<CommentsRepository> repositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider) {
    // Static entry point that does the same as calling the constructor directly.
    return new CommentsFeature_Factory(repositoryProvider, newsRepositoryProvider);
  }

  /** Proxies {@link CommentsFeature#CommentsFeature(CommentsRepository, NewsRepository)}. */
  public static CommentsFeature newInstance(
      CommentsRepository repository,
      NewsRepository newsRepository) {
    // Constructor injection with no provider involved, for callers that already hold both
    // repositories.
    return new CommentsFeature(repository, newsRepository);
  }
}
