/*
 * Dagger Factory for CategoryFeature. Each get takes one CategoryRepository and one UserRepository
 * from their providers and builds a new feature. Because the constructor also reads the current
 * user, each call repeats that read. create wraps the providers, and newInstance builds directly
 * from repositories already at hand.
 */
package com.selmerex.ui.features;

import com.selmerex.repository.entities.CategoryRepository;
import com.selmerex.repository.entities.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryFeature_Factory implements Factory<CategoryFeature> {
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public CategoryFeature_Factory(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public CategoryFeature get() {
    // The arguments are passed in the constructor's order, category repository first, then user
    // repository.
    return newInstance(categoryRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static CategoryFeature_Factory create(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new CategoryFeature_Factory(categoryRepositoryProvider, userRepositoryProvider);
  }

  public static CategoryFeature newInstance(
      CategoryRepository categoryRepository, UserRepository userRepository) {
    // This bypasses the providers, so the caller supplies both repositories.
    return new CategoryFeature(categoryRepository, userRepository);
  }
}
