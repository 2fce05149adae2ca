package org.lanvanor.streamcatcher.helpers;

import android.content.Context;
import android.os.Build;

import javax.inject.Inject;

import org.lanvanor.streamcatcher.R;
import org.lanvanor.streamcatcher.helpers.logic.networking.NetworkingHelper;
import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;
import org.lanvanor.streamcatcher.ui.helpers.SkinManager;

public class DebugInformationRetriever {

    private static final String APPLICATION_VERSION = "5.4.7";

    @Inject
    ExxtractorConnectionFacade mConnectionFacade;

    @Inject
    NetworkingHelper mCurrentNetworkingHelper;

    public DebugInformationRetriever() {
        // Field injection happens here, so both injected members are usable as soon as the
        // constructor returns.
        AudioEverywhereApplication.getComponent().inject(DebugInformationRetriever.this);
    }

    public String getDebugInformationForContext(Context context, SkinManager skinManager) {
        // Argument order must match the placeholders of R.string.debugInformation exactly;
        // reordering shifts every value in the output.
        return String.format(context.getString(R.string.debugInformation),
                APPLICATION_VERSION,
                Build.VERSION.SDK_INT,
                getDeviceArchitecture(),
                mConnectionFacade.getProfile() != null
                        && mConnectionFacade.getProfile().getmAssets() != null
                        && mConnectionFacade.getProfile().getmAssets().getmWelcomeAd() != null
                        ? mConnectionFacade.getProfile().getmAssets().getmWelcomeAd().getmExxtractorUniqueIdentifier()
                        : getDeviceName(),
                getDeviceWirelessIpAddress(),
                retrieveWirelessSsid(context),
                getCurrentActiveNetwork(context),
                mConnectionFacade.getCurrentExxtractorVersion(context),
                skinManager.getExxtractorIdentifier(),
                Build.MANUFACTURER,
                Build.FINGERPRINT, getDeviceEthernetIpAddress(),
                mConnectionFacade.isScanOverEthernet() ? context.getString(R.string.warning_cancel_download_yes) :
                        context.getString(R.string.warning_cancel_download_no));
    }

    /**
     * Method that retrieves the type of connection of the device and returns it.
     *
     * @return A string describing the active connection.
     */
    private String getCurrentActiveNetwork(Context context) {
        return mCurrentNetworkingHelper.retrieveCurrentActiveNetwork(context);
    }

    /**
     * Method used to retrieve the Wireless SSID that the device is currently connected to.
     *
     * @return A string containing the name of the wireless network.
     */
    private String retrieveWirelessSsid(Context context) {
        return mCurrentNetworkingHelper.retrieveWirelessSsid(context);
    }

    /**
     * Method that retrieves the IP Address from the ethernet connection.
     *
     * @return The IP address
     */
    private String getDeviceEthernetIpAddress() {
        return mCurrentNetworkingHelper.retrieveIPAddressFromEthernet();
    }

    /**
     * Method for retrieving the Current Device IP Address from the network interface.
     *
     * @return A string containing the Current IP Address of the device.
     */
    private String getDeviceWirelessIpAddress() {
        return mCurrentNetworkingHelper.retrieveIpAddressFromNetworkInterface();
    }

    /**
     * Utility method used to retrieve the device architecture of the current Android device.
     *
     * @return A string containing the device architecture information.
     */
    private String getDeviceArchitecture() {
        StringBuilder stringBuilder = new StringBuilder(128);
        // Every ABI is followed by " - ", including the last, e.g. "arm64-v8a - armeabi-v7a - ".
        for (String architecture : Build.SUPPORTED_ABIS) {
            stringBuilder.append(architecture).append(" - ");
        }
        return stringBuilder.toString();
    }

    /**
     * Method that retrieves the device manufacturer and the device model information.
     *
     * @return A string with the device manufacturer and device model.
     */
    private String getDeviceName() {
        StringBuilder builder = new StringBuilder(128);
        return builder.append(Build.MANUFACTURER).append(" ").append(Build.MODEL).toString();
    }
}
