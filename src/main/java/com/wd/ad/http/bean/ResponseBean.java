/*
 * Adds a typed data payload to the backend's code and info fields.
 */
package com.wd.ad.http.bean;

public class ResponseBean<T> extends BaseResponseBean {
    public T data;
}
