/*
 * Holds one time value as text, exactly as the answer sends it.
 */
package com.wd.ad.models;

public class TimeBean {
    private String time;

    public String getTime() {
        return time;
    }
}
