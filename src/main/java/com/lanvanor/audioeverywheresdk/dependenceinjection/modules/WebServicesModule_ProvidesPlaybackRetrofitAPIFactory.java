/*
 * Builds a PlaybackRetrofitAPI for injection: get asks the held RestAdapter provider for an
 * adapter, passes it to the module's providesPlaybackRetrofitAPI, and returns the result after a
 * null check. Nothing is cached here, so each get call pulls an adapter from the provider and
 * invokes the module again. Whether results share one adapter depends on the provider passed in.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.PlaybackRetrofitAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesPlaybackRetrofitAPIFactory implements Factory<PlaybackRetrofitAPI> {
  private final WebServicesModule module;
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesPlaybackRetrofitAPIFactory(WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public PlaybackRetrofitAPI get() {
    // The adapter is fetched here rather than in the constructor, so creating the factory triggers
    // no adapter lookup.
    return providesPlaybackRetrofitAPI(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesPlaybackRetrofitAPIFactory create(WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesPlaybackRetrofitAPIFactory(module, adapterProvider);
  }

  public static PlaybackRetrofitAPI providesPlaybackRetrofitAPI(WebServicesModule instance, RestAdapter adapter) {
    return Preconditions.checkNotNull(instance.providesPlaybackRetrofitAPI(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
