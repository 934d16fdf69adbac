/*
 * Supplies PreferenceWrapper instances by fetching a Context and an ObjectParser from their
 * providers and passing both to RepositoriesModule.providePreferenceWrapper. The create method and
 * the constructor only store the module and providers, so no work happens until get() is called.
 * The static providePreferenceWrapper helper makes the module call and applies the null check, so
 * get() and any direct caller follow the same rule.
 */
package com.selmerex.internal.module;

import android.content.Context;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.internal.update.dto.ObjectParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvidePreferenceWrapperFactory implements Factory<PreferenceWrapper> {
  private final RepositoriesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ObjectParser> objectParserProvider;

  public RepositoriesModule_ProvidePreferenceWrapperFactory(RepositoriesModule module,
      Provider<Context> contextProvider, Provider<ObjectParser> objectParserProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.objectParserProvider = objectParserProvider;
  }

  @Override
  public PreferenceWrapper get() {
    // Each call asks both providers again and calls the module method again; nothing is cached
    // here.
    return providePreferenceWrapper(module, contextProvider.get(), objectParserProvider.get());
  }

  public static RepositoriesModule_ProvidePreferenceWrapperFactory create(RepositoriesModule module,
      Provider<Context> contextProvider, Provider<ObjectParser> objectParserProvider) {
    return new RepositoriesModule_ProvidePreferenceWrapperFactory(module, contextProvider, objectParserProvider);
  }

  public static PreferenceWrapper providePreferenceWrapper(RepositoriesModule instance,
      Context context, ObjectParser objectParser) {
    // If the module returns null, checkNotNull throws here with this message, so dependents never
    // receive null.
    return Preconditions.checkNotNull(instance.providePreferenceWrapper(context, objectParser), "Cannot return null from a non-@Nullable @Provides method");
  }
}
