/*
 * Dialog on dl_yqm with one text field; the tv_no label is its only click target. onClick either
 * shows a toast for empty input or passes the trimmed code to the listener and closes.
 */
package com.wd.ad;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.wd.ad.CsjJhUtil.TToastNew;

/**
 * Entry of an inviter's code.
 */
public class ShowYqmDialog extends Dialog implements View.OnClickListener {

    /**
     * Found in onCreate, so it is null until the dialog is first shown.
     */
    EditText etCode;

    public ItemOnClickInterface itemOnClickInterface;

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public ShowYqmDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dl_yqm);
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.tv_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String code = etCode.getText().toString().trim();
        // Input that is empty or only spaces keeps the dialog open, e.g. "  " trims to empty and
        // only shows the toast.
        if (TextUtils.isEmpty(code)) {
            TToastNew.show(getContext(), "邀请码不能为空");
        } else {
            // The listener must be set before a code is entered, and it is called before the
            // dialog closes.
            itemOnClickInterface.onYqmItemClick(code);
            dismiss();
        }
    }

    public interface ItemOnClickInterface {
        void onYqmItemClick(String yaoqingma);
    }
}
