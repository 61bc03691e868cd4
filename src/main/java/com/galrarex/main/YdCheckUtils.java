package com.galrarex.main;

import android.content.Context;
import android.os.Build;

/**
 * The device check of the notice screen: an emulator counts as an abnormal device.
 */
public class YdCheckUtils {

    /** Returns true when android.os.Build describes an emulator. */
    public static boolean Check(Context context) {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }
}
