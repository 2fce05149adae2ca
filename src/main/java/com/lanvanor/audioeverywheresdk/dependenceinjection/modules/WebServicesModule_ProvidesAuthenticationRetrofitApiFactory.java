/*
 * Supplies the AuthenticationRetrofitApi by resolving a RestAdapter and passing it to
 * WebServicesModule.providesAuthenticationRetrofitApi. Its output feeds the authentication web
 * service factory, which wraps this API. A null from the module is turned into a
 * NullPointerException.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.AuthenticationRetrofitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesAuthenticationRetrofitApiFactory
    implements Factory<AuthenticationRetrofitApi> {
  private final WebServicesModule module;

  /**
   * Shared in kind with the other API factories here; each get() asks it again, so whether the
   * APIs share one adapter depends on the provider, not on this class.
   */
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesAuthenticationRetrofitApiFactory(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public AuthenticationRetrofitApi get() {
    // The adapter is obtained first; if that fails, the module method is not reached.
    return Preconditions.checkNotNull(
        module.providesAuthenticationRetrofitApi(adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor; each call returns a new factory that shares the same module and
   * provider.
   */
  public static WebServicesModule_ProvidesAuthenticationRetrofitApiFactory create(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    return new WebServicesModule_ProvidesAuthenticationRetrofitApiFactory(module, adapterProvider);
  }

  /**
   * Proxies {@link WebServicesModule#providesAuthenticationRetrofitApi(RestAdapter)}.
   */
  public static AuthenticationRetrofitApi providesAuthenticationRetrofitApi(
      WebServicesModule instance, RestAdapter adapter) {
    return Preconditions.checkNotNull(
        instance.providesAuthenticationRetrofitApi(adapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
