/*
 * Reads the name of the connected Wi-Fi through WifiManager.
 */
package com.hc.camreatc.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

public class NetworkUtil {

    /**
     * The SSID of the connected Wi-Fi, in the double quotes that WifiInfo gives it.
     */
    public static String getNetName(Context context) {
        // Uses the application context whatever context is passed in.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getSSID();
    }
}
