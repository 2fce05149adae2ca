/*
 * Supplies a LocationRetrofitApi by resolving a RestAdapter and passing it to
 * WebServicesModule.providesExxtractorLocationRetrofitApi. The location services factory wraps
 * what this returns. A null module result raises a NullPointerException with the message below.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.LocationRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesExxtractorLocationRetrofitApiFactory
    implements Factory<LocationRetrofitApi> {
  private final WebServicesModule module;

  /**
   * Resolved on each get() rather than once, so this factory follows whatever adapter the provider
   * currently hands out.
   */
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesExxtractorLocationRetrofitApiFactory(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public LocationRetrofitApi get() {
    // The adapter is fetched first; if that throws, the module method does not run.
    return Preconditions.checkNotNull(
        module.providesExxtractorLocationRetrofitApi(adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebServicesModule_ProvidesExxtractorLocationRetrofitApiFactory create(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    // Only wraps the constructor; each call yields an independent factory over the same module and
    // provider.
    return new WebServicesModule_ProvidesExxtractorLocationRetrofitApiFactory(
        module, adapterProvider);
  }

  /** Proxies {@link WebServicesModule#providesExxtractorLocationRetrofitApi(RestAdapter)}. */
  public static LocationRetrofitApi providesExxtractorLocationRetrofitApi(
      WebServicesModule instance, RestAdapter adapter) {
    // For callers that pass the adapter directly; same null check as get().
    return Preconditions.checkNotNull(
        instance.providesExxtractorLocationRetrofitApi(adapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
