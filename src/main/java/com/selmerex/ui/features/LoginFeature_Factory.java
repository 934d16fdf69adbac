/*
 * Dagger Factory that builds a LoginFeature from a UserRepository provider and a PreferenceWrapper
 * provider. Both are resolved anew on every get call.
 */
package com.selmerex.ui.features;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.repository.entities.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginFeature_Factory implements Factory<LoginFeature> {
  private final Provider<UserRepository> repositoryProvider;

  private final Provider<PreferenceWrapper> preferenceWrapperProvider;

  public LoginFeature_Factory(
      Provider<UserRepository> repositoryProvider,
      Provider<PreferenceWrapper> preferenceWrapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferenceWrapperProvider = preferenceWrapperProvider;
  }

  @Override
  public LoginFeature get() {
    // A new LoginFeature is made on each call. Its favourite and notification maps therefore start
    // empty for every instance, so state set on one instance is not seen by another.
    return
        newInstance(repositoryProvider.get(), preferenceWrapperProvider.get());
  }

  public static LoginFeature_Factory create(
      Provider<UserRepository> repositoryProvider,
      Provider<PreferenceWrapper> preferenceWrapperProvider) {
    // Static entry point that does the same as calling the constructor directly.
    return new LoginFeature_Factory(repositoryProvider, preferenceWrapperProvider);
  }

  /** Proxies {@link LoginFeature#LoginFeature(UserRepository, PreferenceWrapper)}. */
  public static LoginFeature newInstance(
      UserRepository repository, PreferenceWrapper preferenceWrapper) {
    // Builds the feature directly from values the caller already holds.
    return new LoginFeature(repository, preferenceWrapper);
  }
}
