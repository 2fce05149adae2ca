/*
 * Fills the injected fields of an AboutFragment, as a Dagger MembersInjector, from three providers
 * held since construction. injectMembers sets the SkinManager inherited from MainFragment through
 * MainFragment_MembersInjector first, then the two fields AboutFragment declares. Each injection
 * calls get() on every provider, so whether fragments share an instance depends on the providers'
 * scope.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.lanvanor.streamcatcher.helpers.DebugInformationRetriever;
import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

/**
 * Dagger injector for AboutFragment: the SkinManager declared in MainFragment and the two fields declared here.
 */
public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<SkinManager> mSkinManagerProvider;

  private final Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider;

  private final Provider<DebugInformationRetriever> mDebugInformationRetrieverProvider;

  public AboutFragment_MembersInjector(
      Provider<SkinManager> mSkinManagerProvider,
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider,
      Provider<DebugInformationRetriever> mDebugInformationRetrieverProvider) {
    this.mSkinManagerProvider = mSkinManagerProvider;
    this.mConnectionFacadeProvider = mConnectionFacadeProvider;
    this.mDebugInformationRetrieverProvider = mDebugInformationRetrieverProvider;
  }

  /**
   * Factory equal to the constructor; the component holds the result and calls injectMembers from
   * AboutFragment.onCreateView.
   */
  public static MembersInjector<AboutFragment> create(
      Provider<SkinManager> mSkinManagerProvider,
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider,
      Provider<DebugInformationRetriever> mDebugInformationRetrieverProvider) {
    return new AboutFragment_MembersInjector(
        mSkinManagerProvider, mConnectionFacadeProvider, mDebugInformationRetrieverProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    MainFragment_MembersInjector.injectMSkinManager(instance, mSkinManagerProvider.get());
    injectMConnectionFacade(instance, mConnectionFacadeProvider.get());
    injectMDebugInformationRetriever(instance, mDebugInformationRetrieverProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private and in this package.
   */
  public static void injectMConnectionFacade(
      AboutFragment instance, ExxtractorConnectionFacade mConnectionFacade) {
    instance.mConnectionFacade = mConnectionFacade;
  }

  /**
   * Same direct write as injectMConnectionFacade; it also lets code set this single field without
   * the other providers.
   */
  public static void injectMDebugInformationRetriever(
      AboutFragment instance, DebugInformationRetriever mDebugInformationRetriever) {
    instance.mDebugInformationRetriever = mDebugInformationRetriever;
  }
}
