/*
 * Supplies the Jackson ObjectMapper that the Converter factory consumes, the first link in the
 * chain ObjectMapper to Converter to RestAdapter to the Retrofit APIs and web services. It takes
 * no inputs, so get() only calls the module and rejects a null result.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebServicesModule_ProvidesObjectMapperFactory implements Factory<ObjectMapper> {
  private final WebServicesModule module;

  public WebServicesModule_ProvidesObjectMapperFactory(WebServicesModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    // No mapper is kept here: every get() calls providesObjectMapper again, so any sharing must
    // come from the module or from whoever calls get().
    return Preconditions.checkNotNull(
        module.providesObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebServicesModule_ProvidesObjectMapperFactory create(WebServicesModule module) {
    return new WebServicesModule_ProvidesObjectMapperFactory(module);
  }

  /** Proxies {@link WebServicesModule#providesObjectMapper()}. */
  public static ObjectMapper providesObjectMapper(WebServicesModule instance) {
    return Preconditions.checkNotNull(
        instance.providesObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
