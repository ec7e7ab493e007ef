/*
 * Stores one user as a Gson JSON string under the key "user" in the private "user_data"
 * preferences file. A later instance, even one made from another Context, reads the same user
 * back.
 */
package com.wd.ad.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.wd.ad.models.UserBean;

/**
 * Keeps the logged-in user as JSON in SharedPreferences.
 */
public class ListDataSave {
    private final SharedPreferences preferences;

    public ListDataSave(Context context) {
        preferences = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    /**
     * The saved user, or null when none was saved.
     */
    public UserBean getDataList() {
        // A missing key yields null, and a stored "null" written by setDataList(null) also parses
        // back to null.
        String json = preferences.getString("user", null);
        return json == null ? null : new Gson().fromJson(json, UserBean.class);
    }

    public void setDataList(UserBean bean) {
        // apply() updates the in-memory preferences at once and writes to disk later, so a
        // getDataList call right after already sees the new user.
        preferences.edit().putString("user", new Gson().toJson(bean)).apply();
    }
}
