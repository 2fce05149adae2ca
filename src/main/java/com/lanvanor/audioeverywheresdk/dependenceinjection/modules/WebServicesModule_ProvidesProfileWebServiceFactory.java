/*
 * Assembles a ProfileWebService from a ProfileRetrofitApi. get asks apiProvider for the API, calls
 * the module's providesProfileWebService with it, and passes the result through a null check that
 * throws NullPointerException on null. A Factory of ProfileRetrofitApi, for example the profile
 * API factory in this package, fits the Provider parameter, linking adapter, API and service.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.ProfileRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.ProfileWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesProfileWebServiceFactory implements Factory<ProfileWebService> {
  private final WebServicesModule module;
  private final Provider<ProfileRetrofitApi> apiProvider;

  public WebServicesModule_ProvidesProfileWebServiceFactory(WebServicesModule module, Provider<ProfileRetrofitApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ProfileWebService get() {
    return providesProfileWebService(module, apiProvider.get());
  }

  public static WebServicesModule_ProvidesProfileWebServiceFactory create(WebServicesModule module, Provider<ProfileRetrofitApi> apiProvider) {
    return new WebServicesModule_ProvidesProfileWebServiceFactory(module, apiProvider);
  }

  /**
   * The same null rule applies when this is called directly with a resolved API.
   */
  public static ProfileWebService providesProfileWebService(WebServicesModule instance, ProfileRetrofitApi api) {
    return Preconditions.checkNotNull(instance.providesProfileWebService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
