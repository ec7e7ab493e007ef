/*
 * Centered dialog, two thirds of the screen wide and a third high, that collects a phone number in
 * the et_name field. setData stores type and name, which come back unchanged with the entered text
 * through onTelItemClick when tv_no is tapped. Empty input shows a toast and keeps the dialog
 * open. The listener must be set before the tap.
 */
package com.wd.ad;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.wd.ad.CsjJhUtil.TToastNew;

public class ShowTelDialog extends Dialog implements View.OnClickListener {

    EditText tvText;

    public ItemOnClickInterface itemOnClickInterface;//申明接口

    String name;
    String type;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public ShowTelDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_tel_show);
        tvText = findViewById(R.id.et_name);
        findViewById(R.id.tv_no).setOnClickListener(this);

        Window window = this.getWindow();
        if (window != null) {
            WindowManager windowManager = window.getWindowManager();
            WindowManager.LayoutParams wlp = window.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            wlp.width = dm.widthPixels * 2 / 3;
            // Example: a 1080x2400 display gives a window 720 px wide and 800 px high.
            wlp.height = dm.heightPixels * 1 / 3;
            wlp.gravity = Gravity.CENTER;
            window.setAttributes(wlp);
            window.setGravity(Gravity.CENTER);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_no) {
            // TextUtils.isEmpty rejects only zero-length text, so input made only of spaces is
            // passed on.
            if (!TextUtils.isEmpty(tvText.getText().toString())) {
                itemOnClickInterface.onTelItemClick(tvText.getText().toString(), type, name);
                dismiss();
            } else {
                TToastNew.show(getContext(), "电话号码不能为空");
            }

        }
    }

    /**
     * 要自定义接口
     */
    //自定义一个接口方便加点击事件
    public interface ItemOnClickInterface {
        void onTelItemClick(String phone, String type, String name);

    }

    /**
     * Safe to call before or after show(), since it only stores fields that onClick reads later.
     */
    public void setData(String type, String name) {
        this.type = type;
        this.name = name;
    }
}
