/*
 * Supplies a NeighborsRetrofitApi by resolving a RestAdapter and passing it to
 * WebServicesModule.providesNeighborsRetrofitApi. The Neighbors web service factory wraps what
 * this returns. A null module result is turned into a NullPointerException.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.NeighborsRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesNeighborsRetrofitApiFactory
    implements Factory<NeighborsRetrofitApi> {
  private final WebServicesModule module;

  /**
   * Resolved on every get(); no adapter or API is kept between calls.
   */
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesNeighborsRetrofitApiFactory(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public NeighborsRetrofitApi get() {
    // The adapter is obtained before the module method; if the provider throws, the module is not
    // called.
    return Preconditions.checkNotNull(
        module.providesNeighborsRetrofitApi(adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebServicesModule_ProvidesNeighborsRetrofitApiFactory create(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesNeighborsRetrofitApiFactory(module, adapterProvider);
  }

  /** Proxies {@link WebServicesModule#providesNeighborsRetrofitApi(RestAdapter)}. */
  public static NeighborsRetrofitApi providesNeighborsRetrofitApi(
      WebServicesModule instance, RestAdapter adapter) {
    // For callers that pass a RestAdapter directly; applies the same null check as get().
    return Preconditions.checkNotNull(
        instance.providesNeighborsRetrofitApi(adapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
