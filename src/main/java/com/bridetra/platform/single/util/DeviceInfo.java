package com.bridetra.platform.single.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device and app facts sent with each game centre request.
 */
public class DeviceInfo {

    /**
     * The running app's own versionName, e.g. "1.3"; it is null when the manifest sets none.
     */
    public static String getVersion(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /**
     * Can be null; without phone-state permission the system throws SecurityException.
     */
    public static String getImei(Context context) {
        return telephony(context).getDeviceId();
    }

    /**
     * ANDROID_ID; on newer Android it also differs per app signing key.
     */
    public static String getUdid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * For example " abc \n" becomes "abc", and null becomes "".
     */
    public static String formatChannel(String channel) {
        return channel == null ? "" : channel.trim();
    }

    /**
     * Often null or empty when the SIM does not hold the number.
     */
    public static String getPhoneNumber(Context context) {
        return telephony(context).getLine1Number();
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
