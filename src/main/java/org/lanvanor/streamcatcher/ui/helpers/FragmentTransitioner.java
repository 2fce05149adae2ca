package org.lanvanor.streamcatcher.ui.helpers;

import com.lanvanor.audioeverywheresdk.business.model.CustomButton;
import com.lanvanor.audioeverywheresdk.business.model.Location;

/**
 * Host of the screens; fragments call it to move between screens without knowing each other.
 */
public interface FragmentTransitioner {

  void setNavigationMenuEnabled(boolean enabled);

  void startSelectionFragment();

  void startHelpFragment();

  void startChanelListFragment();

  void startChannelSync();

  /**
   * The flag's meaning is left to the implementation; fromOffer marks entry from an offer.
   */
  void startScanningFragment(boolean flag, boolean fromOffer);

  /**
   * Opens scanning for the named channel; scannerIsOff is passed straight through.
   */
  void startScanningFragment(String channelName, boolean fromOffer, boolean scannerIsOff);

  void startAdFragmentWithLocation(Location location);

  void loadPreviousFragment();

  void startDetailFragmentWithContent(CustomButton button);

  void startScanningFragment();
  void startBarcodeScannerFragment();
}
