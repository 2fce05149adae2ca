/*
 * Fills the injected fields of a BarcodeScannerFragment, as a Dagger MembersInjector.
 * injectMembers sets the SkinManager inherited from MainFragment through
 * MainFragment_MembersInjector, then the facade declared by the fragment, calling get() on each
 * provider for every injection.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

/**
 * Dagger injector for BarcodeScannerFragment: the SkinManager declared in MainFragment and the facade declared here.
 */
public final class BarcodeScannerFragment_MembersInjector implements MembersInjector<BarcodeScannerFragment> {
  private final Provider<SkinManager> mSkinManagerProvider;

  private final Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider;

  public BarcodeScannerFragment_MembersInjector(
      Provider<SkinManager> mSkinManagerProvider,
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider) {
    this.mSkinManagerProvider = mSkinManagerProvider;
    this.mConnectionFacadeProvider = mConnectionFacadeProvider;
  }

  /**
   * Factory equal to the constructor.
   */
  public static MembersInjector<BarcodeScannerFragment> create(
      Provider<SkinManager> mSkinManagerProvider,
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider) {
    return new BarcodeScannerFragment_MembersInjector(mSkinManagerProvider, mConnectionFacadeProvider);
  }

  @Override
  public void injectMembers(BarcodeScannerFragment instance) {
    MainFragment_MembersInjector.injectMSkinManager(instance, mSkinManagerProvider.get());
    injectMConnectionFacade(instance, mConnectionFacadeProvider.get());
  }

  /**
   * Writes the field directly, so it must stay non-private and in this package.
   */
  public static void injectMConnectionFacade(
      BarcodeScannerFragment instance, ExxtractorConnectionFacade mConnectionFacade) {
    instance.mConnectionFacade = mConnectionFacade;
  }
}
