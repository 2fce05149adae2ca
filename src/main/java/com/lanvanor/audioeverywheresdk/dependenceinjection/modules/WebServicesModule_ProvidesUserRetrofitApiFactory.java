/*
 * Supplies UserRetrofitApi objects for injection. Each get() pulls a RestAdapter from its provider
 * and passes it to WebServicesModule.providesUserRetrofitApi. That API type is the input that the
 * UserWebService factory requires, linking the adapter to the user service.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.UserRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesUserRetrofitApiFactory implements Factory<UserRetrofitApi> {
  private final WebServicesModule module;

  /**
   * Read on every get(), so adapter sharing depends on the provider's scope.
   */
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesUserRetrofitApiFactory(WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public UserRetrofitApi get() {
    // The adapter is resolved first, and only then is the module method invoked.
    return providesUserRetrofitApi(module, adapterProvider.get());
  }

  public static WebServicesModule_ProvidesUserRetrofitApiFactory create(WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesUserRetrofitApiFactory(module, adapterProvider);
  }

  public static UserRetrofitApi providesUserRetrofitApi(WebServicesModule instance, RestAdapter adapter) {
    // A null API from the module causes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesUserRetrofitApi(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
