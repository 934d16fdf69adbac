/*
 * Dagger module that builds the Retrofit client used for HTTP calls: an OkHttp client with
 * timeouts, retries and a Stetho network interceptor, plus Jackson JSON conversion.
 */
package com.selmerex.internal.module;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

@dagger.Module
public class HttpClientModule {

    /**
     * Unscoped, so each request for Retrofit builds a new OkHttp client and a new Retrofit
     * instance.
     */
    @Provides
    Retrofit provideRetrofit() {
        // Connects and reads each time out after 15 seconds, and OkHttp may retry some connection
        // failures without the caller seeing them.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .readTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .addNetworkInterceptor(new StethoInterceptor())
                .retryOnConnectionFailure(true);


        return new Retrofit.Builder()
                .baseUrl("https://api.sportnews.example/")
                .addConverterFactory(JacksonConverterFactory.create())
                .client(httpClient.build())
                .build();
    }
}
