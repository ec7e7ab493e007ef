/*
 * Parsed answer with a code and a nested data object that holds one int value.
 */
package com.wd.ad.models;

public class FjInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * A static nested class, so Gson can create it without an outer instance.
     */
    public static class DataBean {
        private int value;

        public int getValue() {
            return value;
        }
    }
}
