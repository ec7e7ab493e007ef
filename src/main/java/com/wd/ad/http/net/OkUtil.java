/*
 * Sends a form POST with the given params through OkGo, tagged with the given object, and hands
 * the answer to the callback.
 */
package com.wd.ad.http.net;

import com.lzy.okgo.OkGo;
import com.wd.ad.http.callbck.JsonCallback;

import java.util.HashMap;

public class OkUtil {

    public static <T> void postRequest(String url, Object tag, HashMap<String, String> params, JsonCallback<T> callback) {
        OkGo.<T>post(url)
                .tag(tag)
                .params(params)
                .execute(callback);
    }
}
