/*
 * Turns a RestAdapter into a PrivateChannelInfoRetrofitAPI for injection. get pulls an adapter
 * from adapterProvider, passes it to the module's providesPrivateChannelInfoRetrofitApi and
 * returns the result only if it is non-null; a null result throws NullPointerException with the
 * message below. No instance is kept, so the module method runs once per get call.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PrivateChannelInfoRetrofitAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesPrivateChannelInfoRetrofitApiFactory implements Factory<PrivateChannelInfoRetrofitAPI> {
  private final WebServicesModule module;
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesPrivateChannelInfoRetrofitApiFactory(WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public PrivateChannelInfoRetrofitAPI get() {
    return providesPrivateChannelInfoRetrofitApi(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesPrivateChannelInfoRetrofitApiFactory create(WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesPrivateChannelInfoRetrofitApiFactory(module, adapterProvider);
  }

  /**
   * Usable without a factory instance. The module instance must be non-null, since it is
   * dereferenced before the null check runs.
   */
  public static PrivateChannelInfoRetrofitAPI providesPrivateChannelInfoRetrofitApi(WebServicesModule instance, RestAdapter adapter) {
    return Preconditions.checkNotNull(instance.providesPrivateChannelInfoRetrofitApi(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
