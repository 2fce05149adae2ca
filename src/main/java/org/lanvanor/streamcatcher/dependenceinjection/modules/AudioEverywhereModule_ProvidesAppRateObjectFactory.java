/*
 * Dagger factory for AutomaticAppRate. get() resolves the Context provider, then calls the
 * module's providesAppRateObject through a static helper that refuses a null return.
 */
package org.lanvanor.streamcatcher.dependenceinjection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.lanvanor.streamcatcher.helpers.AutomaticAppRate;

public final class AudioEverywhereModule_ProvidesAppRateObjectFactory implements Factory<AutomaticAppRate> {
  private final AudioEverywhereModule module;

  /**
   * Read on each get(), so the factory stores no Context of its own.
   */
  private final Provider<Context> contextProvider;

  /**
   * Stores both references without calling either; nothing is built until get().
   */
  public AudioEverywhereModule_ProvidesAppRateObjectFactory(AudioEverywhereModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AutomaticAppRate get() {
    return providesAppRateObject(module, contextProvider.get());
  }

  public static AudioEverywhereModule_ProvidesAppRateObjectFactory create(AudioEverywhereModule module,
      Provider<Context> contextProvider) {
    return new AudioEverywhereModule_ProvidesAppRateObjectFactory(module, contextProvider);
  }

  public static AutomaticAppRate providesAppRateObject(AudioEverywhereModule instance,
      Context contextToUse) {
    // A null AutomaticAppRate throws NullPointerException with the message below instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(
        instance.providesAppRateObject(contextToUse),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
