/*
 * Each call builds a fresh AdUtils around an activity and forwards the request to TopOnAdUtils.
 * The splash goes to topOnAdSplash with its container. Every other ad goes through setCsjjhId as a
 * type number together with the stored user's unionId; banner is type 3 and interstitial type 6.
 */
package com.wd.ad.CsjJhUtil;

import android.app.Activity;
import android.widget.FrameLayout;

import com.w.topon.BackBean;
import com.w.topon.ICallBack;
import com.w.topon.TopOnAdUtils;
import com.wd.ad.models.UserBean;
import com.wd.ad.utils.ListDataSave;

/**
 * The app's ad entry: hands each call to TopOnAdUtils for the given activity.
 */
public class AdUtils {
    private final Activity activity;

    private AdUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Creates a new instance on every call; nothing is cached between calls.
     */
    public static AdUtils getInstance(Activity activity) {
        return new AdUtils(activity);
    }

    public void setSplash(ICallBack<BackBean> callBack, FrameLayout container) {
        TopOnAdUtils.getInstance(activity).topOnAdSplash(callBack, container);
    }

    /**
     * Type 2 is the rewarded video, sent with the user's unionId.
     */
    public void setCsjjhId(int type, ICallBack<BackBean> callBack) {
        UserBean user = new ListDataSave(activity).getDataList();
        // The user is read from storage on every call, and an empty id is sent when no user is
        // stored.
        TopOnAdUtils.getInstance(activity).topOnAd(user == null ? "" : user.getUnionId(), type, callBack);
    }

    public void setBanner(ICallBack<BackBean> callBack) {
        setCsjjhId(3, callBack);
    }

    /**
     * Shows an interstitial; nothing waits for its result.
     */
    public void setCqp() {
        setCsjjhId(6, backBean -> {
        });
    }
}
