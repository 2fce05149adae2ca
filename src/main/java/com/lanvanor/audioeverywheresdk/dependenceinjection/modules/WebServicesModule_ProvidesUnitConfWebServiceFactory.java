/*
 * Supplies UnitConfWebService objects for injection. It takes a UnitConfRetrofitApi from its
 * provider and wraps it through WebServicesModule.providesUnitConfWebService, turning the raw API
 * interface into a service. A null result from the module is rejected rather than injected.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UnitConfRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.UnitConfWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesUnitConfWebServiceFactory implements Factory<UnitConfWebService> {
  private final WebServicesModule module;

  /**
   * Called once per get(), so each new service gets whatever API instance the provider returns at
   * that moment.
   */
  private final Provider<UnitConfRetrofitApi> apiProvider;

  public WebServicesModule_ProvidesUnitConfWebServiceFactory(WebServicesModule module, Provider<UnitConfRetrofitApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public UnitConfWebService get() {
    // Delegates to the static method, so injected and direct calls share the same null check.
    return providesUnitConfWebService(module, apiProvider.get());
  }

  public static WebServicesModule_ProvidesUnitConfWebServiceFactory create(WebServicesModule module, Provider<UnitConfRetrofitApi> apiProvider) {
    return new WebServicesModule_ProvidesUnitConfWebServiceFactory(module, apiProvider);
  }

  public static UnitConfWebService providesUnitConfWebService(WebServicesModule instance, UnitConfRetrofitApi api) {
    // Throws a NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.providesUnitConfWebService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
