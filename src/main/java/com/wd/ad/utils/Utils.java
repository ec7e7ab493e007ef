/*
 * Static display and input helpers: masking phone numbers, shortening large amounts to 万,
 * throttling clicks through one shared timestamp, and starting a WeChat auth request.
 */
package com.wd.ad.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Utils {
    /**
     * The app's WeChat app id, given by the WeChat open platform (placeholder).
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 13812345678 -> 138****5678
     */
    public static String mobileEncrypt(String mobile) {
        // A string that is empty or shorter than 11 characters is returned as is. Longer strings
        // keep everything from index 7, so 13900000001 becomes 139****0001.
        if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * Amounts of 10000 and over are shown in 万 (12345 -> 1.23万).
     */
    public static String numWw(String num) {
        if (TextUtils.isEmpty(num)) {
            return "0";
        }
        // A non-numeric string throws NumberFormatException.
        BigDecimal value = new BigDecimal(num);
        if (value.compareTo(BigDecimal.valueOf(10000)) < 0) {
            return num;
        }
        // DOWN truncates and stripTrailingZeros drops empty decimals, so 12345.9 gives 1.23万 and
        // 10000 gives 1万.
        return value.divide(BigDecimal.valueOf(10000), 2, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
    }

    /**
     * True when the click is allowed: not a repeat within a second of the last allowed one.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // One timestamp serves every caller, and a rejected click doesn't move it. With a pass at
        // 5000 ms, a click at 5600 is refused and one at 6000 passes.
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * Asks WeChat for an auth code; the answer reaches wxapi.WXEntryActivity.
     */
    public static void wxLogin(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
        // The app is registered with WeChat before the request is sent, and the state value comes
        // back with the response.
        api.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        api.sendReq(req);
    }
}
