/*
 * Adapts ServicesModule's messaging-helper provider method to Dagger's Factory interface. The
 * constructor or create() binds a module instance, get() forwards to the static method, and that
 * method calls the module and refuses a null result.
 */
package com.lanvanor.audioeverywheresdk.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServicesModule_ProvideMesagingHelperFactory
    implements Factory<MessagingHelper> {
  private final ServicesModule module;

  public ServicesModule_ProvideMesagingHelperFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public MessagingHelper get() {
    // This class does no caching, so each call returns whatever the module method returns.
    return provideMesagingHelper(module);
  }

  public static ServicesModule_ProvideMesagingHelperFactory create(ServicesModule module) {
    return new ServicesModule_ProvideMesagingHelperFactory(module);
  }

  public static MessagingHelper provideMesagingHelper(ServicesModule instance) {
    // A null from the module raises NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        instance.provideMesagingHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
