/*
 * Supplies a SettingsPresenter built from a PreferenceWrapper, which get() obtains from its
 * provider each time and passes to the module's provideSettingsPresenter. Construction through
 * create or the constructor only stores references.
 */
package com.selmerex.internal.module;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.ui.presenters.SettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIPresentersModule_ProvideSettingsPresenterFactory
    implements Factory<SettingsPresenter> {
  private final UIPresentersModule module;

  private final Provider<PreferenceWrapper> preferenceWrapperProvider;

  public UIPresentersModule_ProvideSettingsPresenterFactory(
      UIPresentersModule module, Provider<PreferenceWrapper> preferenceWrapperProvider) {
    this.module = module;
    this.preferenceWrapperProvider = preferenceWrapperProvider;
  }

  /**
   * One provider lookup is made per call, and nothing is kept between calls.
   */
  @Override 
  public SettingsPresenter get() {
    return provideSettingsPresenter(module, preferenceWrapperProvider.get());
  }

  public static UIPresentersModule_ProvideSettingsPresenterFactory create(
      UIPresentersModule module, Provider<PreferenceWrapper> preferenceWrapperProvider) {
    return new UIPresentersModule_ProvideSettingsPresenterFactory(module, preferenceWrapperProvider);
  }

  /**
   * A null return from the module is turned into a NullPointerException with the message below
   * rather than being handed on to the caller.
   */
  public static SettingsPresenter provideSettingsPresenter(
      UIPresentersModule instance, PreferenceWrapper preferenceWrapper) {
    return Preconditions.checkNotNull(instance.provideSettingsPresenter(preferenceWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }

}
