/*
 * Exposes ServicesModule's version helper method as a Dagger Factory; get() and the static method
 * both delegate to the module, so each call returns a new ExxtractorVersionHelper.
 */
package com.lanvanor.demomode.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServicesModule_ProvidesExxtractorVersionHelperFactory
    implements Factory<ExxtractorVersionHelper> {
  private final ServicesModule module;

  public ServicesModule_ProvidesExxtractorVersionHelperFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public ExxtractorVersionHelper get() {
    return providesExxtractorVersionHelper(module);
  }

  public static ServicesModule_ProvidesExxtractorVersionHelperFactory create(ServicesModule module) {
    return new ServicesModule_ProvidesExxtractorVersionHelperFactory(module);
  }

  /**
   * Called directly by the component on every connection injection; a null result from the module
   * raises NullPointerException with the message below.
   */
  public static ExxtractorVersionHelper providesExxtractorVersionHelper(ServicesModule instance) {
    return Preconditions.checkNotNull(
        instance.providesExxtractorVersionHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
