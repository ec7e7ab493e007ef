/*
 * Carries one ad event from the ad helpers to an ICallBack: an int status that tells events apart,
 * plus an optional code, ecpm text, an ad View and the splash ad object. The sender fills the
 * fields one by one with the setters, and the receiver reads only those that its status needs.
 */
package com.w.topon;

import android.view.View;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

/**
 * One ad event handed to the caller: status tells the event apart (see TopOnAdUtils.goToFail).
 */
public class BackBean {
    private int status;
    private int code;
    /**
     * Kept as text rather than a number, and null unless the sender sets it.
     */
    private String ecpm;
    private View view;
    private GMSplashAd splashAd;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public GMSplashAd getSplashAd() {
        return splashAd;
    }

    public void setSplashAd(GMSplashAd splashAd) {
        this.splashAd = splashAd;
    }
}
