/*
 * Supplies a ChannelInfoRetrofitAPI by resolving a RestAdapter and passing it to
 * WebServicesModule.providesChannelInfoRetrofitAPI. The ChannelInfo web service factory consumes
 * what this returns. A null from the module becomes a NullPointerException.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ChannelInfoRetrofitAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesChannelInfoRetrofitAPIFactory
    implements Factory<ChannelInfoRetrofitAPI> {
  private final WebServicesModule module;

  /**
   * Resolved anew on every get(), so each API request can receive whatever adapter the provider
   * hands out at that moment.
   */
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesChannelInfoRetrofitAPIFactory(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ChannelInfoRetrofitAPI get() {
    // The adapter lookup runs before the module method; a provider failure stops the call before
    // the module is invoked.
    return Preconditions.checkNotNull(
        module.providesChannelInfoRetrofitAPI(adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebServicesModule_ProvidesChannelInfoRetrofitAPIFactory create(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesChannelInfoRetrofitAPIFactory(module, adapterProvider);
  }

  /** Proxies {@link WebServicesModule#providesChannelInfoRetrofitAPI(RestAdapter)}. */
  public static ChannelInfoRetrofitAPI providesChannelInfoRetrofitAPI(
      WebServicesModule instance, RestAdapter adapter) {
    // Same null check as get(), for callers that pass a RestAdapter directly.
    return Preconditions.checkNotNull(
        instance.providesChannelInfoRetrofitAPI(adapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
