/*
 * Assigns the two injected fields of an ExxChannelManager from Dagger providers. injectMembers
 * asks each provider once per call, the messaging helper first and then the service factory. The
 * static methods set one field directly, which requires those fields to be visible within the
 * package.
 */
package com.lanvanor.audioeverywheresdk;

import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExxChannelManager_MembersInjector implements MembersInjector<ExxChannelManager> {
  private final Provider<MessagingHelper> mMessagingHelperProvider;

  private final Provider<ExxtractorWebServiceFactory> mServiceFactoryProvider;

  public ExxChannelManager_MembersInjector(
      Provider<MessagingHelper> mMessagingHelperProvider,
      Provider<ExxtractorWebServiceFactory> mServiceFactoryProvider) {
    this.mMessagingHelperProvider = mMessagingHelperProvider;
    this.mServiceFactoryProvider = mServiceFactoryProvider;
  }

  public static MembersInjector<ExxChannelManager> create(
      Provider<MessagingHelper> mMessagingHelperProvider,
      Provider<ExxtractorWebServiceFactory> mServiceFactoryProvider) {
    return new ExxChannelManager_MembersInjector(mMessagingHelperProvider, mServiceFactoryProvider);
  }

  /**
   * Each call fetches from both providers again, so an instance injected a second time gets
   * whatever the providers return then.
   */
  @Override
  public void injectMembers(ExxChannelManager instance) {
    injectMMessagingHelper(instance, mMessagingHelperProvider.get());
    injectMServiceFactory(instance, mServiceFactoryProvider.get());
  }

  public static void injectMMessagingHelper(
      ExxChannelManager instance, MessagingHelper mMessagingHelper) {
    instance.mMessagingHelper = mMessagingHelper;
  }

  public static void injectMServiceFactory(
      ExxChannelManager instance, ExxtractorWebServiceFactory mServiceFactory) {
    instance.mServiceFactory = mServiceFactory;
  }
}
