// Plain stand-in for the TopOn ad SDK's interstitial ad, for Robolectric runs: fills at once, show opens and closes.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (ATStandIn.takeFailure()) {
            listener.onInterstitialAdLoadFail(new AdError("2001", "Request failed for placement " + placementId));
            return;
        }
        ready = true;
        listener.onInterstitialAdLoaded();
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Show and close fire at once with the eCPM fixed at 8.0; the real ad stays on screen until
     * the user closes it.
     */
    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId, 8.0);
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdClose(info);
    }
}
