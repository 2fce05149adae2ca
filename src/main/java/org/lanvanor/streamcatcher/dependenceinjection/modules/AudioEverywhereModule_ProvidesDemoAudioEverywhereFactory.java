/*
 * Dagger factory for DemoExxtractorConnection. get() resolves the Context provider and passes it,
 * with the module, to the static providesDemoAudioEverywhere, which checks that the result is not
 * null.
 */
package org.lanvanor.streamcatcher.dependenceinjection.modules;

import android.content.Context;

import com.lanvanor.demomode.DemoExxtractorConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AudioEverywhereModule_ProvidesDemoAudioEverywhereFactory implements Factory<DemoExxtractorConnection> {
  private final AudioEverywhereModule module;

  private final Provider<Context> contextProvider;

  public AudioEverywhereModule_ProvidesDemoAudioEverywhereFactory(AudioEverywhereModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DemoExxtractorConnection get() {
    // The module logs and absorbs any failure to load the simulated data retriever. get()
    // therefore still returns a connection, built with a null retriever in that case.
    return providesDemoAudioEverywhere(module, contextProvider.get());
  }

  public static AudioEverywhereModule_ProvidesDemoAudioEverywhereFactory create(AudioEverywhereModule module,
      Provider<Context> contextProvider) {
    return new AudioEverywhereModule_ProvidesDemoAudioEverywhereFactory(module, contextProvider);
  }

  public static DemoExxtractorConnection providesDemoAudioEverywhere(AudioEverywhereModule instance,
      Context contextToUse) {
    // Only the connection itself is checked for null here, not the retriever inside it.
    return Preconditions.checkNotNull(
        instance.providesDemoAudioEverywhere(contextToUse),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
