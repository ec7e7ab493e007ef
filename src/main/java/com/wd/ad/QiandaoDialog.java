/*
 * Centered dialog, two thirds of the screen wide and half of it high, that shows a coin amount.
 * setData fills the text and keeps a balance, and a tap on tv_no hands that balance to the
 * listener and dismisses. The listener must be set before tv_no is tapped, and setData only works
 * once show() has run onCreate and bound tvText.
 */
package com.wd.ad;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wd.ad.models.BaseBeanJinbi;

public class QiandaoDialog extends Dialog implements View.OnClickListener {

    TextView tvText;

    public ItemOnClickInterface itemOnClickInterface;//申明接口

    String balance;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public QiandaoDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_qiandao);
        tvText = findViewById(R.id.tv_text);
        tvText.setOnClickListener(this);
        findViewById(R.id.tv_no).setOnClickListener(this);

        Window window = this.getWindow();
        if (window != null) {
            WindowManager windowManager = window.getWindowManager();
            WindowManager.LayoutParams wlp = window.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            // Example: a 1080x2400 display gives a window 720 px wide and 1200 px high.
            wlp.width = dm.widthPixels * 2 / 3;
            wlp.height = dm.heightPixels * 1 / 2;
            wlp.gravity = Gravity.CENTER;
            window.setAttributes(wlp);
            window.setGravity(Gravity.CENTER);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_no) {
            // balance is still null here if setData was never called.
            itemOnClickInterface.onItemClick(balance);
            dismiss();
        }
    }

    /**
     * 要自定义接口
     */
    //自定义一个接口方便加点击事件
    public interface ItemOnClickInterface {
        void onItemClick(String balance);

    }

    /**
     * Reads tvText, so call it after show(); getBalance() is kept for the next tv_no tap.
     */
    public void setData(BaseBeanJinbi bean) {
        tvText.setText("本次获得金币" + bean.getCoin());
        balance = bean.getBalance();
    }
}
