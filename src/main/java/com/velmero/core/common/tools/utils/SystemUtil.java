/*
 * Static readers for device identifiers and build facts: Android ID, IMEI, MAC address (through
 * WifiManager or by scanning network interfaces), operator name, model, manufacturer and OS
 * release. The readers that query settings, system services or interfaces return "" instead of
 * null. The IMEI, WifiManager MAC and interface-scan readers also return "" when the lookup
 * throws.
 */
package com.velmero.core.common.tools.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * What the device says about itself; "" where it won't tell.
 */
public class SystemUtil {

    public static String getAndroidId(Context context) {
        // Settings.Secure.getString gives null when the value is unset, and that is turned into
        // "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        // getDeviceId throws SecurityException, a RuntimeException, without the phone-state
        // permission; that case and a missing service both return "".
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getWlanMACaddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // The connection info comes from the application context's WifiManager; any runtime
            // failure here is caught below and returns "".
            String mac = wm == null ? null : wm.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * The MAC address of the wlan0 interface.
     */
    public static String localMacAddress() {
        try {
            // Walks every interface; only one named wlan0 (any case) that has a hardware address
            // is formatted. If there is none, the loop ends and "" is returned.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if ("wlan0".equalsIgnoreCase(ni.getName()) && mac != null) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // Each byte becomes two uppercase hex digits with a colon before every
                        // byte but the first. A negative byte prints as its unsigned value, so
                        // bytes -1 and 10 give "FF:0A".
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception ignored) {
            // no interfaces to read
        }
        return "";
    }

    /**
     * The mobile network operator's name.
     */
    public static String phoneName(Context context) {
        // Unlike the readers above, this one has no try, so a failure from the service propagates
        // to the caller.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    public static String deviceModel() {
        return Build.MODEL;
    }

    public static String deviceName() {
        // Joins the manufacturer and the device name with one space.
        return Build.MANUFACTURER + " " + Build.DEVICE;
    }

    public static String platformString() {
        return "Android";
    }

    public static String systemVersion() {
        return Build.VERSION.RELEASE;
    }
}
