/*
 * Supplies a NeighborsWebService by resolving a NeighborsRetrofitApi and handing it to
 * WebServicesModule.provideNeighborsWebService. The API comes from the RestAdapter-based Neighbors
 * API factory in this package. A null return from the module is rejected with a
 * NullPointerException.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.NeighborsRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.NeighborsWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvideNeighborsWebServiceFactory
    implements Factory<NeighborsWebService> {
  private final WebServicesModule module;

  /**
   * Resolved on each get(); no result is cached here, so each call builds the web service again
   * from whatever this provider returns.
   */
  private final Provider<NeighborsRetrofitApi> apiProvider;

  public WebServicesModule_ProvideNeighborsWebServiceFactory(
      WebServicesModule module, Provider<NeighborsRetrofitApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public NeighborsWebService get() {
    // Preconditions.checkNotNull throws NullPointerException with the given message when the
    // module returns null, and otherwise returns the value unchanged.
    return Preconditions.checkNotNull(
        module.provideNeighborsWebService(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebServicesModule_ProvideNeighborsWebServiceFactory create(
      WebServicesModule module, Provider<NeighborsRetrofitApi> apiProvider) {
    return new WebServicesModule_ProvideNeighborsWebServiceFactory(module, apiProvider);
  }

  /** Proxies {@link WebServicesModule#provideNeighborsWebService(NeighborsRetrofitApi)}. */
  public static NeighborsWebService provideNeighborsWebService(
      WebServicesModule instance, NeighborsRetrofitApi api) {
    return Preconditions.checkNotNull(
        instance.provideNeighborsWebService(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
