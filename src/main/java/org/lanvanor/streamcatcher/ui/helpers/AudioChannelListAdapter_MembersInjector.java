/*
 * Implements Dagger's MembersInjector for the list adapter by assigning its skin manager and
 * connection facade. injectMembers calls get() on both providers on every call, so the providers'
 * scopes decide whether instances are shared. The static inject methods set a single field from a
 * value the caller gives.
 */
package org.lanvanor.streamcatcher.ui.helpers;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;

public final class AudioChannelListAdapter_MembersInjector implements MembersInjector<AudioChannelListAdapter> {
  private final Provider<SkinManager> mSkinManagerProvider;
  private final Provider<ExxtractorConnectionFacade> mExxtractorConnectionFacadeProvider;

  public AudioChannelListAdapter_MembersInjector(Provider<SkinManager> mSkinManagerProvider,
      Provider<ExxtractorConnectionFacade> mExxtractorConnectionFacadeProvider) {  
    this.mSkinManagerProvider = mSkinManagerProvider;
    this.mExxtractorConnectionFacadeProvider = mExxtractorConnectionFacadeProvider;
  }

  public static MembersInjector<AudioChannelListAdapter> create(
      Provider<SkinManager> mSkinManagerProvider,
      Provider<ExxtractorConnectionFacade> mExxtractorConnectionFacadeProvider) {  
      return new AudioChannelListAdapter_MembersInjector(mSkinManagerProvider, mExxtractorConnectionFacadeProvider);
  }

  @Override
  public void injectMembers(AudioChannelListAdapter instance) {  
    instance.mSkinManager = mSkinManagerProvider.get();
    instance.mExxtractorConnectionFacade = mExxtractorConnectionFacadeProvider.get();
  }

  /**
   * Writes only this field and uses no provider.
   */
  public static void injectMSkinManager(AudioChannelListAdapter instance, SkinManager mSkinManager) {  
    instance.mSkinManager = mSkinManager;
  }

  public static void injectMExxtractorConnectionFacade(AudioChannelListAdapter instance, ExxtractorConnectionFacade mExxtractorConnectionFacade) {  
    instance.mExxtractorConnectionFacade = mExxtractorConnectionFacade;
  }
}
