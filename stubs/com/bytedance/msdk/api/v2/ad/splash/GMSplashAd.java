// Plain stand-in for the GroMore splash ad, for Robolectric runs.
package com.bytedance.msdk.api.v2.ad.splash;

import android.view.ViewGroup;

public class GMSplashAd {
    /**
     * Empty: nothing is shown, unlike the real splash ad.
     */
    public void showAd(ViewGroup container) {
    }
}
