/*
 * Supplies an ExxtractorLocationService by resolving a LocationRetrofitApi and handing it to
 * WebServicesModule.providesExxtractorLocationServices. This is the last step of the chain
 * RestAdapter to location API to location service. A null from the module is rejected with a
 * NullPointerException.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.LocationRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorLocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesExxtractorLocationServicesFactory
    implements Factory<ExxtractorLocationService> {
  private final WebServicesModule module;

  /**
   * Fed by the location API factory; asked on every get(), so no API is held between calls.
   */
  private final Provider<LocationRetrofitApi> apiProvider;

  public WebServicesModule_ProvidesExxtractorLocationServicesFactory(
      WebServicesModule module, Provider<LocationRetrofitApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ExxtractorLocationService get() {
    // Every get() asks the module for a service again; reusing one instance is left to the module
    // or to whoever calls get().
    return Preconditions.checkNotNull(
        module.providesExxtractorLocationServices(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebServicesModule_ProvidesExxtractorLocationServicesFactory create(
      WebServicesModule module, Provider<LocationRetrofitApi> apiProvider) {
    return new WebServicesModule_ProvidesExxtractorLocationServicesFactory(module, apiProvider);
  }

  /** Proxies {@link WebServicesModule#providesExxtractorLocationServices(LocationRetrofitApi)}. */
  public static ExxtractorLocationService providesExxtractorLocationServices(
      WebServicesModule instance, LocationRetrofitApi api) {
    // Same null check as get(), for callers that already hold a LocationRetrofitApi.
    return Preconditions.checkNotNull(
        instance.providesExxtractorLocationServices(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
