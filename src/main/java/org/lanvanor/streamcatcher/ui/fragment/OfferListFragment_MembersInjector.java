/*
 * Dagger MembersInjector for OfferListFragment: injectMembers takes one value from each provider
 * and assigns the connection facade and skin manager fields directly. The static setters can do
 * this because the fields are public or package-visible and this class is in the fragment's
 * package.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

public final class OfferListFragment_MembersInjector
    implements MembersInjector<OfferListFragment> {
  private final Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider;

  private final Provider<SkinManager> mSkinManagerProvider;

  public OfferListFragment_MembersInjector(
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider,
      Provider<SkinManager> mSkinManagerProvider) {
    this.mConnectionFacadeProvider = mConnectionFacadeProvider;
    this.mSkinManagerProvider = mSkinManagerProvider;
  }

  public static MembersInjector<OfferListFragment> create(
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider,
      Provider<SkinManager> mSkinManagerProvider) {
    return new OfferListFragment_MembersInjector(mConnectionFacadeProvider, mSkinManagerProvider);
  }

  @Override
  public void injectMembers(OfferListFragment instance) {
    // The facade is set before the skin manager; get() is called once on each provider per
    // injectMembers call.
    injectMConnectionFacade(instance, mConnectionFacadeProvider.get());
    injectMSkinManager(instance, mSkinManagerProvider.get());
  }

  public static void injectMConnectionFacade(
      OfferListFragment instance, ExxtractorConnectionFacade mConnectionFacade) {
    instance.mConnectionFacade = mConnectionFacade;
  }

  public static void injectMSkinManager(
      OfferListFragment instance, SkinManager mSkinManager) {
    instance.mSkinManager = mSkinManager;
  }
}
