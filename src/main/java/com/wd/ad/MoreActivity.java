/*
 * Earning screen on ac_more: fills the balance with initYue mode 0, wires sign-in to initQiandao
 * and wires the video button to Jiangli.
 */
package com.wd.ad;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * The earning page: the balance, the daily sign-in and the time-limited video reward.
 */
public class MoreActivity extends MyBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_more);
        TextView tvBalance = findViewById(R.id.tv_jb);
        initYue(tvBalance, 0);
        findViewById(R.id.tv_qiandao).setOnClickListener(v -> initQiandao());
        // 2 is the number AdUtils documents as the rewarded video; the null second argument is
        // passed on as it is.
        findViewById(R.id.tv_video).setOnClickListener(v -> Jiangli(2, null));
    }
}
