/*
 * Implements Dagger's MembersInjector to fill a SettingsFragment's injected fields from three
 * providers. Each injectMembers call asks every provider for a value with get(), so the providers'
 * scopes decide whether instances are shared or fresh. The skin manager goes through
 * MainFragment_MembersInjector's static helper, and the other two fields are assigned directly.
 * The static inject methods let a caller set one field without a provider.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.lanvanor.streamcatcher.helpers.DebugInformationRetriever;
import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SkinManager> mSkinManagerProvider;
  private final Provider<DebugInformationRetriever> mDebugInformationRetrieverProvider;
  private final Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider;

  public SettingsFragment_MembersInjector(Provider<SkinManager> mSkinManagerProvider,
      Provider<DebugInformationRetriever> mDebugInformationRetrieverProvider,
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider) {  
    this.mSkinManagerProvider = mSkinManagerProvider;
    this.mDebugInformationRetrieverProvider = mDebugInformationRetrieverProvider;
    this.mConnectionFacadeProvider = mConnectionFacadeProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SkinManager> mSkinManagerProvider,
      Provider<DebugInformationRetriever> mDebugInformationRetrieverProvider,
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider) {  
      return new SettingsFragment_MembersInjector(mSkinManagerProvider, mDebugInformationRetrieverProvider, mConnectionFacadeProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {  
    // The skin manager is written by MainFragment_MembersInjector's helper, not by a field write
    // in this class.
    MainFragment_MembersInjector.injectMSkinManager(instance, mSkinManagerProvider.get());
    instance.mDebugInformationRetriever = mDebugInformationRetrieverProvider.get();
    instance.mConnectionFacade = mConnectionFacadeProvider.get();
  }

  /**
   * Sets only this field and calls no provider, so the caller supplies the value.
   */
  public static void injectMDebugInformationRetriever(SettingsFragment instance, DebugInformationRetriever mDebugInformationRetriever) {  
    instance.mDebugInformationRetriever = mDebugInformationRetriever;
  }

  public static void injectMConnectionFacade(SettingsFragment instance, ExxtractorConnectionFacade mConnectionFacade) {  
    instance.mConnectionFacade = mConnectionFacade;
  }
}
