/*
 * Exposes the Context held by UIPresentersModule to the graph; get() and the static getContext
 * helper both read it from the module and reject null.
 */
package com.selmerex.internal.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UIPresentersModule_GetContextFactory implements Factory<Context> {
  private final UIPresentersModule module;

  public UIPresentersModule_GetContextFactory(UIPresentersModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return getContext(module);
  }

  public static UIPresentersModule_GetContextFactory create(UIPresentersModule module) {
    return new UIPresentersModule_GetContextFactory(module);
  }

  public static Context getContext(UIPresentersModule instance) {
    // A module built with a null Context fails here, on first use, with this message.
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
