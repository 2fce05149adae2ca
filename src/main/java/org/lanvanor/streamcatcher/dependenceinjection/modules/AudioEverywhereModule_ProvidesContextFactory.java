/*
 * Dagger factory that exposes the module's application Context. get() calls the static
 * providesContext, which asks the module and rejects null.
 */
package org.lanvanor.streamcatcher.dependenceinjection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudioEverywhereModule_ProvidesContextFactory implements Factory<Context> {
  private final AudioEverywhereModule module;

  public AudioEverywhereModule_ProvidesContextFactory(AudioEverywhereModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static AudioEverywhereModule_ProvidesContextFactory create(AudioEverywhereModule module) {
    return new AudioEverywhereModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(AudioEverywhereModule instance) {
    // If AudioEverywhereApplication.getContext() returns null, this throws NullPointerException
    // rather than injecting null.
    return Preconditions.checkNotNull(
        instance.providesContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
