/*
 * Supplies UnitConfRetrofitApi objects for injection. Each get() takes a RestAdapter from its
 * provider and hands it to WebServicesModule.providesUnitConfRetrofitApi. The resulting API type
 * is the input that the UnitConfWebService factory asks for, so the two factories form a chain
 * from adapter to API to service.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UnitConfRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesUnitConfRetrofitApiFactory implements Factory<UnitConfRetrofitApi> {
  private final WebServicesModule module;

  /**
   * Resolved on each get(), so adapter reuse follows this provider's scoping, not this class.
   */
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesUnitConfRetrofitApiFactory(WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public UnitConfRetrofitApi get() {
    // The adapter is obtained before the module method runs, so a failure while building it
    // surfaces here.
    return providesUnitConfRetrofitApi(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesUnitConfRetrofitApiFactory create(WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesUnitConfRetrofitApiFactory(module, adapterProvider);
  }

  public static UnitConfRetrofitApi providesUnitConfRetrofitApi(WebServicesModule instance, RestAdapter adapter) {
    // A null from the module becomes a NullPointerException carrying this message instead of an
    // injected null.
    return Preconditions.checkNotNull(instance.providesUnitConfRetrofitApi(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
