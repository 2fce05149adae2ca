/*
 * Provides a PrivateChannelInfoWebService: get resolves a PrivateChannelInfoRetrofitAPI through
 * apiProvider and forwards it to the module's providesPrivateChannelInfoWebService, returning the
 * result only if it is non-null. The API provider is queried on every get call. Whether services
 * share one API object is therefore decided by that provider, not by this class.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PrivateChannelInfoRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.app.PrivateChannelInfoWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesPrivateChannelInfoWebServiceFactory implements Factory<PrivateChannelInfoWebService> {
  private final WebServicesModule module;
  /**
   * Held as a Provider rather than a resolved API, so creating this factory never builds the API;
   * resolution waits until get runs.
   */
  private final Provider<PrivateChannelInfoRetrofitAPI> apiProvider;

  public WebServicesModule_ProvidesPrivateChannelInfoWebServiceFactory(WebServicesModule module, Provider<PrivateChannelInfoRetrofitAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PrivateChannelInfoWebService get() {
    return providesPrivateChannelInfoWebService(module, apiProvider.get());
  }

  public static WebServicesModule_ProvidesPrivateChannelInfoWebServiceFactory create(WebServicesModule module, Provider<PrivateChannelInfoRetrofitAPI> apiProvider) {
    return new WebServicesModule_ProvidesPrivateChannelInfoWebServiceFactory(module, apiProvider);
  }

  public static PrivateChannelInfoWebService providesPrivateChannelInfoWebService(WebServicesModule instance, PrivateChannelInfoRetrofitAPI api) {
    return Preconditions.checkNotNull(instance.providesPrivateChannelInfoWebService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
