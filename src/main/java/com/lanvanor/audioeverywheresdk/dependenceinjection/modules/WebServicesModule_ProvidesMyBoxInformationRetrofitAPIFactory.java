/*
 * Supplies a MyBoxInformationRetrofitAPI by resolving a RestAdapter and passing it to
 * WebServicesModule.providesMyBoxInformationRetrofitAPI. Its output is the input of the factory
 * that yields ExxtractorInformationWebService. A null module result becomes a
 * NullPointerException.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.MyBoxInformationRetrofitAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesMyBoxInformationRetrofitAPIFactory
    implements Factory<MyBoxInformationRetrofitAPI> {
  private final WebServicesModule module;

  /**
   * Asked again on each get(); this class keeps no adapter, so sharing one adapter across APIs
   * depends on the provider.
   */
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesMyBoxInformationRetrofitAPIFactory(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public MyBoxInformationRetrofitAPI get() {
    // The adapter lookup happens before the module call; a failure there stops the module from
    // running.
    return Preconditions.checkNotNull(
        module.providesMyBoxInformationRetrofitAPI(adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebServicesModule_ProvidesMyBoxInformationRetrofitAPIFactory create(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    // Only wraps the constructor; nothing is cached between calls to create.
    return new WebServicesModule_ProvidesMyBoxInformationRetrofitAPIFactory(
        module, adapterProvider);
  }

  /**
   * Proxies {@link WebServicesModule#providesMyBoxInformationRetrofitAPI(RestAdapter)}.
   */
  public static MyBoxInformationRetrofitAPI providesMyBoxInformationRetrofitAPI(
      WebServicesModule instance, RestAdapter adapter) {
    // Lets callers with an adapter already in hand skip the provider, keeping the null check of
    // get().
    return Preconditions.checkNotNull(
        instance.providesMyBoxInformationRetrofitAPI(adapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
