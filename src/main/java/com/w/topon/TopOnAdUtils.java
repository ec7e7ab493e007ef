/*
 * Loads and shows splash, rewarded-video, banner and interstitial ads through the anythink SDK,
 * and reports their events to the caller as BackBean objects. In every BackBean built here, code
 * is 4 and status names the event: 1 finished, 2 banner view, 3 failure, 4 closed, 5 shown, 6
 * clicked, 7 revenue. One shared instance holds the current activity, which getInstance replaces
 * on each call. It also keeps the rewarded and interstitial ad objects, which are built once and
 * reused. topOnAd picks the ad kind by a numeric type, and splash requests go through
 * topOnAdSplash with a container.
 */
package com.w.topon;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class TopOnAdUtils {
    /**
     * Read when each SDK callback fires, not when the request starts, so a show uses the activity
     * from the latest getInstance call.
     */
    private Activity activity;
    /**
     * Created on the first getInstance call and kept afterwards.
     */
    private static TopOnAdUtils topOnAdUtils;

    /**
     * Replaced on every splash request, so it always points at the newest splash ad.
     */
    ATSplashAd splashAd;
    /**
     * Built on the first rewarded request with the activity current then, and reused by later
     * requests.
     */
    ATRewardVideoAd mRewardVideoAd;
    /**
     * Built on the first interstitial request and reused by later requests, like the rewarded ad.
     */
    ATInterstitial mInterstitialAd;
    /**
     * Bound to the main looper, so the delayed splash show runs on the UI thread whatever thread
     * posts it.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * Each call moves the shared instance to the given activity, so ads from earlier requests that
     * show later appear in this one.
     */
    public static TopOnAdUtils getInstance(Activity activity) {
        if (topOnAdUtils == null) {
            topOnAdUtils = new TopOnAdUtils();
        }
        topOnAdUtils.activity = activity;
        return topOnAdUtils;
    }

    /**
     * Type 2 loads a rewarded video and passes code as its user id, 3 a banner and 6 an
     * interstitial. code is used only for type 2, and any other type does nothing, so the callback
     * never fires.
     */
    public void topOnAd(String code, int type, ICallBack<BackBean> callBack) {
        switch (type) {
            case 2:
                loadAdJL(code, callBack);
                break;
            case 3:
                loadAdBanner(callBack);
                break;
            case 6:
                loadAdCp(callBack);
                break;
            default:
        }
    }

    public void topOnAdSplash(ICallBack<BackBean> callBack, FrameLayout container){
        loadAdSplash(callBack, container);
    }

    /**
     * Sizes the container's layout params from the screen and requests a sensor orientation lock
     * matching the current orientation. Landscape at 2400x1080 px gives 2160x1080 (90% of the
     * width). Portrait, or an undefined orientation, at 1080x2400 gives 1080x2040 (85% of the
     * height).
     */
    private void loadAdSplash(ICallBack<BackBean> callBack, FrameLayout container) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            params.width = (int) ((activity.getResources().getDisplayMetrics().widthPixels * 0.90));
            params.height = activity.getResources().getDisplayMetrics().heightPixels;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            params.width = activity.getResources().getDisplayMetrics().widthPixels;
            params.height = (int) ((activity.getResources().getDisplayMetrics().heightPixels * 0.85));
        } else {//其他情况按竖屏处理
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            params.width = activity.getResources().getDisplayMetrics().widthPixels;
            params.height = (int) ((activity.getResources().getDisplayMetrics().heightPixels * 0.85));
        }
        // A one-slot array lets the listener reach the ad built by this call even after a later
        // request replaces splashAd.
        final ATSplashAd[] own = new ATSplashAd[1];
        splashAd = own[0] = new ATSplashAd(activity, "YOUR_SPLASH_PLACEMENT_ID", new ATSplashExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {
                Log.i("topon开屏", "onDeeplinkCallback:" + atAdInfo.toString() + "--status:" + isSuccess);
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }

            @Override
            public void onAdLoaded(boolean isTimeout) {
                Log.i("topon开屏", "onAdLoaded---------isTimeout:" + isTimeout);
                // A load that ends after the timeout was already reported as a failure, so it is
                // not shown. If the load finishes without a cached ad, this returns without
                // calling back, so the caller hears nothing for this request.
                if (isTimeout) {
                    return;
                }
                if (!own[0].isAdReady()) {
                    Log.e("topon开屏", "onAdLoaded: no cache");
                    return;
                }else {
                    own[0].show(activity, container);
                }
            }

            @Override
            public void onAdLoadTimeout() {
                Log.i("topon开屏", "onAdLoadTimeout---------");
                // A timeout reports status 3. A load that then finishes arrives with isTimeout
                // true and is not shown.
                goToFail(callBack);
            }

            @Override
            public void onNoAdError(AdError adError) {
                Log.i("topon开屏", "onNoAdError---------:" + adError.getFullErrorInfo());
                goToFail(callBack);
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                Log.i("topon开屏", "onAdShow:\n" + atAdInfo.toString());
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                Log.i("topon开屏", "onAdClick:\n" + atAdInfo.toString());
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                Log.i("topon开屏", "onAdDismiss type:" + atSplashAdExtraInfo.getDismissType() + "\n" + atAdInfo.toString());
                // Closing the splash reports status 4. The splash path never sends show or click
                // events to the caller, only failure and close.
                CloseAd(callBack);
            }

        }, 5000, "");

        // The size computed above goes to the SDK as local extras, and must be set before loadAd
        // so the request can use it.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", params.width);
        localMap.put("key_height", params.height);
        splashAd.setLocalExtra(localMap);

        // Marks entry into the splash scenario before the ready check, whether the ad comes from
        // cache or a new load.
        ATSplashAd.entryAdScenario("YOUR_SPLASH_PLACEMENT_ID", "");
        Log.e("anythink传参AD_SPLASH", "YOUR_SPLASH_PLACEMENT_ID");

        // A cached ad is shown after a 10 ms post on the main handler. Otherwise a load starts,
        // and onAdLoaded shows the result in the same container.
        if (splashAd.isAdReady()) {
            Log.i("topon开屏", "SplashAd is ready to show.");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {//延迟10毫秒展示
                    own[0].show(activity, container);
                }
            }, 10);

        } else {
            Log.i("topon开屏", "SplashAd isn't ready to show, start to request.");
            splashAd.loadAd();
        }
    }


    /**
     * Hands the banner view to the caller (status 2) before the listener is set and the load
     * starts, so the caller can attach it at once. Banner load and refresh results are only logged
     * and never reach the callback.
     */
    private void loadAdBanner(ICallBack<BackBean> callBack) {
        final ATBannerView bannerView = new ATBannerView(activity);
        bannerView.setPlacementId("YOUR_BANNER_PLACEMENT_ID");
        int width = activity.getResources().getDisplayMetrics().widthPixels;
		// Full screen width with wrapped height. For example, a 1080 px wide screen gives a 1080
		// px wide banner.
		bannerView.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs synchronously, so the caller's callback gets the view before any banner event can
        // fire.
        goViewBanner(callBack, bannerView);
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                Log.e("topon banner", "onBannerLoaded");
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.e("topon banner", "onBannerFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                Log.e("topon banner", "onBannerClicked");
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                Log.e("topon banner", "onBannerShow");
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                // On close the banner detaches itself from whatever parent the caller put it in.
                // Without this the empty view would stay in the layout.
                if (bannerView != null) {
                    if (bannerView.getParent() != null) {
                        ((ViewGroup)bannerView.getParent()).removeView(bannerView);
                    }
                }
                Log.e("topon banner", "onBannerClose");
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                Log.e("topon banner", "onBannerAutoRefreshed");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.e("topon banner", "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
            }
        });
        bannerView.loadAd();
    }

    /**
     * The interstitial is built once and reused; its listener is set on every call, so the events
     * reach this call's callback. A successful load shows it at once. A load failure is only
     * logged, and only a video error reports status 3.
     */
    private void loadAdCp(ICallBack<BackBean> callBack) {
        if (mInterstitialAd == null) {
            mInterstitialAd = new ATInterstitial(activity, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        }
            // Setting a new listener on every call sends events to the latest callback, including
            // events from an earlier load still in flight.
            mInterstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    Log.e("topon插屏", "onInterstitialAdLoaded");
                    // Showing straight from the load callback means the interstitial appears as
                    // soon as it is fetched.
                    showCpAd();
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    Log.e("topon插屏", "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {
                    Log.e("topon插屏", "onInterstitialAdClicked");
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                    Log.e("topon插屏", "onInterstitialAdShow");
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                    Log.e("topon插屏", "onInterstitialAdClose");
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity) {
                    Log.e("topon插屏", "onInterstitialAdVideoStart");
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                    Log.e("topon插屏", "onInterstitialAdVideoEnd");
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    Log.e("topon插屏", "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
                    // Only a video error reaches the callback as status 3.
                    goToFail(callBack);
                }
            });
        mInterstitialAd.load();
    }

    /**
     * Marks the interstitial scenario, then shows only if an ad is cached. Otherwise nothing
     * happens and the caller gets no callback.
     */
    private void showCpAd() {
        ATInterstitial.entryAdScenario("YOUR_INTERSTITIAL_PLACEMENT_ID", null);
        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        }
    }

    /**
     * The rewarded ad is built once; its listener is set on every call, so the events reach this
     * call's callback. The user extras are reset on every call before load, so the current code is
     * sent as user_id.
     */
    private void loadAdJL(String code, ICallBack<BackBean> callBack) {
        if (mRewardVideoAd == null) {
            mRewardVideoAd = new ATRewardVideoAd(activity, "YOUR_REWARD_VIDEO_PLACEMENT_ID");
        }
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    Log.e("topon激励", "onRewardedVideoAdLoaded:");
                    showJlAd();
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    Log.e("topon激励", "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                    // Load failure and play failure both report status 3, so the caller cannot
                    // tell them apart.
                    goToFail(callBack);
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    Log.e("topon激励", "onRewardedVideoAdPlayStart:");
                    ShowAd(callBack);
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                    Log.e("topon激励", "onRewardedVideoAdPlayEnd:");
                    // Play end reports status 1, which the caller sees as a finished view. It
                    // comes after status 5 from play start.
                    gotoSuccess(callBack);
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                    Log.e("topon激励", "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
                    goToFail(callBack);
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    Log.e("topon激励", "onRewardedVideoAdClosed:");
                    CloseAd(callBack);
                }

                @Override
                public void onReward(ATAdInfo entity) {
                    Log.e("topon激励", "onReward金币:" + entity.getEcpm());
                    Log.e("topon激励", "onReward金额:" + entity.getPublisherRevenue());
                    // Revenue is scaled by 100000 and sent as a string with status 7. For example,
                    // 0.0123 becomes 1230.0, sent as "1230.0".
                    goEcpm(callBack, doublemul(entity.getPublisherRevenue(),100000)+"");
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    Log.e("topon激励", "onRewardedVideoAdPlayClicked:");
                    ClickAd(callBack);
                }
            });
        // The extras are rebuilt on every call and must be set before load so the request carries
        // this call's code as user_id.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("user_id", code);
        localMap.put("user_custom_data", "04");
        mRewardVideoAd.setLocalExtra(localMap);
        mRewardVideoAd.load();
    }

    /**
     * 用BigDecimal精确计算两个double的乘积
     */
    public static double doublemul(double value1, double value2) {
        // Going through Double.toString keeps the decimal digits the double prints as, so 0.1 × 3
        // gives 0.3 instead of 0.30000000000000004. A NaN or infinite input throws
        // NumberFormatException, because BigDecimal cannot parse those strings.
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * Works like showCpAd: a rewarded ad that is not ready is silently skipped, and no status is
     * reported.
     */
    private void showJlAd() {
        ATRewardVideoAd.entryAdScenario("YOUR_REWARD_VIDEO_PLACEMENT_ID", null);
        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(activity);
        }
    }

    /**
     * Status 3 is shared by every failure path: splash timeout or no fill, rewarded load or play
     * failure, and interstitial video error.
     */
    private void goToFail(ICallBack<BackBean> callBack) {
        BackBean backBean = new BackBean();
        backBean.setStatus(3);
        backBean.setCode(4);
        callBack.onCallBack(backBean);
    }

    /**
     * Status 2 carries the banner view itself, and the caller must add it to a layout for it to
     * show.
     */
    private void goViewBanner(ICallBack<BackBean> callBack, ATBannerView view) {
        BackBean backBean = new BackBean();
        backBean.setStatus(2);
        backBean.setCode(4);
        backBean.setView(view);
        callBack.onCallBack(backBean);
    }

    private void goView(ICallBack<BackBean> callBack, GMSplashAd gmSplashAd) {
        BackBean backBean = new BackBean();
        backBean.setStatus(0);
        backBean.setCode(4);
        backBean.setSplashAd(gmSplashAd);
        callBack.onCallBack(backBean);
    }

    private void gotoSuccess(ICallBack<BackBean> callBack) {
        BackBean backBean = new BackBean();
        backBean.setStatus(1);
        backBean.setCode(4);
        callBack.onCallBack(backBean);
    }

    /**
     * Status 4 is sent when a splash is dismissed or a rewarded video is closed.
     */
    private void CloseAd(ICallBack<BackBean> callBack) {
        BackBean backBean = new BackBean();
        backBean.setStatus(4);
        backBean.setCode(4);
        callBack.onCallBack(backBean);
    }

    /**
     * Status 5 is sent only when a rewarded video starts playing.
     */
    private void ShowAd(ICallBack<BackBean> callBack) {
        BackBean backBean = new BackBean();
        backBean.setStatus(5);
        backBean.setCode(4);
        callBack.onCallBack(backBean);
    }

    /**
     * Status 6 is sent only for rewarded-video clicks.
     */
    private void ClickAd(ICallBack<BackBean> callBack) {
        BackBean backBean = new BackBean();
        backBean.setStatus(6);
        backBean.setCode(4);
        callBack.onCallBack(backBean);
    }

    /**
     * Status 7 carries the scaled revenue string built in onReward.
     */
    private void goEcpm(ICallBack<BackBean> callBack, String ecpm) {
        BackBean backBean = new BackBean();
        backBean.setStatus(7);
        backBean.setCode(4);
        backBean.setEcpm(ecpm);
        callBack.onCallBack(backBean);
    }

}
