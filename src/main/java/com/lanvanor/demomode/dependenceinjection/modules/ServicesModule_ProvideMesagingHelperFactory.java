/*
 * Exposes ServicesModule's MessagingHelper method as a Dagger Factory. The component passes the
 * instance from create() to DoubleCheck, so this get() runs at most once per component, even
 * though each call here builds a new helper.
 */
package com.lanvanor.demomode.dependenceinjection.modules;

import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServicesModule_ProvideMesagingHelperFactory implements Factory<MessagingHelper> {
  private final ServicesModule module;

  public ServicesModule_ProvideMesagingHelperFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public MessagingHelper get() {
    return provideMesagingHelper(module);
  }

  public static ServicesModule_ProvideMesagingHelperFactory create(ServicesModule module) {
    return new ServicesModule_ProvideMesagingHelperFactory(module);
  }

  /** Calls {@link ServicesModule#provideMesagingHelper()} and rejects a null result. */
  public static MessagingHelper provideMesagingHelper(ServicesModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMesagingHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
