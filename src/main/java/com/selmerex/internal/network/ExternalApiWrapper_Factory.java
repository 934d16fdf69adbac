/*
 * Supplies ExternalApiWrapper instances for Dagger. It keeps providers for the Retrofit client and
 * the ResponseBodyAnalyzer, and on each get() it pulls one of each and calls the wrapper's
 * constructor. Nothing is cached here, so whether callers share a wrapper depends on how these
 * providers and this factory are scoped.
 */
package com.selmerex.internal.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ExternalApiWrapper_Factory implements Factory<ExternalApiWrapper> {
  private final Provider<Retrofit> retrofitClientProvider;

  private final Provider<ResponseBodyAnalyzer> responseBodyAnalyzerProvider;

  public ExternalApiWrapper_Factory(Provider<Retrofit> retrofitClientProvider,
      Provider<ResponseBodyAnalyzer> responseBodyAnalyzerProvider) {
    this.retrofitClientProvider = retrofitClientProvider;
    this.responseBodyAnalyzerProvider = responseBodyAnalyzerProvider;
  }

  @Override
  public ExternalApiWrapper get() {
    // Providers are queried on every call, so each new wrapper may receive a new analyzer with its
    // own timing list.
    return newInstance(retrofitClientProvider.get(), responseBodyAnalyzerProvider.get());
  }

  public static ExternalApiWrapper_Factory create(Provider<Retrofit> retrofitClientProvider,
      Provider<ResponseBodyAnalyzer> responseBodyAnalyzerProvider) {
    return new ExternalApiWrapper_Factory(retrofitClientProvider, responseBodyAnalyzerProvider);
  }

  public static ExternalApiWrapper newInstance(Retrofit retrofitClient,
      ResponseBodyAnalyzer responseBodyAnalyzer) {
    return new ExternalApiWrapper(retrofitClient, responseBodyAnalyzer);
  }
}
