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
   * showError asks for an error to be shown; automaticScan starts a scan at once.
   */
  void startScanningFragment(boolean showError, boolean automaticScan);

  /**
   * Opens scanning for the given host, with the same two flags.
   */
  void startScanningFragment(String host, boolean showError, boolean automaticScan);

  void startAdFragmentWithLocation(Location location);

  void loadPreviousFragment();

  void startDetailFragmentWithContent(CustomButton button);

  void startScanningFragment();
  void startBarcodeScannerFragment();
}
