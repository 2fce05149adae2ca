/*
 * Supplies StatWebService objects for dependency injection. Each get() takes a StatRetrofitApi
 * from the injected provider and passes it to WebServicesModule.providesStatWebService, which
 * builds the service. The static create and providesStatWebService methods let wiring code build
 * the factory, or call the module method directly, without an existing instance.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.StatRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.StatWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesStatWebServiceFactory implements Factory<StatWebService> {
  private final WebServicesModule module;

  /**
   * Queried on every get() call, so whether services share one API object depends on how this
   * provider is scoped.
   */
  private final Provider<StatRetrofitApi> apiProvider;

  public WebServicesModule_ProvidesStatWebServiceFactory(WebServicesModule module, Provider<StatRetrofitApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public StatWebService get() {
    return providesStatWebService(module, apiProvider.get());
  }

  public static WebServicesModule_ProvidesStatWebServiceFactory create(WebServicesModule module, Provider<StatRetrofitApi> apiProvider) {
    return new WebServicesModule_ProvidesStatWebServiceFactory(module, apiProvider);
  }

  public static StatWebService providesStatWebService(WebServicesModule instance, StatRetrofitApi api) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so callers never receive a null service.
    return Preconditions.checkNotNull(instance.providesStatWebService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
