// Plain stand-in for the TopOn ad SDK's splash ad, for Robolectric runs: no splash ad is ever served.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;

import java.util.Map;

public class ATSplashAd {
    private final String placementId;
    private final ATSplashExListener listener;

    /**
     * Ignores the timeout and the default ad source config, which the real SDK uses while loading.
     */
    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int timeout, String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public boolean isAdReady() {
        return false;
    }

    /** Never fills: reports onNoAdError. */
    public void loadAd() {
        listener.onNoAdError(new AdError("4001", "No fill for placement " + placementId));
    }

    public void show(Activity activity, ViewGroup container) {
    }
}
