// Plain stand-in for the TopOn ad SDK's banner view, for Robolectric runs: an empty view that fills at once.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back before returning; the real banner loads over the network and calls back later.
     */
    public void loadAd() {
        if (ATStandIn.takeFailure()) {
            listener.onBannerFailed(new AdError("2001", "Request failed for placement " + placementId));
            return;
        }
        listener.onBannerLoaded();
        listener.onBannerShow(new ATAdInfo(placementId, 3.5));
    }
}
