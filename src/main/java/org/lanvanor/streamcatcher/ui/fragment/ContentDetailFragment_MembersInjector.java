/*
 * Implements Dagger's MembersInjector for ContentDetailFragment, keeping one provider per injected
 * field and writing each provided value straight into the fragment's fields. It holds two skin
 * manager providers because the fragment and its superclass each declare their own skin manager
 * field, and injectMembers fills the superclass field first.
 */
package org.lanvanor.streamcatcher.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.lanvanor.streamcatcher.ui.helpers.PdfLoaderHelper;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

public final class ContentDetailFragment_MembersInjector implements MembersInjector<ContentDetailFragment> {
  private final Provider<SkinManager> mainSkinManagerProvider;

  private final Provider<SkinManager> skinManagerProvider;

  private final Provider<PdfLoaderHelper> loaderHelperProvider;

  /**
   * Stores the providers only; no value is fetched until injectMembers runs.
   */
  public ContentDetailFragment_MembersInjector(Provider<SkinManager> mainSkinManagerProvider, Provider<SkinManager> skinManagerProvider, Provider<PdfLoaderHelper> loaderHelperProvider) {  
    this.mainSkinManagerProvider = mainSkinManagerProvider;
    this.skinManagerProvider = skinManagerProvider;
    this.loaderHelperProvider = loaderHelperProvider;
  }

  public static MembersInjector<ContentDetailFragment> create(Provider<SkinManager> mainSkinManagerProvider, Provider<SkinManager> skinManagerProvider, Provider<PdfLoaderHelper> loaderHelperProvider) {  
      return new ContentDetailFragment_MembersInjector(mainSkinManagerProvider, skinManagerProvider, loaderHelperProvider);
  }

  @Override
  public void injectMembers(ContentDetailFragment instance) {  
    // Each get() call can return a different instance, depending on how the provider is scoped, so
    // the two skin manager fields are not guaranteed to hold the same object.
    MainFragment_MembersInjector.injectMSkinManager(instance, mainSkinManagerProvider.get());
    injectMSkinManager(instance, skinManagerProvider.get());
    injectMLoaderHelper(instance, loaderHelperProvider.get());
  }

  /**
   * Static, so a field can be set without building an injector instance.
   */
  public static void injectMSkinManager(ContentDetailFragment instance, SkinManager mSkinManager) {  
    instance.mSkinManager = mSkinManager;
  }

  public static void injectMLoaderHelper(ContentDetailFragment instance, PdfLoaderHelper mLoaderHelper) {  
    instance.mLoaderHelper = mLoaderHelper;
  }
}
