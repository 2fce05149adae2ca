/*
 * Supplies VenueConfWebService objects for injection. It takes a VenueConfRetrofitApi from its
 * provider and passes it to WebServicesModule.providesVenueConfWebService, wrapping the API
 * interface in a service. The result is null-checked before it is returned.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.VenueConfRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.VenueConfWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesVenueConfWebServiceFactory implements Factory<VenueConfWebService> {
  private final WebServicesModule module;

  /**
   * Called once per get(), so each service is built with whatever API instance the provider
   * returns at that time.
   */
  private final Provider<VenueConfRetrofitApi> apiProvider;

  public WebServicesModule_ProvidesVenueConfWebServiceFactory(WebServicesModule module, Provider<VenueConfRetrofitApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public VenueConfWebService get() {
    // The API is resolved before the module method runs, so errors from the API chain appear here
    // first.
    return providesVenueConfWebService(module, apiProvider.get());
  }

  public static WebServicesModule_ProvidesVenueConfWebServiceFactory create(WebServicesModule module, Provider<VenueConfRetrofitApi> apiProvider) {
    return new WebServicesModule_ProvidesVenueConfWebServiceFactory(module, apiProvider);
  }

  public static VenueConfWebService providesVenueConfWebService(WebServicesModule instance, VenueConfRetrofitApi api) {
    // A null service from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesVenueConfWebService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
