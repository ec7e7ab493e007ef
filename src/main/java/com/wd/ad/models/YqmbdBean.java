/*
 * Read-only record of tap_name, avatar, phone number, balance (as text) and team count. With no
 * setters, the strings stay null and teamnumber stays 0 unless reflection fills them.
 */
package com.wd.ad.models;

public class YqmbdBean {
    private String tap_name;
    private String avatar;
    private String phonenumber;
    private String balance;
    private int teamnumber;

    public String getTap_name() {
        return tap_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getBalance() {
        return balance;
    }

    public int getTeamnumber() {
        return teamnumber;
    }
}
