/*
 * Assigns GenericContentButtonFragment's skin manager from a provider, calling get() again on each
 * injectMembers call. The static injectMSkinManager accepts any GenericContentButtonFragment, so
 * it also serves subclasses.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

public final class GenericContentButtonFragment_MembersInjector
    implements MembersInjector<GenericContentButtonFragment> {
  private final Provider<SkinManager> mSkinManagerProvider;

  public GenericContentButtonFragment_MembersInjector(
      Provider<SkinManager> mSkinManagerProvider) {
    this.mSkinManagerProvider = mSkinManagerProvider;
  }

  public static MembersInjector<GenericContentButtonFragment> create(
      Provider<SkinManager> mSkinManagerProvider) {
    return new GenericContentButtonFragment_MembersInjector(mSkinManagerProvider);
  }

  @Override
  public void injectMembers(GenericContentButtonFragment instance) {
    injectMSkinManager(instance, mSkinManagerProvider.get());
  }

  public static void injectMSkinManager(
      GenericContentButtonFragment instance, SkinManager mSkinManager) {
    // The field is protected and in the same package, which is what lets this class assign it
    // directly.
    instance.mSkinManager = mSkinManager;
  }
}
