/*
 * Base activity that runs login, balance, sign-in, invite and withdrawal flows against the app's
 * HTTP API, with a rewarded-ad step in between. The cached login record from ListDataSave is the
 * shared state: isLogin and userinfo read it, outlogin clears it, and most requests send its
 * unionId. initViewMain binds the header views that later callbacks update. A reward passes
 * through Jiangli, then the ad callback, then initTD's check_user request, then initJinbi's
 * orderAdd request. The ecpm field carries the ad value between these asynchronous steps.
 */
package com.wd.ad;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.tongdun.mobrisk.TDRisk;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.w.topon.BackBean;
import com.w.topon.ICallBack;
import com.wd.ad.CsjJhUtil.AdUtils;
import com.wd.ad.CsjJhUtil.TToastNew;
import com.wd.ad.http.bean.BaseResponseBean;
import com.wd.ad.http.bean.ResponseBean;
import com.wd.ad.http.callbck.JsonCallback;
import com.wd.ad.http.net.OkUtil;
import com.wd.ad.models.BaseBeanJinbi;
import com.wd.ad.models.BaseBeanLogin;
import com.wd.ad.models.FjInfoBean;
import com.wd.ad.models.UserBean;
import com.wd.ad.models.YeBean;
import com.wd.ad.models.YqmbdBean;
import com.wd.ad.utils.AppSigning;
import com.wd.ad.utils.DoubleUtil;
import com.wd.ad.utils.ListDataSave;
import com.wd.ad.utils.LogUtil;
import com.wd.ad.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MyBaseActivity extends BaseActivity {

    /**
     * Set from the ad callback's status-7 eCPM and sent as the coin value by initJinbi. It is
     * reset to empty after every orderAdd reply, whether that reply succeeds or fails.
     */
    private String ecpm = "";
    private String TAG = "login";

    /**
     * Header views bound by initViewMain. Asynchronous callbacks such as initWdl and initLoginData
     * write to them, so they stay null until initViewMain has run.
     */
    TextView tvTx;
    TextView tvJb;
    TextView tvTab;
    TextView tv_bfb;
    TextView tvNickname;
    CircleImageView authorAvatar;
    String avatarTap;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置日志是否要显示出来
        LogUtil.setDebugOn(true);
        LogUtil.setIsShowClassName(false);

        // Requests the permissions the ad mediation SDK needs as soon as the activity is created,
        // before any ad is loaded.
        GMMediationAdSdk.requestPermissionIfNecessary(this);

    }

    @Override
    public void onBack(View v) {
        finish();
    }

    /**
     * Rebuilds the invite list in llYqlb from getMyInitList, inflating one nav_item_mine row per
     * returned entry. It requires a stored login, because userinfo() returns null when there is
     * none.
     */
    public void initYqrList(LinearLayout llYqlb) {

        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", userinfo().getUnionId());
        OkUtil.postRequest("http://app-api.example/api/tj/getMyInitList", this, params, new JsonCallback<ResponseBean<List<YqmbdBean>>>() {
            @Override
            public void onSuccess(Response<ResponseBean<List<YqmbdBean>>> response) {
                if (response.body().code == 1) {
                    // The old rows are cleared first so that calling this again replaces the list
                    // instead of appending duplicates.
                    llYqlb.removeAllViews();
                    for (int i = 0; i < response.body().data.size(); i++) {
                        View view = LayoutInflater.from(MyBaseActivity.this).inflate(R.layout.nav_item_mine, null);
                        TextView tv_price = view.findViewById(R.id.tv_price);
                        TextView tv_tel = view.findViewById(R.id.tv_tel);
                        TextView tv_nickname = view.findViewById(R.id.tv_nickname);
                        TextView tv_tuanduirtenshu = view.findViewById(R.id.tv_tuanduirtenshu);
                        CircleImageView authorAvatar = view.findViewById(R.id.author_avatar);

                        tv_price.setText(response.body().data.get(i).getBalance() + "");
                        // The phone number is shown only after passing through
                        // Utils.mobileEncrypt, not in its raw stored form.
                        tv_tel.setText(Utils.mobileEncrypt(response.body().data.get(i).getPhonenumber()));
                        tv_nickname.setText(response.body().data.get(i).getTap_name());

                        // If the avatar URL fails to load, the error() fallback shows the
                        // zhanweitouxiang placeholder instead.
                        Glide.with(MyBaseActivity.this).load(response.body().data.get(i).getAvatar()).error(R.mipmap.zhanweitouxiang).into(authorAvatar);

                        tv_tuanduirtenshu.setText("团队人数:" + response.body().data.get(i).getTeamnumber());

                        llYqlb.addView(view);
                    }
                } else {
                    TToastNew.show(MyBaseActivity.this._activity, response.body().info);
                }
            }
        });
    }

    /**
     * Must run before any path that touches the header fields, since initWdl uses them without
     * null checks. The view references are stored first; only then does it choose between the
     * logged-in refresh and the logged-out layout.
     */
    protected void initViewMain(TextView tvTx, TextView tvJb, TextView tvTab, TextView tvNickname, CircleImageView authorAvatar, TextView tv_bfb, int showType) {
        this.tv_bfb = tv_bfb;
        this.tvJb = tvJb;
        this.authorAvatar = authorAvatar;
        this.tvNickname = tvNickname;
        this.tvTab = tvTab;
        this.tvTx = tvTx;


        // Logs the signing certificate digests under the sha1/sha256 tags. The first line comes
        // from this class's own sHA1, the other two from AppSigning.
        Log.v("sha1", sHA1(this));
        Log.v("sha1", AppSigning.getSha1(this));
        Log.v("sha256", AppSigning.getSHA256(this));

        if (isLogin()) {
            initLoginData("main");
        } else {
            initWdl();
        }

    }

    /**
     * Shows the logged-out header: it hides the level tag, withdraw, activity-percentage and
     * balance views, and sets the not-logged-in nickname. It is also called when login fails or
     * errors.
     */
    private void initWdl() {
        tvTab.setVisibility(View.GONE);
        tvTx.setVisibility(View.GONE);
        tvNickname.setText("未登录");
        Glide.with(this).load("").error(R.mipmap.zhanweitouxiang).into(authorAvatar);
        tv_bfb.setVisibility(View.GONE);
        tvJb.setVisibility(View.GONE);
    }

    /**
     * Starts a rewarded ad and reacts to its status codes. Status 3 shows a failure toast, status
     * 7 stores the eCPM, and status 4 starts the anti-cheat check with type 2. The type value (for
     * example 1 from sign-in) travels as call_type so initJinbi can choose the dialog title.
     */
    protected void Jiangli(int type, @Nullable ICallBack<Integer> callBack) {
        ListDataSave save = new ListDataSave(this);
        save.getDataList();

        AdUtils.getInstance(this).setCsjjhId(2, new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean back) {
                if (back.getStatus() == 3) {
                    TToastNew.show(MyBaseActivity.this, "广告拉取失败");
                } else if (back.getStatus() == 1) {

                } else if (back.getStatus() == 4) {

                    // The coin argument is empty here. The amount sent to orderAdd comes from the
                    // ecpm field, so it depends on whether a status-7 callback arrived before this
                    // one.
                    initTD("", 2, type + "", callBack);


                } else if (back.getStatus() == 5) {

                } else if (back.getStatus() == 6) {

                } else if (back.getStatus() == 7) {
                    ecpm = back.getEcpm();

                    Log.v("金币", ecpm);

                }
            }
        });
    }

    /**
     * Posts the stored ecpm to orderAdd and, on code 1, shows the reward dialog. Type "1" gets the
     * sign-in reward title; any other type gets the limited-time reward title. The callBack
     * parameter is not used in this method.
     */
    private void initJinbi(String type, ICallBack<Integer> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", userinfo().getUnionId());
        params.put("coin", ecpm);

        OkUtil.postRequest("http://app-api.example/api/tj/orderAdd", this, params, new JsonCallback<ResponseBean<BaseBeanJinbi>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BaseBeanJinbi>> response) {

                if (response.body().code == 1) {
                    if (type.equals("1")) {
                        QiandaoSuccessDialog qiandaoSuccessDialog = new QiandaoSuccessDialog(MyBaseActivity.this);
                        qiandaoSuccessDialog.setItemOnClickInterface(new QiandaoSuccessDialog.ItemOnClickInterface() {
                            @Override
                            public void onItemQdClick(String type_call) {

                                // Closing the dialog refreshes the balance in the abbreviated
                                // format (type 0) and then calls AdUtils.setCqp.
                                initYue(tvJb, 0);

                                AdUtils.getInstance(MyBaseActivity.this).setCqp();


                            }
                        });
                        qiandaoSuccessDialog.show();

                        // setData is called after show(), so the dialog is already visible when it
                        // receives the reward data.
                        qiandaoSuccessDialog.setData(response.body().data, "恭喜您获得签到奖励金");
                    } else {

                        QiandaoSuccessDialog qiandaoSuccessDialog = new QiandaoSuccessDialog(MyBaseActivity.this);
                        qiandaoSuccessDialog.setItemOnClickInterface(new QiandaoSuccessDialog.ItemOnClickInterface() {
                            @Override
                            public void onItemQdClick(String type_call) {

                                initYue(tvJb, 0);

                                AdUtils.getInstance(MyBaseActivity.this).setCqp();

                            }
                        });
                        qiandaoSuccessDialog.show();

                        qiandaoSuccessDialog.setData(response.body().data, "恭喜您获得限时奖励金");
                    }

                } else {
                    TToastNew.show(MyBaseActivity.this._activity, response.body().info);
                }

                // Clearing ecpm here and in onError stops a later request from resending the same
                // ad value.
                ecpm = "";

            }

            @Override
            public void onError(Response<ResponseBean<BaseBeanJinbi>> response) {
                super.onError(response);

                ecpm = "";
            }
        });
    }


    private void taptapLogout() {
    }

    /**
     * Login is delegated to Utils.wxLogin. The result presumably comes back later through the
     * stored record that initLoginData reads.
     */
    private void taptapLogin() {
        Utils.wxLogin(this);
    }

    /**
     * Re-authenticates with the stored openId, name and avatar, then merges the server's user
     * fields back into the stored record. With type "main" it also fills in the header views.
     */
    public void initLoginData(String type) {

        ListDataSave save = new ListDataSave(this);

        UserBean bean = save.getDataList();

        String token = "";

        if (!TextUtils.isEmpty(bean.getToken())) {
            token = bean.getToken();
        } else {
            // With no saved token, the current Unix time in seconds is sent instead. For example,
            // 12345678 ms becomes "12345".
            token = "" + System.currentTimeMillis() / 1000L;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("openId", bean.getOpenId());
        params.put("name", bean.getName());
        params.put("avatar", bean.getAvatar());
        params.put("token", token);

        OkUtil.postRequest("http://app-api.example/api/tj/login", this, params, new JsonCallback<ResponseBean<BaseBeanLogin>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BaseBeanLogin>> response) {
                if (response.body().code == 1) {

                    //保存登录信息
                    BaseBeanLogin data = response.body().data;

                    bean.setBalance(data.getBalance());
                    bean.setPhonenumber(data.getPhonenumber());
                    bean.setOpenId(data.getTj_wx_open_id());
                    // The server's numeric id becomes the unionId. isLogin and every other request
                    // depend on this value, so a login that succeeds always yields a non-empty
                    // unionId when saved.
                    bean.setUnionId(data.getId() + "");
                    bean.setRecommend_code(data.getRecommend_code());
                    bean.setPrecommend_code(data.getPrecommend_code());
                    bean.setLevel(data.getLevel());
                    bean.setToken(data.getToken());
                    bean.setActive_value(data.getActive_value());
                    bean.setRecommend_code_link(data.getRecommend_code_link());
                    bean.setTeamnumber(data.getTeamnumber());
                    bean.setName(data.getTap_name());
                    bean.setAvatar(data.getAvatar());
                    bean.setZfb_name(data.getZfb_name());
                    bean.setZfb_number(data.getZfb_number());
                    bean.setLevel_name(response.body().data.getLevel_name());

                    save.setDataList(bean);

                    // The null checks skip the header refresh when initViewMain was never called.
                    // tv_bfb, tvJb and tvTx are not checked, because they are bound in the same
                    // call as the checked views.
                    if (type.equals("main") && authorAvatar != null && tvNickname != null && tvTab != null) {
                        //刷新个人信息
                        tvNickname.setText(userinfo().getName());
                        tvTab.setText(userinfo().getLevel_name());
                        tvTab.setVisibility(View.VISIBLE);

                        Glide.with(MyBaseActivity.this).load(userinfo().getAvatar()).error(R.mipmap.zhanweitouxiang).into(authorAvatar);
                        tv_bfb.setVisibility(View.VISIBLE);
                        tvJb.setVisibility(View.VISIBLE);
                        tvTx.setVisibility(View.VISIBLE);

                        initYue(tvJb, 0);

                        // An empty active value shows 0%. Otherwise the value is parsed as an
                        // integer, so "35" is shown as 35%.
                        tv_bfb.setText(TextUtils.isEmpty(bean.getActive_value()) ? "活跃度:0%" : "活跃度:" + (Integer.parseInt(bean.getActive_value())) + "%");

                    }

                    // Runs at most once per process, because isFirst is cleared right away. MBDNA
                    // is asynchronous, so the mRdidType it writes only affects later checks, not
                    // this one. The type-1 check_user call that follows triggers nothing further
                    // on success.
                    if (XApplication.mRdidType == 0 && XApplication.isFirst) {
                        MBDNA();

                        initTD("", 1, "", null);

                        XApplication.isFirst = false;
                    }

                } else {
                    // A rejected login clears the stored record and switches to the logged-out
                    // header, so a stale session is not kept.
                    outlogin();

                    initWdl();

                    TToastNew.show(MyBaseActivity.this._activity, response.body().info);

                }
            }

            @Override
            public void onError(Response<ResponseBean<BaseBeanLogin>> response) {
                super.onError(response);
                outlogin();

                initWdl();

                // The HTTP status message is preferred when a raw response exists. Otherwise the
                // exception message is shown.
                TToastNew.show(MyBaseActivity.this._activity, response.getRawResponse() != null ? response.getRawResponse().message() : response.getException().getMessage());

            }
        });

    }

    /**
     * Posts to the anti-cheat endpoint, sending the device black box and the request type; only
     * type 2 sets esca to "2". On code 1, type 3 continues to withdrawal with type_advert as the
     * amount, type 2 continues to the reward order, and any other type stops there.
     */
    public void initTD(String type_advert, int type, String call_type, @Nullable ICallBack<Integer> callBack) {
        String esca = "";

        if (type == 2) {
            esca = "2";
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", userinfo().getUnionId());
        params.put("coin", type_advert);
        params.put("type", type + "");
        params.put("esca", esca);
        params.put("company_type", "1");
        // The black box cached in XApplication.mBlackbox is used when present. Only when it is
        // empty is TDRisk asked for a fresh one.
        params.put("black_box", TextUtils.isEmpty(XApplication.mBlackbox) ? TDRisk.getBlackBox() : XApplication.mBlackbox);

        OkUtil.postRequest("http://app-api.example/api/cheat/check_user", this, params, new JsonCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Response<BaseResponseBean> response) {
                if (response.body().code == 1) {
                    if (type == 3) {
                        initTx(tvJb, type_advert);
                    } else if (type == 2) {

                        initJinbi(call_type + "", callBack);
                    }
                } else {
                    TToastNew.show(MyBaseActivity.this._activity, response.body().info);
                }

            }
        });
    }

    /**
     * 获取APP的SHA1
     *
     * @param context 上下文
     * @return 应用签名的SHA1字符串, 以冒号分隔的十六进制
     */
    public static String sHA1(Context context) {
        // Hashes the first signing certificate with SHA1. Returns null if the package lookup or
        // the digest algorithm fails.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (byte aPublicKey : publicKey) {
                // The 0xFF mask turns a signed byte into 0-255 before conversion to hex. A value
                // such as 0x0A gives "A" and is padded to "0A", so every byte takes exactly two
                // characters.
                String appendHexString = Integer.toHexString(0xFF & aPublicKey)
                        .toUpperCase(Locale.US);
                if (appendHexString.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(appendHexString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Removes the colon appended after the last byte. A 20-byte digest gives 20 hex pairs
            // and 19 colons, 59 characters in all.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Binds an invite code through the binding endpoint. The TextView and the stored precommend
     * code are updated only when tv_sstd is non-null; otherwise success has no local effect.
     */
    public void initYzm(String code, int type, TextView tv_sstd) {
        ListDataSave save = new ListDataSave(this);

        // The record is read before the request, and that same snapshot is saved on success with
        // only the precommend code changed.
        UserBean bean = save.getDataList();


        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", userinfo().getUnionId());
        params.put("code", code);
        OkUtil.postRequest("http://app-api.example/api/tj/binding", this, params, new JsonCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Response<BaseResponseBean> response) {
                if (response.body().code == 1) {
                    if (tv_sstd != null) {
                        tv_sstd.setText(code);

                        bean.setPrecommend_code(code);
                        save.setDataList(bean);
                    }
                } else {
                    TToastNew.show(MyBaseActivity.this._activity, response.body().info);
                }
            }
        });
    }

    /**
     * Requests a withdrawal of money. On success it refreshes tvPrice in the rounded yuan format
     * (type 1). The server's info message is shown whether or not the request succeeds.
     */
    public void initTx(TextView tvPrice, String money) {
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", userinfo().getUnionId());
        params.put("coin", money);
        OkUtil.postRequest("http://app-api.example/api/tj/withdrawal", this, params, new JsonCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Response<BaseResponseBean> response) {
                if (response.body().code == 1) {
                    initYue(tvPrice, 1);
                }
                TToastNew.show(MyBaseActivity.this._activity, response.body().info);
            }
        });
    }

    /**
     * Also rebinds tvJb to tvPrice, so later reward dialogs refresh whichever view was passed here
     * last.
     */
    protected void initYue(TextView tvPrice, int type) {
        tvJb = tvPrice;

        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", userinfo().getUnionId());
        OkUtil.postRequest("http://app-api.example/api/tj/getbalance", this, params, new JsonCallback<ResponseBean<YeBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<YeBean>> response) {

                if (response.body().code == 1) {
                    // The text update is posted to tvPrice's message queue, so it runs on the
                    // view's own thread.
                    tvPrice.post(new Runnable() {
                        @Override
                        public void run() {


                            if (type == 1) {
                                // Type 1 passes the total balance and 10000.0 to DoubleUtil.div
                                // and floors the result. Because Math.floor returns a double, the
                                // text always ends in ".0" before the 元 suffix.
                                tvPrice.setText(Math.floor(DoubleUtil.div(Double.parseDouble(response.body().data.getTotalBalance()), 10000.0)) + "元");

                            } else {
                                // Any type other than 1 formats the raw total balance through
                                // Utils.numWw.
                                tvPrice.setText(Utils.numWw(response.body().data.getTotalBalance()));
                            }

                        }
                    });
                } else {
                    TToastNew.show(MyBaseActivity.this._activity, response.body().info);
                }
            }
        });

    }

    /**
     * Shows the sign-in dialog. Its click posts the sign request, and a successful sign-in starts
     * the rewarded ad with type 1.
     */
    protected void initQiandao() {
        QiandaoDialog qiandaoDialog = new QiandaoDialog(MyBaseActivity.this);
        qiandaoDialog.setItemOnClickInterface(new QiandaoDialog.ItemOnClickInterface() {
            @Override
            public void onItemClick(String call_back) {
                HashMap<String, String> params = new HashMap<>();
                params.put("unionId", userinfo().getUnionId());
                OkUtil.postRequest("http://app-api.example/api/tj/sign", this, params, new JsonCallback<BaseResponseBean>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean> response) {


                        if (response.body().code == 1) {

                            //签到成功后进行激励
                            Jiangli(1, null);
                        }

                        // The server's info message is shown whether or not the sign-in succeeds.
                        TToastNew.show(MyBaseActivity.this._activity, response.body().info);
                    }
                });
            }
        });
        qiandaoDialog.show();

    }

    /**
     * 登录
     */
    protected void login() {
        taptapLogout();
        taptapLogin();
    }

    /**
     * 退出登录
     */
    protected void outlogin() {
        // Logs out by overwriting the stored record with a new UserBean, instead of deleting it.
        taptapLogout();

        ListDataSave save = new ListDataSave(this);

        UserBean bean = new UserBean();

        save.setDataList(bean);
    }

    /**
     * 判断是否已经登录
     */
    protected boolean isLogin() {
        ListDataSave save = new ListDataSave(this);

        if (save.getDataList() != null) {
            UserBean bean = save.getDataList();

            if (TextUtils.isEmpty(bean.getOpenId()) || TextUtils.isEmpty(bean.getUnionId())) {
                return false;
            } else {
                return true;
            }

        } else {
            return false;
        }
    }

    /**
     * 获取已登录用户信息, 未登录时返回null
     */
    protected UserBean userinfo() {
        ListDataSave save = new ListDataSave(this);

        if (save.getDataList() != null) {
            UserBean bean = save.getDataList();

            if (TextUtils.isEmpty(bean.getOpenId()) || TextUtils.isEmpty(bean.getUnionId())) {
                return null;
            } else {
                return bean;
            }

        } else {
            return null;
        }
    }

    /**
     * 判断是否登录,并且有绑定手机号
     */
    protected boolean goLogin() {

        ListDataSave save = new ListDataSave(this);
        if (save.getDataList() != null) {
            UserBean bean = save.getDataList();

            if (TextUtils.isEmpty(bean.getOpenId()) || TextUtils.isEmpty(bean.getUnionId())) {
                login();
                return false;
            }

            if (!TextUtils.isEmpty(bean.getPhonenumber())) {
                return true;
            } else {
                login();
                return false;
            }
        } else {
            login();
            return false;
        }
    }

    /**
     * Posts a multipart form to the version endpoint and stores the returned data value in
     * XApplication.mRdidType. initLoginData runs its first-run check only when that value is 0.
     */
    protected void MBDNA() {
        OkGo.<String>post("https://version.example/wdversion.php")
                .tag(this)
                .params("type", "04")
                .params("model", "sel")
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String strResult = response.body();
                        FjInfoBean fjInfoBean = new Gson().fromJson(strResult, FjInfoBean.class);

                        // Both branches store the same value and differ only in what they log.
                        if (fjInfoBean.getCode() == 200) {

                            XApplication.mRdidType = fjInfoBean.getData().getValue();

                            Log.v("mbdna", "状态1");

                        } else {

                            XApplication.mRdidType = fjInfoBean.getData().getValue();

                            Log.v("mbdna", "状态" + fjInfoBean.getData().getValue());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        // A network failure sets mRdidType to 2, so the first-run check in
                        // initLoginData is skipped afterwards.
                        XApplication.mRdidType = 2;

                        Log.v("mbdna", "状态2");
                    }
                });
    }
}
