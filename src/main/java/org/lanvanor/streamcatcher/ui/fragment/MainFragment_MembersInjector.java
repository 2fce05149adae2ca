/*
 * Dagger MembersInjector that fills MainFragment's SkinManager field, asking its provider for a
 * value on each injectMembers call.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<SkinManager> mSkinManagerProvider;

  public MainFragment_MembersInjector(Provider<SkinManager> mSkinManagerProvider) {
    this.mSkinManagerProvider = mSkinManagerProvider;
  }

  public static MembersInjector<MainFragment> create(Provider<SkinManager> mSkinManagerProvider) {
    return new MainFragment_MembersInjector(mSkinManagerProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    injectMSkinManager(instance, mSkinManagerProvider.get());
  }

  /**
   * Static and public so injectors for MainFragment subclasses, such as ScanningFragment's, can
   * set the inherited field through it.
   */
  public static void injectMSkinManager(MainFragment instance, SkinManager mSkinManager) {
    instance.mSkinManager = mSkinManager;
  }
}
