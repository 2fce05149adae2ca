/*
 * Fills PlaybackService's mMessagingHelper field. injectMembers takes one value from the held
 * provider and passes it to the static setter, which the component also calls directly with its
 * own shared instance.
 */
package com.lanvanor.audioeverywheresdk.business.services;

import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaybackService_MembersInjector implements MembersInjector<PlaybackService> {
  private final Provider<MessagingHelper> mMessagingHelperProvider;

  public PlaybackService_MembersInjector(Provider<MessagingHelper> mMessagingHelperProvider) {
    this.mMessagingHelperProvider = mMessagingHelperProvider;
  }

  public static MembersInjector<PlaybackService> create(
      Provider<MessagingHelper> mMessagingHelperProvider) {
    return new PlaybackService_MembersInjector(mMessagingHelperProvider);
  }

  @Override
  public void injectMembers(PlaybackService instance) {
    injectMMessagingHelper(instance, mMessagingHelperProvider.get());
  }

  /**
   * Writes the field directly with no null check, so whatever is passed, including null, replaces
   * the current value.
   */
  public static void injectMMessagingHelper(PlaybackService instance,
      MessagingHelper mMessagingHelper) {
    instance.mMessagingHelper = mMessagingHelper;
  }
}
