/*
 * A Dagger MembersInjector that fills the three @Inject fields of a PlaybackBarManager from
 * providers held since construction. Every call to injectMembers calls get() on each provider
 * anew, in the order connection facade, skin manager, rater. Each value is handed to a static
 * setter that assigns the field directly. These direct assignments work only because the fields
 * are package-private and this class sits in the same package.
 */
package org.lanvanor.streamcatcher.helpers;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

public final class PlaybackBarManager_MembersInjector
    implements MembersInjector<PlaybackBarManager> {
  private final Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider;

  private final Provider<SkinManager> mSkinManagerProvider;

  private final Provider<AutomaticAppRate> mCurrentRaterProvider;

  /**
   * The providers are stored here, not resolved; nothing is fetched until injectMembers runs.
   */
  public PlaybackBarManager_MembersInjector(
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider,
      Provider<SkinManager> mSkinManagerProvider,
      Provider<AutomaticAppRate> mCurrentRaterProvider) {
    this.mConnectionFacadeProvider = mConnectionFacadeProvider;
    this.mSkinManagerProvider = mSkinManagerProvider;
    this.mCurrentRaterProvider = mCurrentRaterProvider;
  }

  /**
   * This static factory has the same effect as the constructor and takes the providers in the same
   * order.
   */
  public static MembersInjector<PlaybackBarManager> create(
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider,
      Provider<SkinManager> mSkinManagerProvider,
      Provider<AutomaticAppRate> mCurrentRaterProvider) {
    return new PlaybackBarManager_MembersInjector(
        mConnectionFacadeProvider, mSkinManagerProvider, mCurrentRaterProvider);
  }

  @Override
  public void injectMembers(PlaybackBarManager instance) {
    injectMConnectionFacade(instance, mConnectionFacadeProvider.get());
    injectMSkinManager(instance, mSkinManagerProvider.get());
    injectMCurrentRater(instance, mCurrentRaterProvider.get());
  }

  /**
   * The static setters let a field be set from a value already in hand, without going through a
   * provider.
   */
  public static void injectMConnectionFacade(
      PlaybackBarManager instance, ExxtractorConnectionFacade mConnectionFacade) {
    instance.mConnectionFacade = mConnectionFacade;
  }

  public static void injectMSkinManager(PlaybackBarManager instance, SkinManager mSkinManager) {
    instance.mSkinManager = mSkinManager;
  }

  public static void injectMCurrentRater(
      PlaybackBarManager instance, AutomaticAppRate mCurrentRater) {
    instance.mCurrentRater = mCurrentRater;
  }
}
