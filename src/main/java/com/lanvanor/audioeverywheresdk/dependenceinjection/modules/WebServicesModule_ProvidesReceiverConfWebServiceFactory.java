/*
 * Supplies a ReceiverConfWebService: get resolves a ReceiverConfRetrofitApi from apiProvider,
 * hands it to the module's providesReceiverConfWebService and returns the checked result. Because
 * resolution happens on each call, two get calls can receive two different services, and possibly
 * different APIs, unless the provider reuses them. A null service throws NullPointerException.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ReceiverConfRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.ReceiverConfWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesReceiverConfWebServiceFactory implements Factory<ReceiverConfWebService> {
  private final WebServicesModule module;
  /**
   * Any Provider of ReceiverConfRetrofitApi fits here, including the receiver conf API factory in
   * this package.
   */
  private final Provider<ReceiverConfRetrofitApi> apiProvider;

  public WebServicesModule_ProvidesReceiverConfWebServiceFactory(WebServicesModule module, Provider<ReceiverConfRetrofitApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ReceiverConfWebService get() {
    return providesReceiverConfWebService(module, apiProvider.get());
  }

  public static WebServicesModule_ProvidesReceiverConfWebServiceFactory create(WebServicesModule module, Provider<ReceiverConfRetrofitApi> apiProvider) {
    return new WebServicesModule_ProvidesReceiverConfWebServiceFactory(module, apiProvider);
  }

  public static ReceiverConfWebService providesReceiverConfWebService(WebServicesModule instance, ReceiverConfRetrofitApi api) {
    return Preconditions.checkNotNull(instance.providesReceiverConfWebService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
