/*
 * Supplies VenueConfRetrofitApi objects for injection. Each get() takes a RestAdapter from its
 * provider and passes it to WebServicesModule.providesVenueConfRetrofitApi. The
 * VenueConfWebService factory takes this API type as its input.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.VenueConfRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesVenueConfRetrofitApiFactory implements Factory<VenueConfRetrofitApi> {
  private final WebServicesModule module;

  /**
   * Resolved per get(), so adapter reuse is controlled by this provider's scope.
   */
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesVenueConfRetrofitApiFactory(WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public VenueConfRetrofitApi get() {
    // Goes through the static method so the same null check applies to both direct calls and
    // injected ones.
    return providesVenueConfRetrofitApi(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesVenueConfRetrofitApiFactory create(WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesVenueConfRetrofitApiFactory(module, adapterProvider);
  }

  public static VenueConfRetrofitApi providesVenueConfRetrofitApi(WebServicesModule instance, RestAdapter adapter) {
    // Throws a NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(instance.providesVenueConfRetrofitApi(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
