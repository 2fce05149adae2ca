/*
 * Dagger factory that wraps the module's unscoped providesPdfLoaderHelper. get() forwards to a
 * static helper that calls the module and rejects null.
 */
package org.lanvanor.streamcatcher.dependenceinjection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.lanvanor.streamcatcher.ui.helpers.PdfLoaderHelper;

public final class AudioEverywhereModule_ProvidesPdfLoaderHelperFactory implements Factory<PdfLoaderHelper> {
  private final AudioEverywhereModule module;

  public AudioEverywhereModule_ProvidesPdfLoaderHelperFactory(AudioEverywhereModule module) {
    this.module = module;
  }

  @Override
  public PdfLoaderHelper get() {
    // The module method is unscoped and creates a new PdfLoaderHelper each time, so each call here
    // returns a fresh instance.
    return providesPdfLoaderHelper(module);
  }

  public static AudioEverywhereModule_ProvidesPdfLoaderHelperFactory create(AudioEverywhereModule module) {
    return new AudioEverywhereModule_ProvidesPdfLoaderHelperFactory(module);
  }

  public static PdfLoaderHelper providesPdfLoaderHelper(AudioEverywhereModule instance) {
    return Preconditions.checkNotNull(
        instance.providesPdfLoaderHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
