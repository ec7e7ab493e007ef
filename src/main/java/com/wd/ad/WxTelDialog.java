/*
 * Extends ShowTelDialog with an avatar. setData keeps the avatar and passes the open id and name
 * on, and the wrapped listener adds the avatar to the phone, open id and name that the base dialog
 * reports.
 */
package com.wd.ad;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * ShowTelDialog for a WeChat user without a phone: hands on the phone with the WeChat profile.
 */
public class WxTelDialog extends ShowTelDialog {

    private String avatar;

    public WxTelDialog(@NonNull Context context) {
        super(context);
    }

    public void setItemOnClickInterface(ItemOnClickInterface listener) {
        // The cast selects the base class's setter, so this method does not call itself.
        setItemOnClickInterface((ShowTelDialog.ItemOnClickInterface) (phone, openId, name) ->
                listener.onTelItemClick(phone, openId, avatar, name));
    }

    public void setData(String openId, String avatar, String name) {
        this.avatar = avatar;
        setData(openId, name);
    }

    public interface ItemOnClickInterface {
        void onTelItemClick(String phone, String open_id, String avatar, String name);
    }
}
