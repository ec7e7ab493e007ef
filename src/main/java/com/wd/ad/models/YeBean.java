/*
 * Holds a total balance as a string, which is null until reflection fills it.
 */
package com.wd.ad.models;

public class YeBean {
    private String totalBalance;

    public String getTotalBalance() {
        return totalBalance;
    }
}
