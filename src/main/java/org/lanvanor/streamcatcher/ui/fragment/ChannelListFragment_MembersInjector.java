/*
 * Fills the three injected fields of a ChannelListFragment, as a Dagger MembersInjector, from
 * providers held since construction. injectMembers runs when the fragment calls inject in
 * onCreate. Each call gets a value from every provider, so sharing across fragments depends on the
 * providers' scope. Unlike the MainFragment injectors, it sets mSkinManager itself, because
 * ChannelListFragment declares that field directly.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.lanvanor.streamcatcher.bussines.AppTracking;
import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

/**
 * Sets the three injected fields of ChannelListFragment, each from its own provider.
 */
public final class ChannelListFragment_MembersInjector implements MembersInjector<ChannelListFragment> {
  private final Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider;

  private final Provider<AppTracking> mAppTrackingProvider;

  private final Provider<SkinManager> mSkinManagerProvider;

  public ChannelListFragment_MembersInjector(
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider,
      Provider<AppTracking> mAppTrackingProvider,
      Provider<SkinManager> mSkinManagerProvider) {
    this.mConnectionFacadeProvider = mConnectionFacadeProvider;
    this.mAppTrackingProvider = mAppTrackingProvider;
    this.mSkinManagerProvider = mSkinManagerProvider;
  }

  /**
   * Factory equal to the constructor.
   */
  public static MembersInjector<ChannelListFragment> create(
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider,
      Provider<AppTracking> mAppTrackingProvider,
      Provider<SkinManager> mSkinManagerProvider) {
    return new ChannelListFragment_MembersInjector(
        mConnectionFacadeProvider, mAppTrackingProvider, mSkinManagerProvider);
  }

  @Override
  public void injectMembers(ChannelListFragment instance) {
    injectMConnectionFacade(instance, mConnectionFacadeProvider.get());
    injectMAppTracking(instance, mAppTrackingProvider.get());
    injectMSkinManager(instance, mSkinManagerProvider.get());
  }

  /**
   * Each static injector writes one field directly, so the fields must stay non-private and in
   * this package.
   */
  public static void injectMConnectionFacade(ChannelListFragment instance, ExxtractorConnectionFacade mConnectionFacade) {
    instance.mConnectionFacade = mConnectionFacade;
  }

  public static void injectMAppTracking(ChannelListFragment instance, AppTracking mAppTracking) {
    instance.mAppTracking = mAppTracking;
  }

  public static void injectMSkinManager(ChannelListFragment instance, SkinManager mSkinManager) {
    instance.mSkinManager = mSkinManager;
  }
}
