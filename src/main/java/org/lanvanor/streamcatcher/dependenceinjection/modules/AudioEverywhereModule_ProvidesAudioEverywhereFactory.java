/*
 * Dagger factory for ExxtractorConnection. get() obtains a Context from the provider and forwards
 * it, with the module, to the static providesAudioEverywhere, whose not-null check guards the
 * module's return value.
 */
package org.lanvanor.streamcatcher.dependenceinjection.modules;

import android.content.Context;

import com.lanvanor.audioeverywheresdk.ExxtractorConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AudioEverywhereModule_ProvidesAudioEverywhereFactory implements Factory<ExxtractorConnection> {
  private final AudioEverywhereModule module;

  /**
   * Provider for the Context handed to the module, which uses it both to build the connection and
   * to read the vendor id resource.
   */
  private final Provider<Context> contextProvider;

  public AudioEverywhereModule_ProvidesAudioEverywhereFactory(AudioEverywhereModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExxtractorConnection get() {
    return providesAudioEverywhere(module, contextProvider.get());
  }

  public static AudioEverywhereModule_ProvidesAudioEverywhereFactory create(AudioEverywhereModule module,
      Provider<Context> contextProvider) {
    return new AudioEverywhereModule_ProvidesAudioEverywhereFactory(module, contextProvider);
  }

  public static ExxtractorConnection providesAudioEverywhere(AudioEverywhereModule instance,
      Context contextToUse) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        instance.providesAudioEverywhere(contextToUse),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
