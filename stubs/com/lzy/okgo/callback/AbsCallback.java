// Small working replacement of OkGo's AbsCallback: convertResponse runs on the worker thread,
// onSuccess and onError on the main looper.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Only these three hooks exist here, unlike OkGo's callbacks, which also get onStart and onFinish.
 */
public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }
}
