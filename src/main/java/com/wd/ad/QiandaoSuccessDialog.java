/*
 * Reward dialog on dl_qiandao_success: setData writes the title and the "+coin" text and keeps the
 * new balance, and the ok button hands that balance to the listener before closing.
 */
package com.wd.ad;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wd.ad.models.BaseBeanJinbi;

/**
 * Shows a reward: its title and the coins won.
 */
public class QiandaoSuccessDialog extends Dialog implements View.OnClickListener {

    TextView tvTitle;
    TextView tvCoin;

    public ItemOnClickInterface itemOnClickInterface;

    /**
     * Balance from the last setData; it stays null if setData was never called.
     */
    String balance;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public QiandaoSuccessDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_qiandao_success);
        tvTitle = findViewById(R.id.tv_title);
        tvCoin = findViewById(R.id.tv_coin);
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The listener must be set, and it is called before the dialog closes.
        itemOnClickInterface.onItemQdClick(balance);
        dismiss();
    }

    public interface ItemOnClickInterface {
        void onItemQdClick(String balance);
    }

    /**
     * Must be called after show, because the text views are found only in onCreate; called
     * earlier, tvTitle is still null.
     */
    public void setData(BaseBeanJinbi bean, String title) {
        tvTitle.setText(title);
        tvCoin.setText("+" + bean.getCoin() + "金币");
        balance = bean.getBalance();
    }
}
