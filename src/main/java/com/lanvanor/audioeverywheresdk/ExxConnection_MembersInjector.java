/*
 * Dagger members injector that fills the @Inject MessagingHelper field of an ExxConnection from a
 * Provider, because that field is set after construction instead of through a constructor.
 */
package com.lanvanor.audioeverywheresdk;

import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExxConnection_MembersInjector
    implements MembersInjector<ExxConnection> {
  private final Provider<MessagingHelper> mMessagingHelperProvider;

  public ExxConnection_MembersInjector(Provider<MessagingHelper> mMessagingHelperProvider) {
    this.mMessagingHelperProvider = mMessagingHelperProvider;
  }

  public static MembersInjector<ExxConnection> create(
      Provider<MessagingHelper> mMessagingHelperProvider) {
    return new ExxConnection_MembersInjector(mMessagingHelperProvider);
  }

  @Override
  public void injectMembers(ExxConnection instance) {
    // Asks the provider anew on each call, so whether instances share one helper depends on the
    // provider's scope.
    injectMMessagingHelper(instance, mMessagingHelperProvider.get());
  }

  public static void injectMMessagingHelper(
      ExxConnection instance, MessagingHelper mMessagingHelper) {
    instance.mMessagingHelper = mMessagingHelper;
  }
}
