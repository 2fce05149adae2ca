/*
 * Yields a StatRetrofitApi for injection by passing a RestAdapter obtained from adapterProvider to
 * the module's providesStatRetrofitApi. On every call, get performs the adapter lookup, the module
 * call and the null check in that order. It keeps no state beyond the two final fields, and a null
 * result throws NullPointerException with the fixed message.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.StatRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesStatRetrofitApiFactory implements Factory<StatRetrofitApi> {
  private final WebServicesModule module;
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesStatRetrofitApiFactory(WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public StatRetrofitApi get() {
    return providesStatRetrofitApi(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesStatRetrofitApiFactory create(WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesStatRetrofitApiFactory(module, adapterProvider);
  }

  /**
   * The static form shares the check with get, so direct callers cannot receive null either.
   */
  public static StatRetrofitApi providesStatRetrofitApi(WebServicesModule instance, RestAdapter adapter) {
    return Preconditions.checkNotNull(instance.providesStatRetrofitApi(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
