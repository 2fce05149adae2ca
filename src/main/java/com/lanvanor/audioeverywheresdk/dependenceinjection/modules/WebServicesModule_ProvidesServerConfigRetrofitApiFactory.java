/*
 * Converts a RestAdapter into a ServerConfigRetrofitApi for injection. get fetches the adapter
 * from adapterProvider and forwards it to the module's providesServerConfigRetrofitApi, returning
 * only a non-null value. The module is called again on each get, so reuse of one API instance
 * depends on scoping outside this class.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ServerConfigRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesServerConfigRetrofitApiFactory implements Factory<ServerConfigRetrofitApi> {
  private final WebServicesModule module;
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesServerConfigRetrofitApiFactory(WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ServerConfigRetrofitApi get() {
    return providesServerConfigRetrofitApi(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesServerConfigRetrofitApiFactory create(WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesServerConfigRetrofitApiFactory(module, adapterProvider);
  }

  /**
   * A null module argument fails with NullPointerException when it is dereferenced, before the
   * message-bearing check is reached.
   */
  public static ServerConfigRetrofitApi providesServerConfigRetrofitApi(WebServicesModule instance, RestAdapter adapter) {
    return Preconditions.checkNotNull(instance.providesServerConfigRetrofitApi(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
