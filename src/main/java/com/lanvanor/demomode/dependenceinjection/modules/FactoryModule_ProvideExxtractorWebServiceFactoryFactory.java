/*
 * Adapts FactoryModule's provide method to Dagger's Factory interface, so the web service factory
 * can be obtained through an instance's get() or through the static call.
 */
package com.lanvanor.demomode.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FactoryModule_ProvideExxtractorWebServiceFactoryFactory
    implements Factory<ExxtractorWebServiceFactory> {
  private final FactoryModule module;

  public FactoryModule_ProvideExxtractorWebServiceFactoryFactory(FactoryModule module) {
    this.module = module;
  }

  @Override
  public ExxtractorWebServiceFactory get() {
    return provideExxtractorWebServiceFactory(module);
  }

  public static FactoryModule_ProvideExxtractorWebServiceFactoryFactory
      create(FactoryModule module) {
    return new FactoryModule_ProvideExxtractorWebServiceFactoryFactory(module);
  }

  /**
   * Called directly by the component during channel manager injection; if the module returns null
   * it throws NullPointerException with the message below, so callers never receive a null
   * factory.
   */
  public static ExxtractorWebServiceFactory provideExxtractorWebServiceFactory(FactoryModule instance) {
    return Preconditions.checkNotNull(
        instance.provideExxtractorWebServiceFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
