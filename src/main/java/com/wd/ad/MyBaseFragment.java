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
    private boolean isD = false;
    private String ecpm = "";

    private TextView tvTime;
    private ImageView ivLibao;
    private CountDownTimer timer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * 绑定页面控件，加载用户信息和余额
     */
    protected void initViewGame(TextView tvJb, TextView mTvTime, ImageView ivLibao, TextView tvTab, TextView tvNickname, CircleImageView authorAvatar, boolean isD, ViewGroup flAdContainer) {
        this.tvJb = tvJb;
        this.authorAvatar = authorAvatar;
        this.tvNickname = tvNickname;
        this.mBannerContainer = flAdContainer;
        this.tvTab = tvTab;
        this.tvTime = mTvTime;
        this.ivLibao = ivLibao;
        ivLibao.setOnClickListener(v -> {
            if (goLogin()) {
                if (this.isD) {
                    if (Utils.isFastClick()) {
                        ListDataSave instance2 = new ListDataSave(getActivity());
                        instance2.getDataList();
                        initClick();
                    } else {
                        TToastNew.show(getActivity(), "禁止连续点击");
                    }
                }
            }
        });

        if (userinfo() == null) {
            return;
        }
        if (isD) {
            initTime();
        }
        tvNickname.setText(userinfo().getName());
        tvTab.setText(userinfo().getLevel_name());
        initErrPic(userinfo().getAvatar(), authorAvatar);
        initYue(tvJb);
    }

    int count = 0;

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
    protected void initNumber(UserBean userBean, int spd, ICallBack<Integer> jiaoL) {
        Jiangli(spd, jiaoL);

    }

    private void initClick() {
        ListDataSave instance2 = new ListDataSave(getActivity());
        if (instance2.getDataList() != null) {
            UserBean dataList = instance2.getDataList();
            if (!TextUtils.isEmpty(dataList.getOpenId()) && !TextUtils.isEmpty(dataList.getUnionId())) {
                AdUtils.getInstance(getActivity()).setCsjjhId(2, new ICallBack<BackBean>() {
                    @Override
                    public void onCallBack(BackBean t) {
                        if (t.getStatus() == 3) {
                            //失败
                            TToastNew.show(getActivity(), "广告拉取失败");
                            initTime();
                        } else if (t.getStatus() == 4) {
                            initTD("", 2, "", null);
                            initTime();
                        } else if (t.getStatus() == 7) {
                            ecpm = t.getEcpm();
                            Log.v("金币", ecpm);
                        }
                    }
                });
            }
        }
    }

    protected void Jiangli(int spd, ICallBack<Integer> jiaoL) {
        ListDataSave instance2 = new ListDataSave(getActivity());
        instance2.getDataList();
        AdUtils.getInstance(getActivity()).setCsjjhId(2, new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean t) {
                if (t.getStatus() == 3) {
                    //失败
                    if (spd == 5) {
                        jiaoL.onCallBack(3);
                    }
                    TToastNew.show(getActivity(), "广告拉取失败");
                } else if (t.getStatus() == 4) {
                    initTD("", 2, spd + "", jiaoL);
                } else if (t.getStatus() == 7) {
                    ecpm = t.getEcpm();
                    Log.v("金币", ecpm);
                }
            }
        });
    }

    public void initTD(String balance, int i, String s, ICallBack<Integer> jiangli) {
        String s1 = "";
        if (i == 2) {
            s1 = "2";
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", userinfo().getUnionId());
        params.put("coin", balance);
        params.put("type", i + "");
        params.put("esca", s1);
        params.put("company_type", "1");
        params.put("black_box", TextUtils.isEmpty(XApplication.mBlackbox) ? TDRisk.getBlackBox() : XApplication.mBlackbox);
        OkUtil.postRequest("http://server.example/api/cheat/check_user", this, params, new JsonCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Response<BaseResponseBean> response) {
                if (response.body().code == 1) {
                    if (i == 2) {
                        initJinbi(s + "", jiangli);
                    }

                } else {
                    TToastNew.show(getActivity(), response.body().info);
                }

            }
        });


    }

    private void initJinbi(String s, ICallBack<Integer> jiangli) {
        ListDataSave instance2 = new ListDataSave(getActivity());
        instance2.getDataList();
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", userinfo().getUnionId());
        params.put("coin", ecpm);
        OkUtil.postRequest("http://server.example/api/tj/orderAdd", this, params, new JsonCallback<ResponseBean<BaseBeanJinbi>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BaseBeanJinbi>> response) {
                if (response.body().code == 1) {
                    if (s.equals("1")) {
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
                        qiandaoSuccessDialog.setData(response.body().data, "恭喜您获得签到奖励金");
                    } else if (s.equals("5")) {
                        initYue(tvJb);
                        QiandaoSuccessDialog qiandaoSuccessDialog = new QiandaoSuccessDialog(getActivity());
                        qiandaoSuccessDialog.setItemOnClickInterface(new QiandaoSuccessDialog.ItemOnClickInterface() {
                            @Override
                            public void onItemQdClick(String balance) {
                                jiangli.onCallBack(4);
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
                ecpm = "";
            }

            @Override
            public void onError(Response<ResponseBean<BaseBeanJinbi>> response) {
                super.onError(response);
                ecpm = "";
            }
        });

    }

    private void initOpen() {
        AdUtils.getInstance(getActivity()).setBanner(new ICallBack<BackBean>() {
            @Override
            public void onCallBack(BackBean t) {
                if (t.getStatus() == 2) {
                    mBannerContainer.addView(t.getView());
                }
            }
        });

    }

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

    private void setTime(String time) {
        isD = false;
        timer = new CountDownTimer(Long.parseLong(time) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText(millisUntilFinished / 1000 + "后可开");
            }

            @Override
            public void onFinish() {
                isD = true;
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
        UserBean userBean = null;
        ListDataSave instance2 = new ListDataSave(getActivity());
        if (instance2.getDataList() != null) {
            UserBean dataList = instance2.getDataList();
            if (TextUtils.isEmpty(dataList.getOpenId()) || TextUtils.isEmpty(dataList.getUnionId())) {
                userBean = null;
            } else {
                userBean = dataList;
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
        boolean jie = false;
        ListDataSave instance2 = new ListDataSave(getActivity());
        if (instance2.getDataList() == null) {
            jie = false;
        } else {
            UserBean dataList = instance2.getDataList();
            if (TextUtils.isEmpty(dataList.getOpenId()) || TextUtils.isEmpty(dataList.getUnionId())) {
                jie = false;
            } else {
                if (TextUtils.isEmpty(dataList.getPhonenumber())) {
                    jie = false;
                } else {
                    jie = true;
                }

            }
        }
        return jie;

    }
}
