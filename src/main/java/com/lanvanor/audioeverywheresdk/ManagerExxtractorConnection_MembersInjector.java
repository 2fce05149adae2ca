/*
 * Fills the two @Inject fields of ManagerExxtractorConnection, mVersionHelper and mServiceFactory.
 * On each injectMembers call it takes a value from each Provider and assigns it straight to the
 * package-visible field.
 */
package com.lanvanor.audioeverywheresdk;

import com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper;
import com.lanvanor.audioeverywheresdk.webservices.app.ExxtractorWebServiceFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagerExxtractorConnection_MembersInjector implements MembersInjector<ManagerExxtractorConnection> {
  private final Provider<ExxtractorVersionHelper> mVersionHelperProvider;

  private final Provider<ExxtractorWebServiceFactory> mServiceFactoryProvider;

  public ManagerExxtractorConnection_MembersInjector(
      Provider<ExxtractorVersionHelper> mVersionHelperProvider,
      Provider<ExxtractorWebServiceFactory> mServiceFactoryProvider) {
    this.mVersionHelperProvider = mVersionHelperProvider;
    this.mServiceFactoryProvider = mServiceFactoryProvider;
  }

  public static MembersInjector<ManagerExxtractorConnection> create(
      Provider<ExxtractorVersionHelper> mVersionHelperProvider,
      Provider<ExxtractorWebServiceFactory> mServiceFactoryProvider) {
    return new ManagerExxtractorConnection_MembersInjector(mVersionHelperProvider, mServiceFactoryProvider);
  }

  @Override
  public void injectMembers(ManagerExxtractorConnection instance) {
    // Get is called on each provider for every injection. Whether instances are shared depends on
    // how each provider is scoped.
    injectMVersionHelper(instance, mVersionHelperProvider.get());
    injectMServiceFactory(instance, mServiceFactoryProvider.get());
  }

  /**
   * Static, so a caller can set this one field without holding an injector.
   */
  public static void injectMVersionHelper(ManagerExxtractorConnection instance,
      ExxtractorVersionHelper mVersionHelper) {
    instance.mVersionHelper = mVersionHelper;
  }

  public static void injectMServiceFactory(ManagerExxtractorConnection instance,
      ExxtractorWebServiceFactory mServiceFactory) {
    instance.mServiceFactory = mServiceFactory;
  }
}
