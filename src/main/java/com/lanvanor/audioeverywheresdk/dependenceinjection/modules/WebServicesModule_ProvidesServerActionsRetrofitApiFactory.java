/*
 * Produces a ServerActionsRetrofitApi by taking a RestAdapter from adapterProvider and passing it
 * to the module's providesServerActionsRetrofitApi. The class keeps only the module and the
 * provider and holds no result, so each get call returns whatever the module produces at that
 * moment. A null return is rejected with NullPointerException.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerActionsRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesServerActionsRetrofitApiFactory implements Factory<ServerActionsRetrofitApi> {
  private final WebServicesModule module;
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesServerActionsRetrofitApiFactory(WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ServerActionsRetrofitApi get() {
    // The adapter is resolved here rather than in the constructor, so constructing the factory
    // involves no adapter lookup.
    return providesServerActionsRetrofitApi(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesServerActionsRetrofitApiFactory create(WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesServerActionsRetrofitApiFactory(module, adapterProvider);
  }

  public static ServerActionsRetrofitApi providesServerActionsRetrofitApi(WebServicesModule instance, RestAdapter adapter) {
    return Preconditions.checkNotNull(instance.providesServerActionsRetrofitApi(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
