/*
 * Injects DemoExxtractorConnection's dependencies for Dagger. When injectMembers runs, it takes
 * one MessagingHelper and one ExxtractorVersionHelper from its providers. The messaging helper is
 * written through the base class's injector. The version helper is written directly into the demo
 * class's own field.
 */
package com.lanvanor.demomode;

import com.lanvanor.audioeverywheresdk.ExxConnection_MembersInjector;
import com.lanvanor.audioeverywheresdk.helper.logic.ExxtractorVersionHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.MessagingHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DemoExxtractorConnection_MembersInjector implements MembersInjector<DemoExxtractorConnection> {
  private final Provider<MessagingHelper> mMessagingHelperProvider;
  private final Provider<ExxtractorVersionHelper> mVersionHelperProvider;

  public DemoExxtractorConnection_MembersInjector(
      Provider<MessagingHelper> mMessagingHelperProvider,
      Provider<ExxtractorVersionHelper> mVersionHelperProvider) {
    this.mMessagingHelperProvider = mMessagingHelperProvider;
    this.mVersionHelperProvider = mVersionHelperProvider;
  }

  public static MembersInjector<DemoExxtractorConnection> create(
      Provider<MessagingHelper> mMessagingHelperProvider,
      Provider<ExxtractorVersionHelper> mVersionHelperProvider) {
    return new DemoExxtractorConnection_MembersInjector(
        mMessagingHelperProvider, mVersionHelperProvider);
  }

  @Override
  public void injectMembers(DemoExxtractorConnection instance) {
    // The base class injector is called first so the inherited field is set before the subclass
    // field.
    ExxConnection_MembersInjector.injectMMessagingHelper(
        instance, mMessagingHelperProvider.get());
    injectMVersionHelper(instance, mVersionHelperProvider.get());
  }

  public static void injectMVersionHelper(
      DemoExxtractorConnection instance, ExxtractorVersionHelper mVersionHelper) {
    // A direct write works because mVersionHelper has package access and this injector sits in the
    // same package.
    instance.mVersionHelper = mVersionHelper;
  }
}
