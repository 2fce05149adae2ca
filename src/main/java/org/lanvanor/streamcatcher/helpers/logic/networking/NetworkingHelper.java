/*
 * Queries Android system services and Java network interfaces to describe the device's connection.
 * The active network's kind and validation status come from ConnectivityManager, the Wi-Fi name
 * from WifiManager, and addresses from walking NetworkInterface. Both address getters share one
 * private scan that differs only in a flag. hasInternetAccess reads the context that
 * AudioEverywhereApplication stores, so it needs the application's onCreate to have run.
 */
package org.lanvanor.streamcatcher.helpers.logic.networking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.lanvanor.audioeverywheresdk.helper.logic.NetworkHelper;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;

import org.lanvanor.streamcatcher.ui.AudioEverywhereApplication;

/**
 * Answers the app's questions about the device's network: the active network's kind, the Wi-Fi
 * name, the device's addresses, internet access and host name lookups.
 */
public class NetworkingHelper {
    private static final String LOG_TAG = "NetworkingHelper";

    /**
     * @return the kind of the connected active network as the system names it ("WIFI",
     * "ETHERNET", "MOBILE", ...), or null when no network is connected
     */
    public String retrieveCurrentActiveNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as no connection and gives null.
        return activeNetwork != null && activeNetwork.isConnected() ? activeNetwork.getTypeName() : null;
    }

    /**
     * @return the name of the Wi-Fi network without the quotes the system puts around it
     */
    public String retrieveWirelessSsid(Context context) {
        // The Wi-Fi service is requested through the application context rather than the caller's
        // context.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Every quote character is removed, so "\"Venue\"" becomes "Venue".
        return wifiInfo == null || wifiInfo.getSSID() == null ? null : wifiInfo.getSSID().replace("\"", "");
    }

    /**
     * @return the IPv4 address of the Ethernet interface, or null when it has none
     */
    public String retrieveIPAddressFromEthernet() {
        return retrieveIpv4Address(true);
    }

    /**
     * @return the IPv4 address of the first other interface that has one (the wireless address)
     */
    public String retrieveIpAddressFromNetworkInterface() {
        return retrieveIpv4Address(false);
    }

    /**
     * @return whether the system has validated that the active network reaches the internet
     */
    public Boolean hasInternetAccess() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AudioEverywhereApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // The boxed result is never null; a missing capabilities object gives false.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    /**
     * Runs a blocking name lookup, so it must not run on the main thread.
     *
     * @return the address the host name resolves to, or null when it does not resolve
     */
    public String retrieveIpAddressFromHostname(String hostname) {
        try {
            return InetAddress.getByName(hostname).getHostAddress();
        } catch (UnknownHostException | SecurityException e) {
            Log.i(LOG_TAG, "Unable to resolve " + hostname);
            return null;
        }
    }

    private String retrieveIpv4Address(boolean ethernet) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // The comparison selects only the named Ethernet interface when the flag is true,
                // and every other interface, cellular included, when it is false.
                if (networkInterface.getName().equals(NetworkHelper.ETHERNET_INTERFACE_NAME) != ethernet) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Loopback and IPv6 addresses are skipped; the first match in enumeration
                    // order wins.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failed interface listing is logged, and the method falls through to null.
            Log.e(LOG_TAG, "Error retrieving interfaces", e);
        }
        return null;
    }
}
