/*
 * Dagger factory for DebugInformationRetriever. get() forwards to the static helper, which calls
 * the module's unscoped provider and rejects null, so each get() returns the new object the module
 * builds.
 */
package org.lanvanor.streamcatcher.dependenceinjection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.lanvanor.streamcatcher.helpers.DebugInformationRetriever;

public final class AudioEverywhereModule_ProvideDebugInformationRetrieverFactory implements Factory<DebugInformationRetriever> {
  private final AudioEverywhereModule module;

  public AudioEverywhereModule_ProvideDebugInformationRetrieverFactory(AudioEverywhereModule module) {
    this.module = module;
  }

  @Override
  public DebugInformationRetriever get() {
    return provideDebugInformationRetriever(module);
  }

  /**
   * Static creation method equivalent to the constructor; it only stores the module reference and
   * builds nothing.
   */
  public static AudioEverywhereModule_ProvideDebugInformationRetrieverFactory create(AudioEverywhereModule module) {
    return new AudioEverywhereModule_ProvideDebugInformationRetrieverFactory(module);
  }

  public static DebugInformationRetriever provideDebugInformationRetriever(AudioEverywhereModule instance) {
    // Fails with NullPointerException if the module method returns null.
    return Preconditions.checkNotNull(
        instance.provideDebugInformationRetriever(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
