// Small working replacement of OkGo's Response: the converted body and the raw OkHttp response.
package com.lzy.okgo.model;

/**
 * This stub has no code() or isSuccessful(), unlike OkGo's Response, which has both.
 */
public class Response<T> {
    private T body;
    private okhttp3.Response rawResponse;
    private Throwable exception;

    public static <T> Response<T> success(T body, okhttp3.Response raw) {
        Response<T> response = new Response<>();
        response.body = body;
        response.rawResponse = raw;
        return response;
    }

    public static <T> Response<T> error(okhttp3.Response raw, Throwable exception) {
        Response<T> response = new Response<>();
        response.rawResponse = raw;
        response.exception = exception;
        return response;
    }

    public T body() {
        return body;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    public Throwable getException() {
        return exception;
    }
}
