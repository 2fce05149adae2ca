/*
 * Builds a ServerConfigRetrofitWebService straight from a RestAdapter. Unlike the WebService
 * factories in this package that take an API provider, get passes an adapter from adapterProvider
 * directly to the module's providesServerConfigRetrofitWebService. The produced type comes from
 * the retrofit API package. The result is null-checked, throwing NullPointerException on null, and
 * each get repeats the adapter lookup and the module call.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerConfigRetrofitWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesServerConfigRetrofitWebServiceFactory implements Factory<ServerConfigRetrofitWebService> {
  private final WebServicesModule module;
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesServerConfigRetrofitWebServiceFactory(WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ServerConfigRetrofitWebService get() {
    // The adapter is resolved on each call, so this factory holds no adapter between calls.
    return providesServerConfigRetrofitWebService(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesServerConfigRetrofitWebServiceFactory create(WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesServerConfigRetrofitWebServiceFactory(module, adapterProvider);
  }

  public static ServerConfigRetrofitWebService providesServerConfigRetrofitWebService(WebServicesModule instance, RestAdapter adapter) {
    return Preconditions.checkNotNull(instance.providesServerConfigRetrofitWebService(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
