/*
 * Implements Dagger's MembersInjector for DebugScreenFragment, keeping a provider for the skin
 * manager field declared in MainFragment and one for the debug information retriever.
 * injectMembers takes one value from each provider and assigns it straight to the fragment's
 * fields.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.lanvanor.streamcatcher.helpers.DebugInformationRetriever;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

public final class DebugScreenFragment_MembersInjector implements MembersInjector<DebugScreenFragment> {
  private final Provider<SkinManager> mSkinManagerProvider;

  private final Provider<DebugInformationRetriever> debugInformationRetrieverProvider;

  /**
   * Stores the providers only; values are fetched later, once per injectMembers call.
   */
  public DebugScreenFragment_MembersInjector(Provider<SkinManager> mSkinManagerProvider, Provider<DebugInformationRetriever> debugInformationRetrieverProvider) {  
    this.mSkinManagerProvider = mSkinManagerProvider;
    this.debugInformationRetrieverProvider = debugInformationRetrieverProvider;
  }

  public static MembersInjector<DebugScreenFragment> create(Provider<SkinManager> mSkinManagerProvider, Provider<DebugInformationRetriever> debugInformationRetrieverProvider) {  
      return new DebugScreenFragment_MembersInjector(mSkinManagerProvider, debugInformationRetrieverProvider);
  }

  @Override
  public void injectMembers(DebugScreenFragment instance) {  
    // The skin manager goes through MainFragment_MembersInjector because that field belongs to the
    // superclass, so this class writes only the retriever itself.
    MainFragment_MembersInjector.injectMSkinManager(instance, mSkinManagerProvider.get());
    injectMDebugInformationRetriever(instance, debugInformationRetrieverProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance.
   */
  public static void injectMDebugInformationRetriever(DebugScreenFragment instance, DebugInformationRetriever mDebugInformationRetriever) {  
    instance.mDebugInformationRetriever = mDebugInformationRetriever;
  }
}
