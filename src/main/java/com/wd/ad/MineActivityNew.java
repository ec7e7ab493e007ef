/*
 * Fills the ac_mine layout from the stored user: avatar, name, masked phone number, own recommend
 * code and balance, plus a link to TuanDuiActivity.
 */
package com.wd.ad;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.wd.ad.models.UserBean;
import com.wd.ad.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The user's page: profile, balance, own invitation code and the way to the team.
 */
public class MineActivityNew extends MyBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_mine);
        // userinfo comes from the base class, and the lines below read it directly, so a stored
        // user must exist before this screen opens.
        UserBean user = userinfo();
        CircleImageView avatar = findViewById(R.id.author_avatar);
        // Glide loads the avatar and shows the zhanweitouxiang image if loading fails.
        Glide.with(this).load(user.getAvatar()).error(R.mipmap.zhanweitouxiang).into(avatar);
        ((TextView) findViewById(R.id.tv_nickname)).setText(user.getName());
        ((TextView) findViewById(R.id.tv_tel)).setText(Utils.mobileEncrypt(user.getPhonenumber()));
        ((TextView) findViewById(R.id.tv_code)).setText("邀请码:" + user.getRecommend_code());
        // Mode 0 here, while TxActivity passes 1 to fill its balance.
        initYue(findViewById(R.id.tv_jb), 0);
        findViewById(R.id.tv_team).setOnClickListener(v -> startActivity(new Intent(this, TuanDuiActivity.class)));
    }
}
