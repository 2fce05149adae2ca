/*
 * Supplies the Retrofit Converter by resolving the Jackson ObjectMapper and passing it to
 * WebServicesModule.providesConverter. The result is the converter input of the RestAdapter
 * factory, so the ObjectMapper here shapes how every Retrofit API in this package reads and writes
 * bodies.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.converter.Converter;

public final class WebServicesModule_ProvidesConverterFactory implements Factory<Converter> {
  private final WebServicesModule module;

  /**
   * Usually the ObjectMapper factory in this package; asked on every get(), so no mapper is kept
   * in this class.
   */
  private final Provider<ObjectMapper> mapperProvider;

  public WebServicesModule_ProvidesConverterFactory(
      WebServicesModule module, Provider<ObjectMapper> mapperProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public Converter get() {
    // A null converter is rejected here with a NullPointerException instead of being passed on to
    // the RestAdapter.
    return Preconditions.checkNotNull(
        module.providesConverter(mapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebServicesModule_ProvidesConverterFactory create(
      WebServicesModule module, Provider<ObjectMapper> mapperProvider) {
    return new WebServicesModule_ProvidesConverterFactory(module, mapperProvider);
  }

  /** Proxies {@link WebServicesModule#providesConverter(ObjectMapper)}. */
  public static Converter providesConverter(
      WebServicesModule instance, ObjectMapper objectMapper) {
    return Preconditions.checkNotNull(
        instance.providesConverter(objectMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
