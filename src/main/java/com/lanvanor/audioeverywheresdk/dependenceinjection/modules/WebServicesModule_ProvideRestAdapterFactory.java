/*
 * Builds the RestAdapter that each Retrofit API factory in this package consumes, from a Converter
 * (which comes from the ObjectMapper) and an OkHttpClient. The module does the building; this
 * class only resolves the two inputs on every get() and rejects a null adapter. Nothing is cached,
 * so repeated get() calls ask the module for a new adapter each time.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;
import retrofit.converter.Converter;

public final class WebServicesModule_ProvideRestAdapterFactory implements Factory<RestAdapter> {
  private final WebServicesModule module;

  private final Provider<Converter> converterProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The module and both providers are stored without checks; a null here only surfaces later, as a
   * NullPointerException inside get().
   */
  public WebServicesModule_ProvideRestAdapterFactory(
      WebServicesModule module,
      Provider<Converter> converterProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.converterProvider = converterProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RestAdapter get() {
    // Java evaluates arguments left to right, so the converter provider is always asked before the
    // OkHttpClient provider, and if it throws the client is never requested.
    return Preconditions.checkNotNull(
        module.provideRestAdapter(converterProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebServicesModule_ProvideRestAdapterFactory create(
      WebServicesModule module,
      Provider<Converter> converterProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new WebServicesModule_ProvideRestAdapterFactory(
        module, converterProvider, okHttpClientProvider);
  }

  /** Proxies {@link WebServicesModule#provideRestAdapter(Converter, OkHttpClient)}. */
  public static RestAdapter provideRestAdapter(
      WebServicesModule instance, Converter converter, OkHttpClient httpClient) {
    // Same null check as get(), for callers that already hold a Converter and an OkHttpClient and
    // need no providers.
    return Preconditions.checkNotNull(
        instance.provideRestAdapter(converter, httpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
