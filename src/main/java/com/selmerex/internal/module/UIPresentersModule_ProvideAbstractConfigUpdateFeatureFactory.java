/*
 * Supplies the AbstractConfigUpdateFeature by resolving an ApplicationConfigRepository and a
 * PreferenceWrapper and passing them to UIPresentersModule.provideAbstractConfigUpdateFeature,
 * which sets both on the module's held feature and returns it. The static helper makes that call
 * and applies the null check. get() goes through the helper, and create only builds the factory.
 */
package com.selmerex.internal.module;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.repository.entities.ApplicationConfigRepository;
import com.selmerex.ui.features.AbstractConfigUpdateFeature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIPresentersModule_ProvideAbstractConfigUpdateFeatureFactory implements Factory<AbstractConfigUpdateFeature> {
  private final UIPresentersModule module;

  private final Provider<ApplicationConfigRepository> applicationConfigRepositoryProvider;

  private final Provider<PreferenceWrapper> preferenceWrapperProvider;

  public UIPresentersModule_ProvideAbstractConfigUpdateFeatureFactory(UIPresentersModule module,
      Provider<ApplicationConfigRepository> applicationConfigRepositoryProvider,
      Provider<PreferenceWrapper> preferenceWrapperProvider) {
    this.module = module;
    this.applicationConfigRepositoryProvider = applicationConfigRepositoryProvider;
    this.preferenceWrapperProvider = preferenceWrapperProvider;
  }

  @Override
  public AbstractConfigUpdateFeature get() {
    // Every call resolves both dependencies again and re-runs the setters on the same shared
    // feature. Repeated get() calls therefore return one object whose repository and preference
    // wrapper hold the latest values.
    return provideAbstractConfigUpdateFeature(module, applicationConfigRepositoryProvider.get(), preferenceWrapperProvider.get());
  }

  public static UIPresentersModule_ProvideAbstractConfigUpdateFeatureFactory create(UIPresentersModule module,
      Provider<ApplicationConfigRepository> applicationConfigRepositoryProvider,
      Provider<PreferenceWrapper> preferenceWrapperProvider) {
    return new UIPresentersModule_ProvideAbstractConfigUpdateFeatureFactory(module, applicationConfigRepositoryProvider, preferenceWrapperProvider);
  }

  public static AbstractConfigUpdateFeature provideAbstractConfigUpdateFeature(
      UIPresentersModule instance, ApplicationConfigRepository applicationConfigRepository,
      PreferenceWrapper preference) {
    // A null result throws here with this message.
    return Preconditions.checkNotNull(instance.provideAbstractConfigUpdateFeature(applicationConfigRepository, preference), "Cannot return null from a non-@Nullable @Provides method");
  }
}
