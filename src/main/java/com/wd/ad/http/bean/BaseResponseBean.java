/*
 * Fields that Gson fills from every backend answer; ResponseBean adds the data.
 */
package com.wd.ad.http.bean;

/**
 * The backend's answer: code 1 on success, else info says why.
 */
public class BaseResponseBean {
    public int code;
    public String info;
}
