/*
 * Dagger factory for SkinManager. On every get() it pulls a Context from the supplied provider and
 * passes it to AudioEverywhereModule.provideSkinManager, rejecting a null result.
 */
package org.lanvanor.streamcatcher.dependenceinjection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

public final class AudioEverywhereModule_ProvideSkinManagerFactory implements Factory<SkinManager> {
  private final AudioEverywhereModule module;

  private final Provider<Context> contextToUseProvider;

  public AudioEverywhereModule_ProvideSkinManagerFactory(AudioEverywhereModule module,
      Provider<Context> contextToUseProvider) {
    this.module = module;
    this.contextToUseProvider = contextToUseProvider;
  }

  @Override
  public SkinManager get() {
    return provideSkinManager(module, contextToUseProvider.get());
  }

  public static AudioEverywhereModule_ProvideSkinManagerFactory create(AudioEverywhereModule module,
      Provider<Context> contextToUseProvider) {
    return new AudioEverywhereModule_ProvideSkinManagerFactory(module, contextToUseProvider);
  }

  /**
   * Static entry point for callers that already hold a Context and need no provider. Throws
   * NullPointerException if the module returns null.
   */
  public static SkinManager provideSkinManager(AudioEverywhereModule instance,
      Context contextToUse) {
    return Preconditions.checkNotNull(
        instance.provideSkinManager(contextToUse),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
