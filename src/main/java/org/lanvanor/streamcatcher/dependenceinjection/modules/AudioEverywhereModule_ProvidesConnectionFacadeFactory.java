/*
 * Dagger factory that builds an ExxtractorConnectionFacade. It fetches a Context from its provider
 * and passes it to the module's providesConnectionFacade through a static helper that rejects
 * null.
 */
package org.lanvanor.streamcatcher.dependenceinjection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;

public final class AudioEverywhereModule_ProvidesConnectionFacadeFactory implements Factory<ExxtractorConnectionFacade> {
  private final AudioEverywhereModule module;

  /**
   * Resolved on every get(); the factory itself never caches the Context or the facade.
   */
  private final Provider<Context> contextProvider;

  public AudioEverywhereModule_ProvidesConnectionFacadeFactory(AudioEverywhereModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExxtractorConnectionFacade get() {
    return providesConnectionFacade(module, contextProvider.get());
  }

  /**
   * Static creation method equivalent to the constructor; it performs no lookups when called.
   */
  public static AudioEverywhereModule_ProvidesConnectionFacadeFactory create(AudioEverywhereModule module,
      Provider<Context> contextProvider) {
    return new AudioEverywhereModule_ProvidesConnectionFacadeFactory(module, contextProvider);
  }

  public static ExxtractorConnectionFacade providesConnectionFacade(AudioEverywhereModule instance,
      Context contextToUse) {
    return Preconditions.checkNotNull(
        instance.providesConnectionFacade(contextToUse),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
