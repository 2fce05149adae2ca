/*
 * Dagger factory that wraps AudioEverywhereModule.provideNetworkingHelper. get() calls the static
 * helper, which invokes the module and enforces a non-null result.
 */
package org.lanvanor.streamcatcher.dependenceinjection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.lanvanor.streamcatcher.helpers.logic.networking.NetworkingHelper;

public final class AudioEverywhereModule_ProvideNetworkingHelperFactory implements Factory<NetworkingHelper> {
  private final AudioEverywhereModule module;

  public AudioEverywhereModule_ProvideNetworkingHelperFactory(AudioEverywhereModule module) {
    this.module = module;
  }

  @Override
  public NetworkingHelper get() {
    // The factory does no caching, and each call reaches the module, so any singleton reuse
    // depends on how the component wraps this factory.
    return provideNetworkingHelper(module);
  }

  public static AudioEverywhereModule_ProvideNetworkingHelperFactory create(AudioEverywhereModule module) {
    return new AudioEverywhereModule_ProvideNetworkingHelperFactory(module);
  }

  public static NetworkingHelper provideNetworkingHelper(AudioEverywhereModule instance) {
    return Preconditions.checkNotNull(
        instance.provideNetworkingHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
