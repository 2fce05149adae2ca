/*
 * Supplies an ExxtractorInformationWebService by resolving a MyBoxInformationRetrofitAPI and
 * handing it to WebServicesModule.providesMyBoxInformationWebService. The produced type and the
 * consumed API carry different names, but the wiring is the same as the other web service
 * factories: RestAdapter to API to web service. A null from the module fails with a
 * NullPointerException.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.MyBoxInformationRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorInformationWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesMyBoxInformationWebServiceFactory
    implements Factory<ExxtractorInformationWebService> {
  private final WebServicesModule module;

  /**
   * Comes from the MyBoxInformation API factory; asked on every get(), so the API is never stored
   * here.
   */
  private final Provider<MyBoxInformationRetrofitAPI> apiProvider;

  public WebServicesModule_ProvidesMyBoxInformationWebServiceFactory(
      WebServicesModule module, Provider<MyBoxInformationRetrofitAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ExxtractorInformationWebService get() {
    // Each call asks the module again, so two calls can yield two services unless the module
    // returns a shared one.
    return Preconditions.checkNotNull(
        module.providesMyBoxInformationWebService(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebServicesModule_ProvidesMyBoxInformationWebServiceFactory create(
      WebServicesModule module, Provider<MyBoxInformationRetrofitAPI> apiProvider) {
    return new WebServicesModule_ProvidesMyBoxInformationWebServiceFactory(module, apiProvider);
  }

  /**
   * Proxies {@link WebServicesModule#providesMyBoxInformationWebService(MyBoxInformationRetrofitAPI)}.
   */
  public static ExxtractorInformationWebService providesMyBoxInformationWebService(
      WebServicesModule instance, MyBoxInformationRetrofitAPI api) {
    // Same null rejection as get(), for callers that already hold the API.
    return Preconditions.checkNotNull(
        instance.providesMyBoxInformationWebService(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
