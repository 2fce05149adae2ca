/*
 * Fills the three @Inject fields of an InformationFragment from stored providers. The constructor
 * and create only keep the providers. Each injectMembers call asks every provider for one value
 * and assigns it through the static per-field methods, which can also be called on their own.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.lanvanor.streamcatcher.helpers.ExxtractorConnectionFacade;
import org.lanvanor.streamcatcher.ui.helpers.PdfLoaderHelper;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

public final class InformationFragment_MembersInjector implements MembersInjector<InformationFragment> {
  private final Provider<SkinManager> mSkinManagerProvider;

  private final Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider;

  private final Provider<PdfLoaderHelper> mPdfLoaderProvider;

  /**
   * Only stores the providers without calling them, so no dependency is created until
   * injectMembers runs.
   */
  public InformationFragment_MembersInjector(
      Provider<SkinManager> mSkinManagerProvider, 
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider, 
      Provider<PdfLoaderHelper> mPdfLoaderProvider) {
    this.mSkinManagerProvider = mSkinManagerProvider;
    this.mConnectionFacadeProvider = mConnectionFacadeProvider;
    this.mPdfLoaderProvider = mPdfLoaderProvider;
  }

  public static MembersInjector<InformationFragment> create(
      Provider<SkinManager> mSkinManagerProvider, 
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider, 
      Provider<PdfLoaderHelper> mPdfLoaderProvider) {
    return new InformationFragment_MembersInjector(
        mSkinManagerProvider, mConnectionFacadeProvider, mPdfLoaderProvider);
  }

  @Override
  public void injectMembers(InformationFragment instance) {
    // Fields are set in the order SkinManager, facade, PDF loader. Each get may return a new or a
    // shared instance, depending on how the provider is scoped.
    injectMSkinManager(instance, mSkinManagerProvider.get());
    injectMConnectionFacade(instance, mConnectionFacadeProvider.get());
    injectMPdfLoader(instance, mPdfLoaderProvider.get());
  }

  public static void injectMSkinManager(InformationFragment instance, SkinManager mSkinManager) {
    instance.mSkinManager = mSkinManager;
  }

  public static void injectMConnectionFacade(InformationFragment instance, ExxtractorConnectionFacade mConnectionFacade) {
    instance.mConnectionFacade = mConnectionFacade;
  }

  public static void injectMPdfLoader(InformationFragment instance, PdfLoaderHelper mPdfLoader) {
    instance.mPdfLoader = mPdfLoader;
  }
}
