/*
 * Adapts FactoryModule's provider method to Dagger's Factory interface. create() or the
 * constructor binds a module instance, get() forwards to the static
 * provideExxtractorWebServiceFactory, and that static method calls the module and refuses a null
 * result.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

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
    // No caching happens here, so each call runs the module method again.
    return provideExxtractorWebServiceFactory(module);
  }

  public static FactoryModule_ProvideExxtractorWebServiceFactoryFactory create(
      FactoryModule module) {
    return new FactoryModule_ProvideExxtractorWebServiceFactoryFactory(module);
  }

  public static ExxtractorWebServiceFactory provideExxtractorWebServiceFactory(
      FactoryModule instance) {
    // If the module returns null, this throws NullPointerException with this message, because the
    // @Provides method is not marked @Nullable.
    return Preconditions.checkNotNull(
        instance.provideExxtractorWebServiceFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
