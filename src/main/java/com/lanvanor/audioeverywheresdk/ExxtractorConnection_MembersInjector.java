/*
 * Dagger members injector for ExxtractorConnection: injectMembers pulls one value from each of
 * three providers and writes it into the matching field. It reuses the parent injector's static
 * method for the MessagingHelper field inherited from ExxConnection, and its own static methods
 * for the web service factory and version helper.
 */
package com.lanvanor.audioeverywheresdk;

import com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExxtractorConnection_MembersInjector
    implements MembersInjector<ExxtractorConnection> {
  private final Provider<MessagingHelper> mMessagingHelperProvider;

  private final Provider<ExxtractorWebServiceFactory> mServiceFactoryProvider;

  private final Provider<ExxtractorVersionHelper> mVersionHelperProvider;

  public ExxtractorConnection_MembersInjector(
      Provider<MessagingHelper> mMessagingHelperProvider,
      Provider<ExxtractorWebServiceFactory> mServiceFactoryProvider,
      Provider<ExxtractorVersionHelper> mVersionHelperProvider) {
    this.mMessagingHelperProvider = mMessagingHelperProvider;
    this.mServiceFactoryProvider = mServiceFactoryProvider;
    this.mVersionHelperProvider = mVersionHelperProvider;
  }

  /**
   * Static factory with the same effect as the constructor; the three providers must be passed in
   * the same order.
   */
  public static MembersInjector<ExxtractorConnection> create(
      Provider<MessagingHelper> mMessagingHelperProvider,
      Provider<ExxtractorWebServiceFactory> mServiceFactoryProvider,
      Provider<ExxtractorVersionHelper> mVersionHelperProvider) {
    return new ExxtractorConnection_MembersInjector(
        mMessagingHelperProvider, mServiceFactoryProvider, mVersionHelperProvider);
  }

  @Override
  public void injectMembers(ExxtractorConnection instance) {
    // Delegates to ExxConnection_MembersInjector so the inherited field is written by the same
    // code as for a plain ExxConnection; it runs before the two subclass fields are set.
    ExxConnection_MembersInjector.injectMMessagingHelper(instance, mMessagingHelperProvider.get());
    injectMServiceFactory(instance, mServiceFactoryProvider.get());
    injectMVersionHelper(instance, mVersionHelperProvider.get());
  }

  public static void injectMServiceFactory(
      ExxtractorConnection instance, ExxtractorWebServiceFactory mServiceFactory) {
    instance.mServiceFactory = mServiceFactory;
  }

  public static void injectMVersionHelper(
      ExxtractorConnection instance, ExxtractorVersionHelper mVersionHelper) {
    instance.mVersionHelper = mVersionHelper;
  }
}
