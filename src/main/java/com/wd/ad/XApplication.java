/*
 * Application that keeps itself in a static instance when created and holds static fields shared
 * across the process.
 */
package com.wd.ad;

import android.app.Application;

public class XApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    private static XApplication instance;

    /**
     * The WeChat auth code, set by wxapi.WXEntryActivity and read by Main.onResume.
     */
    public static String WxCode;
    public static int mRdidType;
    /**
     * Starts true in each new process.
     */
    public static boolean isFirst = true;
    public static String mBlackbox;

    public static XApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
