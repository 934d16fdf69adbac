/*
 * Dagger factory around HttpClientModule.provideRetrofit; get delegates to the static method,
 * which turns a null result into a NullPointerException, and each call builds a fresh Retrofit.
 */
package com.selmerex.internal.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class HttpClientModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final HttpClientModule module;

  public HttpClientModule_ProvideRetrofitFactory(HttpClientModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module);
  }

  public static HttpClientModule_ProvideRetrofitFactory create(HttpClientModule module) {
    return new HttpClientModule_ProvideRetrofitFactory(module);
  }

  /**
   * Being static, it lets code call the module without creating a factory.
   */
  public static Retrofit provideRetrofit(HttpClientModule instance) {
    return Preconditions.checkNotNull(instance.provideRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
