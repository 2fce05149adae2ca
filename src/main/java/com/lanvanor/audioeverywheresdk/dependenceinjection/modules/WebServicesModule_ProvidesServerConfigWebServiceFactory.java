/*
 * Supplies a ServerConfigWebService by resolving a ServerConfigRetrofitApi from apiProvider,
 * passing it to the module's providesServerConfigWebService, and rejecting a null result with
 * NullPointerException. Its input is the API type, not the ServerConfigRetrofitWebService built by
 * the neighbouring factory, so the two server config objects are produced along separate paths.
 * Nothing is cached between get calls.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerConfigRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerConfigWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesServerConfigWebServiceFactory implements Factory<ServerConfigWebService> {
  private final WebServicesModule module;
  private final Provider<ServerConfigRetrofitApi> apiProvider;

  public WebServicesModule_ProvidesServerConfigWebServiceFactory(WebServicesModule module, Provider<ServerConfigRetrofitApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ServerConfigWebService get() {
    // The API lookup happens first; if the provider throws, the module method is never called.
    return providesServerConfigWebService(module, apiProvider.get());
  }

  public static WebServicesModule_ProvidesServerConfigWebServiceFactory create(WebServicesModule module, Provider<ServerConfigRetrofitApi> apiProvider) {
    return new WebServicesModule_ProvidesServerConfigWebServiceFactory(module, apiProvider);
  }

  public static ServerConfigWebService providesServerConfigWebService(WebServicesModule instance, ServerConfigRetrofitApi api) {
    return Preconditions.checkNotNull(instance.providesServerConfigWebService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
