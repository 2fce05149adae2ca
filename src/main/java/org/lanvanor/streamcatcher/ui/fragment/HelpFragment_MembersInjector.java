/*
 * Injects SkinManager instances into a HelpFragment from two providers: one for the field handled
 * by MainFragment_MembersInjector and one for HelpFragment's own mSkinManager field. The
 * constructor and create only store the providers. Each injectMembers call asks both providers for
 * a value.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

public final class HelpFragment_MembersInjector implements MembersInjector<HelpFragment> {
  private final Provider<SkinManager> mainSkinManagerProvider;

  private final Provider<SkinManager> mSkinManagerProvider;

  public HelpFragment_MembersInjector(
      Provider<SkinManager> mainSkinManagerProvider, Provider<SkinManager> mSkinManagerProvider) {
    this.mainSkinManagerProvider = mainSkinManagerProvider;
    this.mSkinManagerProvider = mSkinManagerProvider;
  }

  public static MembersInjector<HelpFragment> create(
      Provider<SkinManager> mainSkinManagerProvider, Provider<SkinManager> mSkinManagerProvider) {
    return new HelpFragment_MembersInjector(mainSkinManagerProvider, mSkinManagerProvider);
  }

  @Override
  public void injectMembers(HelpFragment instance) {
    // The MainFragment-level field is set first, then HelpFragment's own field; each comes from
    // its own provider, so the two may hold different instances depending on how the providers are
    // scoped.
    MainFragment_MembersInjector.injectMSkinManager(instance, mainSkinManagerProvider.get());
    injectMSkinManager(instance, mSkinManagerProvider.get());
  }

  /**
   * Static so the single assignment can be done without a MembersInjector instance; it depends on
   * the field being package-visible.
   */
  public static void injectMSkinManager(HelpFragment instance, SkinManager mSkinManager) {
    instance.mSkinManager = mSkinManager;
  }
}
