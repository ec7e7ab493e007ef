/*
 * Holds two static log switches that stay false until set; they are package-private so other
 * classes in this package can read them directly.
 */
package com.wd.ad.utils;

/**
 * The app's log switches.
 */
public class LogUtil {
    static boolean debugOn;
    static boolean showClassName;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void setIsShowClassName(boolean show) {
        showClassName = show;
    }
}
