/*
 * Reads the AllBean stored as JSON under the key "all" in the private "topon_all" preferences
 * file.
 */
package com.w.topon;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps the AllBean as JSON in SharedPreferences, like ListDataSave keeps the UserBean.
 */
public class DataAll {
    private final SharedPreferences preferences;

    public DataAll(Context context) {
        preferences = context.getSharedPreferences("topon_all", Context.MODE_PRIVATE);
    }

    public AllBean getDataList() {
        String json = preferences.getString("all", null);
        // With nothing stored under the key the result is null, so callers must check it before
        // reading ad_time.
        return json == null ? null : new Gson().fromJson(json, AllBean.class);
    }
}
