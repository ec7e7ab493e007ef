/*
 * Holds one stored number, ad_time, which DataAll reads back from JSON.
 */
package com.w.topon;

public class AllBean {
    private long ad_time;

    public long getAd_time() {
        return ad_time;
    }

    public void setAd_time(long ad_time) {
        this.ad_time = ad_time;
    }
}
