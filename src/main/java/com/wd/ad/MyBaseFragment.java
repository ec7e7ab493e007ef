/*
 * Base fragment for screens that show the saved user's name, level, avatar, coin balance and a
 * timed gift icon, and that turn a watched reward ad into coins. initViewGame binds the views and,
 * when a saved user exists, fills them and may start the gift countdown. A gift click or Jiangli
 * asks AdUtils for an ad; its callback keeps ecpm when the status is 7 and runs initTD when the
 * status is 4. initTD posts a check request and, only for type 2 with code 1, calls initJinbi,
 * which sends ecpm as the coin value, shows a QiandaoSuccessDialog and refreshes the balance.
 * Every request reads unionId through userinfo(), so a saved user with openId and unionId must
 * exist before any of them run.
 */
package com.wd.ad;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.tongdun.mobrisk.TDRisk;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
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
import com.wd.ad.models.TimeBean;
import com.wd.ad.models.UserBean;
import com.wd.ad.models.YeBean;
import com.wd.ad.utils.ListDataSave;
import com.wd.ad.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class MyBaseFragment extends Fragment {

    /**
     * 用户金币等信息
     */
    TextView tvJb;
    TextView tvNickname;
    TextView tvTab;
    CircleImageView authorAvatar;
    /**
     * Banner广告容器
     */
    ViewGroup mBannerContainer;
    /**
     * Set false whenever a countdown starts and true when it finishes; the gift click does nothing
     * while it is false.
     */
    private boolean isLibaoReady = false;
    /**
     * Holds the value from the latest status-7 ad callback; initJinbi sends it as the coin
     * parameter and resets it after both success and error.
     */
    private String ecpm = "";

    private TextView tvTime;
    private ImageView ivLibao;
    /**
     * Only the most recently started countdown is kept here, and onDestroyView cancels it so ticks
     * stop writing to tvTime once the view is gone.
     */
    private CountDownTimer timer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * 绑定页面控件，加载用户信息和余额
     */
    protected void initViewGame(TextView tvJb, TextView tvTime, ImageView ivLibao, TextView tvTab, TextView tvNickname, CircleImageView authorAvatar, boolean startLibaoTimer, ViewGroup flAdContainer) {
        // The views are stored before the user check below, so the gift click listener and later
        // callbacks can reach them even when no user is saved.
        this.tvJb = tvJb;
        this.authorAvatar = authorAvatar;
        this.tvNickname = tvNickname;
        this.mBannerContainer = flAdContainer;
        this.tvTab = tvTab;
        this.tvTime = tvTime;
        this.ivLibao = ivLibao;
        // A gift click proceeds only when goLogin() passes (openId, unionId and phone number all
        // set), the countdown has finished and Utils.isFastClick() returns true; a false
        // isFastClick() result only shows a toast.
        ivLibao.setOnClickListener(v -> {
            if (goLogin()) {
                if (isLibaoReady) {
                    if (Utils.isFastClick()) {
                        ListDataSave save = new ListDataSave(getActivity());
                        save.getDataList();
                        initClick();
                    } else {
                        TToastNew.show(getActivity(), "禁止连续点击");
                    }
                }
            }
        });

        // Without a saved user the method stops here, so no countdown, name, level, avatar or
        // balance is loaded.
        if (userinfo() == null) {
            return;
        }
        // initTime is private and otherwise only called from initClick, which needs isLibaoReady;
        // so when startLibaoTimer is false, nothing in this class unlocks the gift.
        if (startLibaoTimer) {
            initTime();
        }
        tvNickname.setText(userinfo().getName());
        tvTab.setText(userinfo().getLevel_name());
        initErrPic(userinfo().getAvatar(), authorAvatar);
        initYue(tvJb);
    }

    /**
     * Retry counter for avatar loading, shared by every initErrPic call and not reset in this
     * class. Example: the first failure makes it 1 and retries; a second failure makes it 2 and
     * stops.
     */
    int count = 0;

    /**
     * Loads userinfo().getAvatar() into authorAvatar with a placeholder image, and on failure
     * tries once more after 500 ms.
     */
    public void initErrPic(String avatar, ImageView iv) {
        Glide.with(getActivity()).load(userinfo().getAvatar()).apply(RequestOptions.placeholderOf(R.mipmap.zhanweitouxiang)).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (resource != null) {
                    authorAvatar.setImageDrawable(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // The retry is posted through a Handler bound to the Looper of the thread that
                // runs onLoadFailed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        count++;
                        if (count < 2) {
                            initErrPic(avatar, iv);
                        }

                    }
                }, 500);

            }
        });
    }

    /**
     * 播放激励广告并发放奖励
     */
    protected void initNumber(UserBean userBean, int type, ICallBack<Integer> callBack) {
        // Only type and callBack are passed on; the ad flow and reward go through Jiangli.
        Jiangli(type, callBack);

    }

    /**
     * Requests an ad for the gift icon. Status 3 shows a toast and status 4 runs initTD; both then
     * start a new countdown, which locks the gift again because setTime sets isLibaoReady false.
     * Status 7 only keeps ecpm for the later reward. Because initTD gets an empty call type here,
     * initJinbi takes its last branch and shows the third message text.
     */
    private void initClick() {
        ListDataSave save = new ListDataSave(getActivity());
        if (save.getDataList() != null) {
            UserBean bean = save.getDataList();
            if (!TextUtils.isEmpty(bean.getOpenId()) && !TextUtils.isEmpty(bean.getUnionId())) {
                AdUtils.getInstance(getActivity()).setCsjjhId(2, new ICallBack<BackBean>() {
                    @Override
                    public void onCallBack(BackBean back) {
                        if (back.getStatus() == 3) {
                            //失败
                            TToastNew.show(getActivity(), "广告拉取失败");
                            initTime();
                        } else if (back.getStatus() == 4) {
                            initTD("", 2, "", null);
                            initTime();
                        } else if (back.getStatus() == 7) {
                            ecpm = back.getEcpm();
                            Log.v("金币", ecpm);
                        }
                    }
                });
            }
        }
    }

    /**
     * Same ad request as initClick, but with the caller's type. Status 3 reports 3 to callBack
     * only when type is 5, so callers with other types may pass a null callBack. Status 4 passes
     * the type on as text, so type 5 reaches initJinbi as "5" and selects its game-reward branch.
     */
    protected void Jiangli(int type, ICallBack<Integer> callBack) {
        ListDataSave save = new ListDataSave(getActivity());
        save.getDataList();
        AdUtils.getInstance(getActivity()).setCsjjhId(2, new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean back) {
                if (back.getStatus() == 3) {
                    //失败
                    if (type == 5) {
                        callBack.onCallBack(3);
                    }
                    TToastNew.show(getActivity(), "广告拉取失败");
                } else if (back.getStatus() == 4) {
                    initTD("", 2, type + "", callBack);
                } else if (back.getStatus() == 7) {
                    ecpm = back.getEcpm();
                    Log.v("金币", ecpm);
                }
            }
        });
    }

    /**
     * esca is "2" only when type is 2. black_box prefers XApplication.mBlackbox and falls back to
     * TDRisk.getBlackBox() when that is empty. Only code 1 together with type 2 leads on to
     * initJinbi; any other code shows the server's info text, and code 1 with another type does
     * nothing further.
     */
    public void initTD(String type_advert, int type, String call_type, ICallBack<Integer> callBack) {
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
        params.put("black_box", TextUtils.isEmpty(XApplication.mBlackbox) ? TDRisk.getBlackBox() : XApplication.mBlackbox);
        OkUtil.postRequest("http://server.example/api/cheat/check_user", this, params, new JsonCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Response<BaseResponseBean> response) {
                if (response.body().code == 1) {
                    if (type == 2) {
                        initJinbi(call_type + "", callBack);
                    }

                } else {
                    TToastNew.show(getActivity(), response.body().info);
                }

            }
        });


    }

    /**
     * Posts unionId with ecpm as coin. On code 1 the call type picks the dialog: "1" refreshes the
     * balance and shows the first message; "5" also loads a banner and calls back 4 when the
     * dialog button is used; any other value loads a banner and shows the third message. In the
     * "5" and other branches, the dialog button clears the banner again from mBannerContainer.
     */
    private void initJinbi(String type, ICallBack<Integer> callBack) {
        ListDataSave save = new ListDataSave(getActivity());
        save.getDataList();
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", userinfo().getUnionId());
        params.put("coin", ecpm);
        OkUtil.postRequest("http://server.example/api/tj/orderAdd", this, params, new JsonCallback<ResponseBean<BaseBeanJinbi>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BaseBeanJinbi>> response) {
                if (response.body().code == 1) {
                    if (type.equals("1")) {
                        initYue(tvJb);
                        QiandaoSuccessDialog qiandaoSuccessDialog = new QiandaoSuccessDialog(getActivity());
                        qiandaoSuccessDialog.setItemOnClickInterface(new QiandaoSuccessDialog.ItemOnClickInterface() {
                            @Override
                            public void onItemQdClick(String balance) {
                                initYue(tvJb);
                                AdUtils.getInstance(getActivity()).setCqp();
                            }
                        });
                        qiandaoSuccessDialog.show();
                        // setData gets the reward data from the response and the message text for
                        // this branch.
                        qiandaoSuccessDialog.setData(response.body().data, "恭喜您获得签到奖励金");
                    } else if (type.equals("5")) {
                        initYue(tvJb);
                        QiandaoSuccessDialog qiandaoSuccessDialog = new QiandaoSuccessDialog(getActivity());
                        qiandaoSuccessDialog.setItemOnClickInterface(new QiandaoSuccessDialog.ItemOnClickInterface() {
                            @Override
                            public void onItemQdClick(String balance) {
                                callBack.onCallBack(4);
                                initYue(tvJb);
                                AdUtils.getInstance(getActivity()).setCqp();
                                mBannerContainer.removeAllViews();
                            }
                        });
                        qiandaoSuccessDialog.show();
                        qiandaoSuccessDialog.setData(response.body().data, "恭喜您获得游戏奖励金");
                        initOpen();
                    } else {
                        QiandaoSuccessDialog qiandaoSuccessDialog = new QiandaoSuccessDialog(getActivity());
                        qiandaoSuccessDialog.setItemOnClickInterface(new QiandaoSuccessDialog.ItemOnClickInterface() {
                            @Override
                            public void onItemQdClick(String balance) {
                                initYue(tvJb);
                                AdUtils.getInstance(getActivity()).setCqp();
                                mBannerContainer.removeAllViews();
                            }
                        });
                        qiandaoSuccessDialog.show();
                        qiandaoSuccessDialog.setData(response.body().data, "恭喜您获得限时奖励金");
                        initOpen();
                    }
                } else {
                    TToastNew.show(getActivity(), response.body().info);
                }
                // ecpm is cleared after every reply and in onError, so one ad's value is sent at
                // most once.
                ecpm = "";
            }

            @Override
            public void onError(Response<ResponseBean<BaseBeanJinbi>> response) {
                super.onError(response);
                ecpm = "";
            }
        });

    }

    /**
     * Requests a banner; only status 2 adds the returned view to mBannerContainer, and nothing
     * here removes older views first.
     */
    private void initOpen() {
        AdUtils.getInstance(getActivity()).setBanner(new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean back) {
                if (back.getStatus() == 2) {
                    mBannerContainer.addView(back.getView());
                }
            }
        });

    }

    /**
     * Asks the server for the countdown length in seconds. A request error falls back to 30
     * seconds, while a reply with a code other than 1 only shows a toast and leaves isLibaoReady
     * as it was.
     */
    private void initTime() {
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", userinfo().getUnionId());
        OkUtil.postRequest("http://server.example/api/tj/getADTime", this, params, new JsonCallback<ResponseBean<TimeBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<TimeBean>> response) {
                if (response.body().code == 1) {
                    setTime(response.body().data.getTime());
                } else {
                    TToastNew.show(getActivity(), response.body().info);

                }

            }

            @Override
            public void onError(Response<ResponseBean<TimeBean>> response) {
                super.onError(response);
                setTime("30");
            }
        });

    }

    /**
     * time is whole seconds as text, and Long.parseLong throws on non-numeric text. Example: "30"
     * gives a 30000 ms timer ticking every 1000 ms; each tick shows the remaining whole seconds,
     * and onFinish unlocks the gift.
     */
    private void setTime(String time) {
        isLibaoReady = false;
        timer = new CountDownTimer(Long.parseLong(time) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText(millisUntilFinished / 1000 + "后可开");
            }

            @Override
            public void onFinish() {
                isLibaoReady = true;
                tvTime.setText("点击打开");
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 获取余额
     */
    protected void initYue(TextView tvJb) {
        // tvJb is passed in rather than read from the field; on code 1 the total balance is
        // formatted by Utils.numWw, otherwise the server's info text is shown.
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", userinfo().getUnionId());
        OkUtil.postRequest("http://server.example/api/tj/getbalance", this, params, new JsonCallback<ResponseBean<YeBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<YeBean>> response) {
                if (response.body().code == 1) {
                    tvJb.setText(Utils.numWw(response.body().data.getTotalBalance()));
                } else {
                    TToastNew.show(getActivity(), response.body().info);
                }

            }
        });
    }

    /**
     * The dialog's tv_no button sends the sign request; code 1 then runs Jiangli with type 1, so
     * the reward reaches initJinbi's "1" branch. The server's info text is shown whatever the
     * code.
     */
    protected void initQiandao() {
        QiandaoDialog qiandaoDialog = new QiandaoDialog(getActivity());
        qiandaoDialog.setItemOnClickInterface(new QiandaoDialog.ItemOnClickInterface() {
                                                  @Override
                                                  public void onItemClick(String balance) {
                                                      HashMap<String, String> params = new HashMap<>();
                                                      params.put("unionId", userinfo().getUnionId());
                                                      OkUtil.postRequest("http://server.example/api/tj/sign", this, params, new JsonCallback<BaseResponseBean>() {
                                                          @Override
                                                          public void onSuccess(Response<BaseResponseBean> response) {
                                                              if (response.body().code == 1) {
                                                                  Jiangli(1, null);
                                                              }
                                                              TToastNew.show(getActivity(), response.body().info);
                                                          }
                                                      });
                                                  }
                                              }
        );
        qiandaoDialog.show();
    }


    /**
     * 获取用户信息
     */
    protected UserBean userinfo() {
        // Returns the saved user only when both openId and unionId are non-empty, otherwise null;
        // initTD, initJinbi, initTime and initYue dereference the result without a check.
        UserBean userBean = null;
        ListDataSave save = new ListDataSave(getActivity());
        if (save.getDataList() != null) {
            UserBean bean = save.getDataList();
            if (TextUtils.isEmpty(bean.getOpenId()) || TextUtils.isEmpty(bean.getUnionId())) {
                userBean = null;
            } else {
                userBean = bean;
            }

        } else {
            userBean = null;
        }
        return userBean;
    }

    /**
     * 是否已登录并绑定手机号
     */
    protected boolean goLogin() {
        // Stricter than userinfo(): a non-empty phone number is also required.
        boolean isLogin = false;
        ListDataSave save = new ListDataSave(getActivity());
        if (save.getDataList() == null) {
            isLogin = false;
        } else {
            UserBean bean = save.getDataList();
            if (TextUtils.isEmpty(bean.getOpenId()) || TextUtils.isEmpty(bean.getUnionId())) {
                isLogin = false;
            } else {
                if (TextUtils.isEmpty(bean.getPhonenumber())) {
                    isLogin = false;
                } else {
                    isLogin = true;
                }

            }
        }
        return isLogin;

    }
}
