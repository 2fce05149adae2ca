/*
 * Supplies a DocumentCategoryRetrofitAPI by resolving a RestAdapter and passing it to
 * WebServicesModule.providesDocumentCategoryRetrofitAPI. The DocumentCategory services factory
 * wraps its output. A null module result fails with a NullPointerException.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.DocumentCategoryRetrofitAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class WebServicesModule_ProvidesDocumentCategoryRetrofitAPIFactory
    implements Factory<DocumentCategoryRetrofitAPI> {
  private final WebServicesModule module;

  /**
   * Asked again on each get(); nothing is cached, so each call may yield a new API built on a new
   * or shared adapter, as the provider decides.
   */
  private final Provider<RestAdapter> adapterProvider;

  public WebServicesModule_ProvidesDocumentCategoryRetrofitAPIFactory(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public DocumentCategoryRetrofitAPI get() {
    // Provider first, module second: an exception while getting the adapter means the module is
    // never called.
    return Preconditions.checkNotNull(
        module.providesDocumentCategoryRetrofitAPI(adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebServicesModule_ProvidesDocumentCategoryRetrofitAPIFactory create(
      WebServicesModule module, Provider<RestAdapter> adapterProvider) {
    // Only wraps the constructor; the same module and provider can back many factories.
    return new WebServicesModule_ProvidesDocumentCategoryRetrofitAPIFactory(
        module, adapterProvider);
  }

  /** Proxies {@link WebServicesModule#providesDocumentCategoryRetrofitAPI(RestAdapter)}. */
  public static DocumentCategoryRetrofitAPI providesDocumentCategoryRetrofitAPI(
      WebServicesModule instance, RestAdapter adapter) {
    // For callers that already hold a RestAdapter; applies the same null check as get().
    return Preconditions.checkNotNull(
        instance.providesDocumentCategoryRetrofitAPI(adapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
