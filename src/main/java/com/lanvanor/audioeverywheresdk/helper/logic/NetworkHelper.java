package com.lanvanor.audioeverywheresdk.helper.logic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Help to get Network related information
 */
public class NetworkHelper {

    private static final String LOG_TAG = "NetworkHelper";

    // Variable to keep track if the ethernet is connected or not.
    private static boolean sEthernetIsConnected;

    // Name of the ethernet interface
    public static final String ETHERNET_INTERFACE_NAME = "eth0";

    // The preferred address which the application will scan to discovery
    public static String ipAddress = "";

    /**
     * Ethernet falls back to WiFi when no eth0 IPv4 address is found; any other network type
     * clears the address to "".
     */
    public static String refreshIpAddress(Context context,NetworkInfo activeNetworkInfo){
        switch (activeNetworkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                retrieveWifiIpAddress(context);
                return ipAddress;
            // Wifi and Ethernet cases share ipAddress, so its result always reflects the most
            // recent lookup.
            case ConnectivityManager.TYPE_ETHERNET:
                sEthernetIsConnected = true;

                // Fall back to the WiFi address when no ethernet address was found
                retrieveEthernetIpAddress();

                if(ipAddress == null || ipAddress.isEmpty()) {
                    retrieveWifiIpAddress(context);
                }
                return ipAddress;
            default:
                ipAddress = "";
                return "";
        }
    }

    /**
     * Get the local address of the device on WiFi
     */
    private static void retrieveWifiIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ip = wifiInfo.getIpAddress();

        ipAddress = String.format(
                "%d.%d.%d.%d",
                (ip & 0xff),
                (ip >> 8 & 0xff),
                (ip >> 16 & 0xff),
                (ip >> 24 & 0xff));
    }

    /**
     * Set Ethernet address
     */
    private static void retrieveEthernetIpAddress() {
        // Only interface eth0 is considered, and within it the first non-loopback IPv4 address.
        // When none is found, ipAddress keeps its previous value.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                if (!networkInterface.getDisplayName().equals(ETHERNET_INTERFACE_NAME)) {
                    continue;
                }
                for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        ipAddress = inetAddress.getHostAddress();
                        return;
                    }
                }
            }
        }catch(SocketException e){
            Log.e(LOG_TAG,"Error retrieving interfaces",e);
            ipAddress = null;
        }
    }

    /**
     * Ethernet counts only when allowEthernet is true.
     */
    public static boolean isConnected(Context context, boolean allowEthernet){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo ethernet = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);

        boolean wifiConnected = wifi != null && wifi.isConnected();
        boolean ethernetConnected = ethernet != null && ethernet.isConnected() && allowEthernet == true;
        sEthernetIsConnected = ethernetConnected;
        return wifiConnected || ethernetConnected;
    }

    /**
     * Discovery can occur over Ethernet or Wifi, depending of the scanOverEthernet value and whether
     * the device is connected
     * @return
     */
    public static String getIpforScanning(Context context,boolean allowEthernet){

        // Called for its side effect of refreshing sEthernetIsConnected; the return value is
        // unused.
        isConnected(context,allowEthernet);

        // Ethernet is connected, and it is permitted to use
        if(sEthernetIsConnected && allowEthernet){
            retrieveEthernetIpAddress();
            Log.i(LOG_TAG,"Ethernet connected, ethernet IP is "+ipAddress);
        }else{
            retrieveWifiIpAddress(context);
            Log.i(LOG_TAG,"Wifi connected, Wifi IP is "+ipAddress);
        }

        return ipAddress;
    }
}
