/*
 * A Dagger MembersInjector that sets the single @Inject field of a QRCodeScannerManager, the
 * connection facade, from a provider stored at construction. Each injectMembers call resolves the
 * provider anew and assigns the result through a static setter. That setter can reach the
 * package-private field because both classes share a package.
 */
package org.lanvanor.streamcatcher.helpers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QRCodeScannerManager_MembersInjector
    implements MembersInjector<QRCodeScannerManager> {
  private final Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider;

  public QRCodeScannerManager_MembersInjector(
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider) {
    this.mConnectionFacadeProvider = mConnectionFacadeProvider;
  }

  /**
   * This static factory has the same effect as calling the constructor with the same provider.
   */
  public static MembersInjector<QRCodeScannerManager> create(
      Provider<ExxtractorConnectionFacade> mConnectionFacadeProvider) {
    return new QRCodeScannerManager_MembersInjector(mConnectionFacadeProvider);
  }

  @Override
  public void injectMembers(QRCodeScannerManager instance) {
    injectMConnectionFacade(instance, mConnectionFacadeProvider.get());
  }

  public static void injectMConnectionFacade(
      QRCodeScannerManager instance, ExxtractorConnectionFacade mConnectionFacade) {
    instance.mConnectionFacade = mConnectionFacade;
  }
}
