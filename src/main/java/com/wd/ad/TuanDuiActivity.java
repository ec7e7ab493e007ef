/*
 * Team screen that shows the saved user's Precommend_code, or the 未绑定 text when it is empty, along
 * with the team count and a list that initYqrList loads into ll_yqlb. Tapping the code opens
 * ShowYqmDialog, whose result comes back through onYqmItemClick.
 */
package com.wd.ad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wd.ad.utils.StatusBarUtil;

public class TuanDuiActivity extends MyBaseActivity implements ShowYqmDialog.ItemOnClickInterface {

    TextView tv_sstd;
    TextView tv_tdrs;
    ShowYqmDialog showYqmDialog;
    LinearLayout llYqlb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_tuandui);
        //修改状态栏的颜色
        StatusBarUtil.transparencyBar(_activity);
        StatusBarUtil.StatusBarHeiZi(_activity);
        tv_sstd=findViewById(R.id.tv_sstd);
        tv_tdrs=findViewById(R.id.tv_tdrs);
        llYqlb=findViewById(R.id.ll_yqlb);
        showYqmDialog = new ShowYqmDialog(this);
        showYqmDialog.setItemOnClickInterface(this);
        //团队
        if(!TextUtils.isEmpty(userinfo().getPrecommend_code())){
            tv_sstd.setText(userinfo().getPrecommend_code());
        }else{
            tv_sstd.setText("未绑定");
        }
        tv_tdrs.setText(userinfo().getTeamnumber()+"");

        initYqrList(llYqlb);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        tv_sstd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Comparing with the same 未绑定 text set above makes the dialog open only while no
                // code is shown.
                if(tv_sstd.getText().equals("未绑定")){
                    showYqmDialog.show();
                }
            }
        });

    }

    @Override
    public void onYqmItemClick(String yaoqingma) {
        // Passes the entered code on to initYzm with 1 and tv_sstd.
        initYzm(yaoqingma, 1, tv_sstd);
    }
}
