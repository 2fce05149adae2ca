/*
 * Supplies an OkHttpClient on demand by calling the module's providesOkHttpClient each time get
 * runs. The client is not kept between calls, and a null result is rejected with a
 * NullPointerException carrying the fixed message.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebServicesModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final WebServicesModule module;

  public WebServicesModule_ProvidesOkHttpClientFactory(WebServicesModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return providesOkHttpClient(module);
  }

  public static WebServicesModule_ProvidesOkHttpClientFactory create(WebServicesModule module) {
    return new WebServicesModule_ProvidesOkHttpClientFactory(module);
  }

  /**
   * The static form lets a caller that holds only a module instance get the checked client without
   * building a factory.
   */
  public static OkHttpClient providesOkHttpClient(WebServicesModule instance) {
    return Preconditions.checkNotNull(instance.providesOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
