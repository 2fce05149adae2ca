/*
 * Dagger MembersInjector for ScanningFragment that fills a skin manager, a connection facade and a
 * networking helper from three providers. Because a ScanningFragment is passed to
 * MainFragment_MembersInjector.injectMSkinManager, it is a MainFragment subclass, and its
 * inherited mSkinManager is set through that class's static setter rather than one here. The other
 * two fields are set by this class's own static methods, which reach them through the shared
 * package.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.helpers.logic.networking.NetworkingHelper;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

public final class ScanningFragment_MembersInjector
    implements MembersInjector<ScanningFragment> {
  private final Provider<SkinManager> mSkinManagerProvider;

  private final Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider;

  private final Provider<NetworkingHelper> mNetworkingHelperProvider;

  public ScanningFragment_MembersInjector(
      Provider<SkinManager> mSkinManagerProvider,
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider,
      Provider<NetworkingHelper> mNetworkingHelperProvider) {
    this.mSkinManagerProvider = mSkinManagerProvider;
    this.mConnectionFacadeProvider = mConnectionFacadeProvider;
    this.mNetworkingHelperProvider = mNetworkingHelperProvider;
  }

  public static MembersInjector<ScanningFragment> create(
      Provider<SkinManager> mSkinManagerProvider,
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider,
      Provider<NetworkingHelper> mNetworkingHelperProvider) {
    return new ScanningFragment_MembersInjector(
        mSkinManagerProvider, mConnectionFacadeProvider, mNetworkingHelperProvider);
  }

  @Override
  public void injectMembers(ScanningFragment instance) {
    // The inherited field is filled first, then the fragment's own fields, with get() called once
    // on each provider per call.
    MainFragment_MembersInjector.injectMSkinManager(instance, mSkinManagerProvider.get());
    injectMConnectionFacade(instance, mConnectionFacadeProvider.get());
    injectMNetworkingHelper(instance, mNetworkingHelperProvider.get());
  }

  public static void injectMConnectionFacade(
      ScanningFragment instance, ExxtractorConnectionFacade mConnectionFacade) {
    instance.mConnectionFacade = mConnectionFacade;
  }

  public static void injectMNetworkingHelper(
      ScanningFragment instance, NetworkingHelper mNetworkingHelper) {
    instance.mNetworkingHelper = mNetworkingHelper;
  }
}
