/*
 * Turns an OkGo response into T: it reads the type argument of the subclass and parses the body
 * with Gson.
 */
package com.wd.ad.http.callbck;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Converts the response body with Gson into the type argument of the anonymous subclass,
 * e.g. {@code new JsonCallback<ResponseBean<List<YqmbdBean>>>() {...}}.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) throws Throwable {
        // Works only for a subclass that names T directly, as an anonymous class does; otherwise
        // the cast to ParameterizedType fails.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        ResponseBody body = response.body();
        // A missing body yields null rather than an error.
        if (body == null) {
            return null;
        }
        return new Gson().fromJson(body.charStream(), type);
    }
}
