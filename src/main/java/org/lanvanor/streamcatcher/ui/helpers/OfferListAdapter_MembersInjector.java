/*
 * Dagger members injector for OfferListAdapter. It holds one provider per injected field, and
 * injectMembers takes a value from each provider and assigns it straight into the package-visible
 * fields, the skin manager first and then the connection facade. The static inject methods set
 * each field on its own, and create is a static factory for the injector.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;

public final class OfferListAdapter_MembersInjector
    implements MembersInjector<OfferListAdapter> {

  private final Provider<SkinManager> mSkinManagerProvider;
  private final Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider;

  public OfferListAdapter_MembersInjector(Provider<SkinManager> mSkinManagerProvider,
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider) {
    this.mSkinManagerProvider = mSkinManagerProvider;
    this.mConnectionFacadeProvider = mConnectionFacadeProvider;
  }

  public static MembersInjector<OfferListAdapter> create(
      Provider<SkinManager> mSkinManagerProvider,
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider) {
    return new OfferListAdapter_MembersInjector(mSkinManagerProvider, mConnectionFacadeProvider);
  }

  @Override
  public void injectMembers(OfferListAdapter instance) {
    // Each injection asks the providers anew, so whether instances are shared is decided by the
    // providers rather than here.
    injectMSkinManager(instance, mSkinManagerProvider.get());
    injectMConnectionFacade(instance, mConnectionFacadeProvider.get());
  }

  public static void injectMSkinManager(OfferListAdapter instance, SkinManager mSkinManager) {
    instance.mSkinManager = mSkinManager;
  }

  public static void injectMConnectionFacade(OfferListAdapter instance,
      ExxtractorConnectionFacade mConnectionFacade) {
    instance.mConnectionFacade = mConnectionFacade;
  }
}
