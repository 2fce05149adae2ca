/*
 * Yields a ProfileRetrofitApi by handing an adapter from adapterProvider to the module's
 * providesProfileRetrofitApi. The order inside get is fixed: the adapter is resolved first, then
 * the module method runs, then the null check. On a null result the check throws
 * NullPointerException rather than returning null.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ProfileRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesProfileRetrofitApiFactory implements Factory<ProfileRetrofitApi> {
  private final WebServicesModule module;
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesProfileRetrofitApiFactory(WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ProfileRetrofitApi get() {
    return providesProfileRetrofitApi(module, adapterProvider.get());
  }

  /**
   * Equivalent to the constructor. It stores both arguments without checking them, so a null
   * module fails only later, inside get.
   */
  public static WebServicesModule_ProvidesProfileRetrofitApiFactory create(WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesProfileRetrofitApiFactory(module, adapterProvider);
  }

  public static ProfileRetrofitApi providesProfileRetrofitApi(WebServicesModule instance, RestAdapter adapter) {
    return Preconditions.checkNotNull(instance.providesProfileRetrofitApi(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
