/*
 * Sets MainActivity's connection facade, tracking, skin manager and rater fields. It receives one
 * Provider per field at construction, and injectMembers asks each provider for a value and assigns
 * it through a static per-field method. The static setters can also be called directly to put in
 * one value without any provider.
 */
package org.lanvanor.streamcatcher.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.lanvanor.streamcatcher.bussines.AppTracking;
import org.lanvanor.streamcatcher.helpers.AutomaticAppRate;
import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

/**
 * Dagger injector for MainActivity: it sets the four package-private @Inject fields.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * The providers are stored, not resolved, so each injectMembers call asks them afresh.
   */
  private final Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider;

  private final Provider<AppTracking> mAppTrackingProvider;

  private final Provider<SkinManager> mSkinManagerProvider;

  private final Provider<AutomaticAppRate> mCurrentRaterProvider;

  public MainActivity_MembersInjector(
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider,
      Provider<AppTracking> mAppTrackingProvider,
      Provider<SkinManager> mSkinManagerProvider,
      Provider<AutomaticAppRate> mCurrentRaterProvider) {
    this.mConnectionFacadeProvider = mConnectionFacadeProvider;
    this.mAppTrackingProvider = mAppTrackingProvider;
    this.mSkinManagerProvider = mSkinManagerProvider;
    this.mCurrentRaterProvider = mCurrentRaterProvider;
  }

  /**
   * Static factory equal to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<MainActivity> create(
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider,
      Provider<AppTracking> mAppTrackingProvider,
      Provider<SkinManager> mSkinManagerProvider,
      Provider<AutomaticAppRate> mCurrentRaterProvider) {
    return new MainActivity_MembersInjector(
        mConnectionFacadeProvider, mAppTrackingProvider, mSkinManagerProvider, mCurrentRaterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set in declaration order; each get() decides whether the instance is new or
    // shared, according to how its type is bound.
    injectMConnectionFacade(instance, mConnectionFacadeProvider.get());
    injectMAppTracking(instance, mAppTrackingProvider.get());
    injectMSkinManager(instance, mSkinManagerProvider.get());
    injectMCurrentRater(instance, mCurrentRaterProvider.get());
  }

  /**
   * Assigns the package-private field directly, which requires this class to stay in
   * MainActivity's package.
   */
  public static void injectMConnectionFacade(
      MainActivity instance, ExxtractorConnectionFacade mConnectionFacade) {
    instance.mConnectionFacade = mConnectionFacade;
  }

  public static void injectMAppTracking(MainActivity instance, AppTracking mAppTracking) {
    instance.mAppTracking = mAppTracking;
  }

  public static void injectMSkinManager(MainActivity instance, SkinManager mSkinManager) {
    instance.mSkinManager = mSkinManager;
  }

  /**
   * Injecting again overwrites the previous value without any check.
   */
  public static void injectMCurrentRater(MainActivity instance, AutomaticAppRate mCurrentRater) {
    instance.mCurrentRater = mCurrentRater;
  }
}
