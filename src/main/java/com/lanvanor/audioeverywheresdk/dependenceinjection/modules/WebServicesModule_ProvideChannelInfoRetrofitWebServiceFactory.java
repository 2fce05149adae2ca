/*
 * Supplies a ChannelInfoWebService by taking a ChannelInfoRetrofitAPI from its provider and
 * passing it to WebServicesModule.provideChannelInfoRetrofitWebService. That API is itself
 * produced from a RestAdapter by the ChannelInfo API factory in this package. A null result from
 * the module becomes a NullPointerException carrying the message below, so it is never injected.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ChannelInfoRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.app.ChannelInfoWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvideChannelInfoRetrofitWebServiceFactory
    implements Factory<ChannelInfoWebService> {
  private final WebServicesModule module;

  /**
   * Asked again on every get(); this class stores no API of its own, so whether two web services
   * share one API depends on this provider alone.
   */
  private final Provider<ChannelInfoRetrofitAPI> apiProvider;

  public WebServicesModule_ProvideChannelInfoRetrofitWebServiceFactory(
      WebServicesModule module, Provider<ChannelInfoRetrofitAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ChannelInfoWebService get() {
    // The provider runs before the module method, so an exception from the provider means the
    // module is never called.
    return Preconditions.checkNotNull(
        module.provideChannelInfoRetrofitWebService(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebServicesModule_ProvideChannelInfoRetrofitWebServiceFactory create(
      WebServicesModule module, Provider<ChannelInfoRetrofitAPI> apiProvider) {
    return new WebServicesModule_ProvideChannelInfoRetrofitWebServiceFactory(module, apiProvider);
  }

  /** Proxies {@link WebServicesModule#provideChannelInfoRetrofitWebService(ChannelInfoRetrofitAPI)}. */
  public static ChannelInfoWebService provideChannelInfoRetrofitWebService(
      WebServicesModule instance, ChannelInfoRetrofitAPI api) {
    return Preconditions.checkNotNull(
        instance.provideChannelInfoRetrofitWebService(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
