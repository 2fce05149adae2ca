/*
 * Fills the three injected fields of an ExxtractorConnectionFacade from Dagger providers.
 * injectMembers asks each provider for a value at call time, in the order real connection, demo
 * connection, rater, and writes it straight into the field. This works because the facade's fields
 * are package-private and this class is in the same package. The static inject methods let a
 * caller set a single field without building an injector.
 */
package org.lanvanor.streamcatcher.helpers;

import com.lanvanor.audioeverywheresdk.ExxtractorConnection;
import com.lanvanor.demomode.DemoExxtractorConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class ExxtractorConnectionFacade_MembersInjector
        implements MembersInjector<ExxtractorConnectionFacade> {
  /**
   * One provider per injected field. Each get() may return a new or a shared instance, depending
   * on how the binding is scoped.
   */
  private final Provider<ExxtractorConnection> mRealExxtractorConnectionProvider;

  private final Provider<DemoExxtractorConnection> mDemoExxtractorConnectionProvider;

  private final Provider<AutomaticAppRate> mCurrentRaterProvider;

  public ExxtractorConnectionFacade_MembersInjector(
      Provider<ExxtractorConnection> mRealExxtractorConnectionProvider,
      Provider<DemoExxtractorConnection> mDemoExxtractorConnectionProvider,
      Provider<AutomaticAppRate> mCurrentRaterProvider) {
    this.mRealExxtractorConnectionProvider = mRealExxtractorConnectionProvider;
    this.mDemoExxtractorConnectionProvider = mDemoExxtractorConnectionProvider;
    this.mCurrentRaterProvider = mCurrentRaterProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<ExxtractorConnectionFacade> create(
      Provider<ExxtractorConnection> mRealExxtractorConnectionProvider,
      Provider<DemoExxtractorConnection> mDemoExxtractorConnectionProvider,
      Provider<AutomaticAppRate> mCurrentRaterProvider) {
    return new ExxtractorConnectionFacade_MembersInjector(
        mRealExxtractorConnectionProvider,
        mDemoExxtractorConnectionProvider,
        mCurrentRaterProvider);
  }

  @Override
  public void injectMembers(ExxtractorConnectionFacade instance) {
    // Providers are resolved here on every injection, not when the injector is created.
    injectMRealExxtractorConnection(instance, mRealExxtractorConnectionProvider.get());
    injectMDemoExxtractorConnection(instance, mDemoExxtractorConnectionProvider.get());
    injectMCurrentRater(instance, mCurrentRaterProvider.get());
  }

  public static void injectMRealExxtractorConnection(
      ExxtractorConnectionFacade instance,
      ExxtractorConnection mRealExxtractorConnection) {
    instance.mRealExxtractorConnection = mRealExxtractorConnection;
  }

  public static void injectMDemoExxtractorConnection(
      ExxtractorConnectionFacade instance,
      DemoExxtractorConnection mDemoExxtractorConnection) {
    instance.mDemoExxtractorConnection = mDemoExxtractorConnection;
  }

  public static void injectMCurrentRater(
      ExxtractorConnectionFacade instance, AutomaticAppRate mCurrentRater) {
    instance.mCurrentRater = mCurrentRater;
  }
}
