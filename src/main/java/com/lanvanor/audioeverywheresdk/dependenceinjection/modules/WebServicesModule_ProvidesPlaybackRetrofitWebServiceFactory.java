/*
 * Produces a PlaybackWebService by first resolving a PlaybackRetrofitAPI from apiProvider and then
 * handing it to the module's providesPlaybackRetrofitWebService. A Factory of PlaybackRetrofitAPI,
 * such as the playback API factory in this package, fits that Provider type, which chains adapter
 * to API to service. Each get repeats the whole lookup, and a null from the module ends in a
 * NullPointerException.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PlaybackRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.app.PlaybackWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesPlaybackRetrofitWebServiceFactory implements Factory<PlaybackWebService> {
  private final WebServicesModule module;
  private final Provider<PlaybackRetrofitAPI> apiProvider;

  public WebServicesModule_ProvidesPlaybackRetrofitWebServiceFactory(WebServicesModule module, Provider<PlaybackRetrofitAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PlaybackWebService get() {
    return providesPlaybackRetrofitWebService(module, apiProvider.get());
  }

  public static WebServicesModule_ProvidesPlaybackRetrofitWebServiceFactory create(WebServicesModule module, Provider<PlaybackRetrofitAPI> apiProvider) {
    return new WebServicesModule_ProvidesPlaybackRetrofitWebServiceFactory(module, apiProvider);
  }

  /**
   * This static entry takes an already resolved API, so a caller that owns one skips the provider
   * lookup.
   */
  public static PlaybackWebService providesPlaybackRetrofitWebService(WebServicesModule instance, PlaybackRetrofitAPI api) {
    return Preconditions.checkNotNull(instance.providesPlaybackRetrofitWebService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
