/*
 * Home screen that gates its buttons behind goLogin, keeps the music service in step on every
 * resume, and finishes a login from a pending XApplication.WxCode. On resume a non-empty code is
 * posted to wx_code, and the returned open id is looked up with search_phone. A user without a
 * phone gets the WxTelDialog, whose confirm arrives in onTelItemClick and posts updateName. Both
 * end paths save a UserBean through ListDataSave and then call initLoginData("main").
 */
package com.w.ykesc.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lzy.okgo.model.Response;
import com.w.ykesc.R;
import com.w.ykesc.Util.Services.MusicService;
import com.w.ykesc.Util.ValueUtil;
import com.wd.ad.CsjJhUtil.TToastNew;
import com.wd.ad.MineActivityNew;
import com.wd.ad.MoreActivity;
import com.wd.ad.MyBaseActivity;
import com.wd.ad.TxActivity;
import com.wd.ad.WxTelDialog;
import com.wd.ad.XApplication;
import com.wd.ad.http.bean.BaseResponseBean;
import com.wd.ad.http.bean.ResponseBean;
import com.wd.ad.http.callbck.JsonCallback;
import com.wd.ad.http.net.OkUtil;
import com.wd.ad.models.PhoneLoginBean;
import com.wd.ad.models.UserBean;
import com.wd.ad.models.WxLoginBean;
import com.wd.ad.utils.ListDataSave;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class Main extends MyBaseActivity implements WxTelDialog.ItemOnClickInterface {

    TextView tvTab ;
    TextView tvNickname ;
    CircleImageView authorAvatar;
    TextView tvJb;
    TextView tvTx;
    ProgressBar progressBar;
    TextView tv_bfb;
    TextView tv_tuanduirtenshu;
    WxTelDialog wxTelDialog ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main);
        initAdView();
    }

    private void initAdView() {
        authorAvatar = findViewById(R.id.author_avatar);
        tvNickname = findViewById(R.id.tv_nickname);
        tvJb = findViewById(R.id.tv_jb);
        progressBar = findViewById(R.id.progressBar);
        tv_bfb = findViewById(R.id.tv_bfb);
        tvTab = findViewById(R.id.tv_tab);
        tv_tuanduirtenshu = findViewById(R.id.tv_tuanduirtenshu);

        // Avatar and nickname rely on the goLogin check inside initMineClick.
        authorAvatar.setOnClickListener(view -> {
            initMineClick();
        });
        tvNickname.setOnClickListener(view -> {
            initMineClick();
        });
        findViewById(R.id.qiandao).setOnClickListener(view -> {
            if (goLogin()){
                startActivity(new Intent(this, MoreActivity.class));
            }
        });
        tvTx = findViewById(R.id.tv_tixian);
        tvTx.setOnClickListener(view -> {
            if (goLogin()){
                startActivity(new Intent(this, TxActivity.class));
            }
        });
        findViewById(R.id.wode).setOnClickListener(view -> {
            if (goLogin()){
                initMineClick();
            }
        });
        // Called with 0 here and with 1 from onResume; since onResume follows onCreate, a fresh
        // start runs both calls.
        initViewMain(tvTx,tvJb,tvTab,tvNickname,authorAvatar,tv_bfb,0);
        Log.v("sha1", sHA1(this));

        findViewById(R.id.btPrimary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goLogin()){
                    Intent intent = new Intent(Main.this, MainActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Created once and reused; the phone number it collects comes back through onTelItemClick.
        wxTelDialog = new WxTelDialog(this);
        wxTelDialog.setItemOnClickInterface(this);

    }

    private void initMineClick() {
        if (goLogin()) {
            Intent intent1 = new Intent(this, MineActivityNew.class);
            startActivity(intent1);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        Intent serviceIntent = new Intent(this, MusicService.class);
        // Sends only 0 (play) or 2 (stop), never 1, so from here the track is never paused; coming
        // back with toPlayMusic false stops it, and turning it on again starts a new player from
        // the beginning.
        serviceIntent.putExtra("key_toPlayMusic", ValueUtil.toPlayMusic ? 0 : 2);
        startService(serviceIntent);

        initViewMain(tvTx,tvJb,tvTab,tvNickname,authorAvatar,tv_bfb,1);
        // The pending code is only consumed here, so it is sent whenever this screen next comes to
        // the front.
        if (!TextUtils.isEmpty(XApplication.WxCode)){
            requestDataToken(XApplication.WxCode);
        }
    }

    private void requestDataToken(String code) {
        if (TextUtils.isEmpty(code)){
            return;
        }
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("code",code);
        OkUtil.postRequest("http://api.example/api/tj/wx_code", Main.this, hashMap, new JsonCallback<ResponseBean<WxLoginBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<WxLoginBean>> response) {
                // Cleared before the result is checked, and again in onError, so a refused or
                // failed code is not posted again on the next resume.
                XApplication.WxCode = "";
                if (response.body().code == 1) {
                    // Chains to the phone lookup with the login data from this response.
                    initCxPhone(response.body().data);
                } else {
                    TToastNew.show(_activity, response.body().info);
                }
            }
            @Override
            public void onError(Response<ResponseBean<WxLoginBean>> response) {
                super.onError(response);
                XApplication.WxCode = "";
            }
        });
    }

    private void initCxPhone(WxLoginBean wxdata) {
        HashMap<String,String> hash = new HashMap<String, String>();
        hash.put("openId",wxdata.getOpen_id());
        OkUtil.postRequest("http://api.example/api/tj/search_phone", this,hash, new JsonCallback<ResponseBean<PhoneLoginBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<PhoneLoginBean>> response) {
                if (response.body().code == 1){
                    if (response.body().data.getIs_phone() == 0){//没有绑定手机号，弹框填写手机号
                        wxTelDialog.show();
                        // Hands the dialog the open id, avatar and name that onTelItemClick takes
                        // along with the phone.
                        wxTelDialog.setData(wxdata.getOpen_id(), wxdata.getAvatar(), wxdata.getName());
                    }else {//绑定手机号，
                        // Saves the open id, name and avatar from the login response before
                        // initLoginData runs.
                        ListDataSave save = new ListDataSave(Main.this);
                        UserBean ub = new UserBean();
                        ub.setOpenId(wxdata.getOpen_id());
                        ub.setName(wxdata.getName());
                        ub.setAvatar(wxdata.getAvatar());
                        save.setDataList(ub);
                        initLoginData("main");
                    }
                }else{
                    TToastNew.show(Main.this, response.body().info);
                }
            }
        });
    }

    // 弹框手机号点击确定
    @Override
    public void onTelItemClick(String phone, String open_id, String avatar, String name) {
        HashMap<String,String> hash = new HashMap<String, String>();
        hash.put("openId",open_id);
        hash.put("phonenumber",phone);
        hash.put("name",name);
        hash.put("avatar",avatar);
        OkUtil.postRequest("http://api.example/api/tj/updateName", this,hash, new JsonCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Response<BaseResponseBean> response) {
                if (response.body().code == 1){
                    // Only the open id is saved on this path; name and avatar go to the server in
                    // the request instead.
                    ListDataSave save = new ListDataSave(Main.this);
                    UserBean ub = new UserBean();
                    ub.setOpenId(open_id);
                    save.setDataList(ub);
                    initLoginData("main");
                }else{
                    TToastNew.show(Main.this, response.body().info);
                }
            }
        });
    }
}
