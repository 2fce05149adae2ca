/*
 * Creates a ReceiverConfRetrofitApi from a RestAdapter for injection. The adapter is resolved from
 * adapterProvider inside get and passed to the module's providesReceiverConfRetrofitApi. Results
 * are not stored, so each get call invokes the module again. A null from the module becomes a
 * NullPointerException with the fixed message.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ReceiverConfRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesReceiverConfRetrofitApiFactory implements Factory<ReceiverConfRetrofitApi> {
  private final WebServicesModule module;
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesReceiverConfRetrofitApiFactory(WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ReceiverConfRetrofitApi get() {
    return providesReceiverConfRetrofitApi(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesReceiverConfRetrofitApiFactory create(WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesReceiverConfRetrofitApiFactory(module, adapterProvider);
  }

  /**
   * A direct path for callers that already hold a module and an adapter; it applies the same null
   * check as get.
   */
  public static ReceiverConfRetrofitApi providesReceiverConfRetrofitApi(WebServicesModule instance, RestAdapter adapter) {
    return Preconditions.checkNotNull(instance.providesReceiverConfRetrofitApi(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
