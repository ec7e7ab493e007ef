/*
 * Launch screen that chooses between a privacy dialog, an update prompt and a splash ad, and
 * finally opens Main. The first start, flagged in the NB_FIRST_START preferences, shows
 * PrivacyRightsDialog; its confirm clears the flag and goes straight to the ad, skipping the
 * config request. Later starts post getAppConfig first: a newer server code starts the updater,
 * and any other result, refusal or error falls through to initGG, so the screen never waits on a
 * failed request. initGG either shows the splash ad in the container or, on a non-zero status,
 * opens Main and finishes.
 */
package com.w.ykesc.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.anythink.china.api.ATChinaSDKHandler;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.lzy.okgo.model.Response;
import com.w.topon.AllBean;
import com.w.topon.BackBean;
import com.w.topon.DataAll;
import com.w.topon.ICallBack;
import com.w.ykesc.R;
import com.wd.ad.CsjJhUtil.AdUtils;
import com.wd.ad.CsjJhUtil.TToastNew;
import com.wd.ad.MyBaseActivity;
import com.wd.ad.PrivacyRightsDialog;
import com.wd.ad.XApplication;
import com.wd.ad.http.bean.ResponseBean;
import com.wd.ad.http.callbck.JsonCallback;
import com.wd.ad.http.net.OkUtil;
import com.wd.ad.models.UpdataBean;
import com.wd.ad.utils.OkHttp3Connection;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class SplashActivity extends MyBaseActivity implements PrivacyRightsDialog.ItemOnClickInterface{

    FrameLayout mBannerContainer;
    private PrivacyRightsDialog prDialog;
    SharedPreferences preferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mBannerContainer = this.findViewById(R.id.splash_ad_container);
        prDialog = new PrivacyRightsDialog(this);
        prDialog.setItemOnClickInterface(this);
        preferences = SplashActivity.this.getSharedPreferences("NB_FIRST_START", MODE_PRIVATE);
        // Defaults to true, so a missing preference file or key counts as a first start.
        boolean isFirstStart = preferences.getBoolean("FIRST_START", true);
        new ATChinaSDKHandler();
        ATChinaSDKHandler.requestPermissionIfNecessary(SplashActivity.this);
        if (isFirstStart) {
            prDialog.show();
        } else {
            initNext();

        }
        // Runs on every start, whichever branch was taken above.
        initJiaoCha();


    }

    private void initJiaoCha() {
        DataAll data = new DataAll(this);
        AllBean all = data.getDataList();
        // Nothing to reset when DataAll has no stored bean.
        if (all != null){
            all.setAd_time(0);
        }
    }

    @Override
    public void onItemClick() {
        //不是第一次启动了
        preferences.edit().putBoolean("FIRST_START", false).apply();
        // The first start goes to the ad without checking for an update.
        initGG();
    }

    private void initNext() {
        HashMap<String,String> hashMap = new HashMap<>();
        OkUtil.postRequest("http://api.example/api/tj/getAppConfig", this,hashMap, new JsonCallback<ResponseBean<UpdataBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<UpdataBean>> response) {
                if (response.body().code == 1) {
                    // Example: server code 12 against installed 11 offers the update, 11 against
                    // 11 goes to the ad; since getVersion returns 0 on failure, any positive
                    // server code then counts as newer.
                    if (response.body().data.getCode() > getVersion()){//有更新
                        initUpdata(response.body().data);
                    }else {
                        initGG();
                    }

                } else {
                    // A refused config still shows the server message and then continues to the
                    // ad.
                    TToastNew.show(SplashActivity.this, response.body().info);
                    initGG();
                }
            }

            @Override
            public void onError(Response<ResponseBean<UpdataBean>> response) {
                super.onError(response);
                initGG();
            }
        });
    }


    private void initUpdata(UpdataBean bean) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 30 * 1000 ms gives 30-second connect, read and write timeouts for the update download
        // connection.
        builder
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);

        // 初始化配置
        UpdateConfig config = new UpdateConfig()
                .setDebug(true)
                .setDataSourceType(10)
                .setShowNotification(true)
                .setNotificationIconRes(R.mipmap.icon)
                .setUiThemeType(303)
                .setAutoDownloadBackground(false)
                .setCustomActivityClass(SplashActivity.class)
                .setNeedFileMD5Check(false)
                .setCustomDownloadConnectionCreator(new OkHttp3Connection.Creator(builder));

        // 初始化更新
        AppUpdateUtils.init(XApplication.getInstance(), config);

        // 调用
        DownloadInfo updateInfo = new DownloadInfo();

        // Link, version code, version name and log come from the config response; the file size is
        // a fixed value set here.
        updateInfo.setApkUrl(bean.getHref())
                .setFileSize(10000)
                .setProdVersionCode(bean.getCode())
                .setProdVersionName(bean.getVersion())
                .setForceUpdateFlag(1)
                .setUpdateLog(bean.getVersion_text());
        AppUpdateUtils.getInstance().checkUpdate(updateInfo);
    }

    /**
     * Reads versionCode of the installed package; any exception is printed and 0 returned.
     */
    public int getVersion() {

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    private void initGG() {
        AdUtils.getInstance(this).setSplash(new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean backBean) {
                // Status 0 shows the ad, when one is given, in the cleared container; this branch
                // never opens Main itself.
                if (backBean.getStatus() == 0) {
                    mBannerContainer.removeAllViews();
                    if (backBean.getSplashAd() != null) {
                        backBean.getSplashAd().showAd(mBannerContainer);
                    }
                } else {
                    mBannerContainer.removeAllViews();
                    // Only a non-zero status leads to Main from here.
                    initMainActivity();
                }
            }
        }, mBannerContainer);
    }

    private void initMainActivity() {
        startActivity(new Intent(SplashActivity.this, Main.class));
        // Finishing takes the splash off the back stack, so Back from Main doesn't return here.
        finish();
    }





}
