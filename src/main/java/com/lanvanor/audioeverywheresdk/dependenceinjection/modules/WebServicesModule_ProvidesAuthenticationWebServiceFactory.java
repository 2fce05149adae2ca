/*
 * Supplies an AuthenticationWebService by resolving an AuthenticationRetrofitApi and handing it to
 * WebServicesModule.providesAuthenticationWebService, completing the chain RestAdapter to API to
 * web service. The null check below makes a null module result fail at once rather than reach an
 * injection site.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.AuthenticationRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.AuthenticationWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesAuthenticationWebServiceFactory
    implements Factory<AuthenticationWebService> {
  private final WebServicesModule module;

  /**
   * Filled by the authentication API factory; asked on every get(), so no API instance is held
   * here.
   */
  private final Provider<AuthenticationRetrofitApi> apiProvider;

  public WebServicesModule_ProvidesAuthenticationWebServiceFactory(
      WebServicesModule module, Provider<AuthenticationRetrofitApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AuthenticationWebService get() {
    // A new web service is requested from the module on each call; any single shared instance must
    // come from the module or from the code that calls get().
    return Preconditions.checkNotNull(
        module.providesAuthenticationWebService(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebServicesModule_ProvidesAuthenticationWebServiceFactory create(
      WebServicesModule module, Provider<AuthenticationRetrofitApi> apiProvider) {
    return new WebServicesModule_ProvidesAuthenticationWebServiceFactory(module, apiProvider);
  }

  /**
   * Proxies {@link WebServicesModule#providesAuthenticationWebService(AuthenticationRetrofitApi)}.
   */
  public static AuthenticationWebService providesAuthenticationWebService(
      WebServicesModule instance, AuthenticationRetrofitApi api) {
    // Lets a caller that already has the API skip the provider while keeping the same null check
    // as get().
    return Preconditions.checkNotNull(
        instance.providesAuthenticationWebService(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
