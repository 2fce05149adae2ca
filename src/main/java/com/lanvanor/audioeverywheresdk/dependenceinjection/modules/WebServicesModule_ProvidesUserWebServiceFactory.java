/*
 * Supplies UserWebService objects for injection. It fetches a UserRetrofitApi from its provider
 * and gives it to WebServicesModule.providesUserWebService, so the service is layered over the API
 * object. The static helpers allow construction and direct invocation without going through get().
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UserRetrofitApi;
import com.lanvanor.audioeverywheresdk.webservices.app.UserWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesUserWebServiceFactory implements Factory<UserWebService> {
  private final WebServicesModule module;

  /**
   * Queried at each get(), so repeated calls may receive the same or different API objects
   * depending on scoping.
   */
  private final Provider<UserRetrofitApi> apiProvider;

  public WebServicesModule_ProvidesUserWebServiceFactory(WebServicesModule module, Provider<UserRetrofitApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public UserWebService get() {
    return providesUserWebService(module, apiProvider.get());
  }

  public static WebServicesModule_ProvidesUserWebServiceFactory create(WebServicesModule module, Provider<UserRetrofitApi> apiProvider) {
    return new WebServicesModule_ProvidesUserWebServiceFactory(module, apiProvider);
  }

  public static UserWebService providesUserWebService(WebServicesModule instance, UserRetrofitApi api) {
    // A null from the module raises a NullPointerException with this message instead of returning
    // null.
    return Preconditions.checkNotNull(instance.providesUserWebService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
