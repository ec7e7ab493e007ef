// Plain stand-in for the TopOn ad SDK's ad info, for Robolectric runs.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;
    private final double ecpm;
    private final double publisherRevenue;

    /** Revenue of one impression is the eCPM divided by 1000. */
    public ATAdInfo(String placementId, double ecpm) {
        this.placementId = placementId;
        this.ecpm = ecpm;
        this.publisherRevenue = new java.math.BigDecimal(Double.toString(ecpm)).movePointLeft(3).doubleValue();
    }

    public double getEcpm() {
        return ecpm;
    }

    public Double getPublisherRevenue() {
        return publisherRevenue;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", ecpm=" + ecpm + ", publisherRevenue=" + publisherRevenue + "}";
    }
}
