/*
 * Adapts ServicesModule's version-helper provider method to Dagger's Factory interface. create()
 * or the constructor binds a module instance, get() forwards to the static
 * providesExxtractorVersionHelper, and that method calls the module and refuses a null result.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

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
    // The binding is unscoped and this class does no caching, so each call yields a new helper
    // from the module.
    return providesExxtractorVersionHelper(module);
  }

  public static ServicesModule_ProvidesExxtractorVersionHelperFactory create(
      ServicesModule module) {
    return new ServicesModule_ProvidesExxtractorVersionHelperFactory(module);
  }

  public static ExxtractorVersionHelper providesExxtractorVersionHelper(ServicesModule instance) {
    // If the module returns null, this throws NullPointerException with this message, because the
    // @Provides method is not marked @Nullable.
    return Preconditions.checkNotNull(
        instance.providesExxtractorVersionHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
