/*
 * Provides a ServerActionsWebService on request: get resolves a ServerActionsRetrofitApi through
 * apiProvider, passes it to the module's providesServerActionsWebService, and returns the result
 * once the null check passes. The server actions API factory in this package is itself a Provider
 * of that API, so the two together form an adapter-to-API-to-service chain. A null result throws
 * NullPointerException.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerActionsRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.ServerActionsWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesServerActionsWebServiceFactory implements Factory<ServerActionsWebService> {
  private final WebServicesModule module;
  private final Provider<ServerActionsRetrofitApi> apiProvider;

  public WebServicesModule_ProvidesServerActionsWebServiceFactory(WebServicesModule module, Provider<ServerActionsRetrofitApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ServerActionsWebService get() {
    return providesServerActionsWebService(module, apiProvider.get());
  }

  public static WebServicesModule_ProvidesServerActionsWebServiceFactory create(WebServicesModule module, Provider<ServerActionsRetrofitApi> apiProvider) {
    return new WebServicesModule_ProvidesServerActionsWebServiceFactory(module, apiProvider);
  }

  /**
   * Callable without a factory: the caller supplies the resolved API and gets the same null check.
   */
  public static ServerActionsWebService providesServerActionsWebService(WebServicesModule instance, ServerActionsRetrofitApi api) {
    return Preconditions.checkNotNull(instance.providesServerActionsWebService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
