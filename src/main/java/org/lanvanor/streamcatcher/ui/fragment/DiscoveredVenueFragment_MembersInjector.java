/*
 * Injects DiscoveredVenueFragment's three dependencies from providers: the skin manager, the
 * connection facade and the tracker. injectMembers takes one instance from each provider per call
 * and writes it straight into the fragment's package-visible fields. The skin manager goes through
 * MainFragment_MembersInjector's static helper, because that field belongs to an ancestor class.
 * The other two fields use the static methods at the end of this class.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.lanvanor.streamcatcher.bussines.AppTracking;
import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

public final class DiscoveredVenueFragment_MembersInjector
    implements MembersInjector<DiscoveredVenueFragment> {
  private final Provider<SkinManager> mSkinManagerProvider;

  private final Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider;

  private final Provider<AppTracking> mAppTrackingProvider;

  public DiscoveredVenueFragment_MembersInjector(
      Provider<SkinManager> mSkinManagerProvider,
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider,
      Provider<AppTracking> mAppTrackingProvider) {
    this.mSkinManagerProvider = mSkinManagerProvider;
    this.mConnectionFacadeProvider = mConnectionFacadeProvider;
    this.mAppTrackingProvider = mAppTrackingProvider;
  }

  /**
   * Factory with the same effect as the constructor; the providers are kept and only read when
   * injectMembers runs.
   */
  public static MembersInjector<DiscoveredVenueFragment> create(
      Provider<SkinManager> mSkinManagerProvider,
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider,
      Provider<AppTracking> mAppTrackingProvider) {
    return new DiscoveredVenueFragment_MembersInjector(
        mSkinManagerProvider, mConnectionFacadeProvider, mAppTrackingProvider);
  }

  @Override
  public void injectMembers(DiscoveredVenueFragment instance) {
    // The ancestor's field is set first, then this class's own two fields; each get() may yield a
    // new or a shared instance, depending on the provider.
    MainFragment_MembersInjector.injectMSkinManager(instance, mSkinManagerProvider.get());
    injectMConnectionFacade(instance, mConnectionFacadeProvider.get());
    injectMAppTracking(instance, mAppTrackingProvider.get());
  }

  /**
   * Static so it can be called without an injector instance; it assigns the field as given, null
   * included.
   */
  public static void injectMConnectionFacade(
      DiscoveredVenueFragment instance, ExxtractorConnectionFacade mConnectionFacade) {
    instance.mConnectionFacade = mConnectionFacade;
  }

  public static void injectMAppTracking(DiscoveredVenueFragment instance, AppTracking mAppTracking) {
    instance.mAppTracking = mAppTracking;
  }
}
