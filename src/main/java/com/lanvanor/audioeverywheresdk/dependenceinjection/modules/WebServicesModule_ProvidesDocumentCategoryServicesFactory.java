/*
 * Supplies a DocumentCategoryWebService by resolving a DocumentCategoryRetrofitAPI and handing it
 * to WebServicesModule.providesDocumentCategoryServices. That API comes from the DocumentCategory
 * API factory, which in turn depends on the shared RestAdapter. A null from the module is
 * converted into a NullPointerException.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit.DocumentCategoryRetrofitAPI;
import com.lanvanor.audioeverywheresdk.webservices.app.DocumentCategoryWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebServicesModule_ProvidesDocumentCategoryServicesFactory
    implements Factory<DocumentCategoryWebService> {
  private final WebServicesModule module;

  /**
   * Asked on every get(); this class never stores the API, so sharing depends on the provider.
   */
  private final Provider<DocumentCategoryRetrofitAPI> apiProvider;

  public WebServicesModule_ProvidesDocumentCategoryServicesFactory(
      WebServicesModule module, Provider<DocumentCategoryRetrofitAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public DocumentCategoryWebService get() {
    // The module is called again on every get(), so each call can return a distinct web service
    // unless the module or caller reuses one.
    return Preconditions.checkNotNull(
        module.providesDocumentCategoryServices(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebServicesModule_ProvidesDocumentCategoryServicesFactory create(
      WebServicesModule module, Provider<DocumentCategoryRetrofitAPI> apiProvider) {
    return new WebServicesModule_ProvidesDocumentCategoryServicesFactory(module, apiProvider);
  }

  /** Proxies {@link WebServicesModule#providesDocumentCategoryServices(DocumentCategoryRetrofitAPI)}. */
  public static DocumentCategoryWebService providesDocumentCategoryServices(
      WebServicesModule instance, DocumentCategoryRetrofitAPI api) {
    // Lets code that already has the API skip the provider, with the same null rejection as get().
    return Preconditions.checkNotNull(
        instance.providesDocumentCategoryServices(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
