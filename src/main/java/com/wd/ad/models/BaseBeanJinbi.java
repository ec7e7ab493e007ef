/*
 * The coins won and the resulting balance, both as text, read by QiandaoSuccessDialog.
 */
package com.wd.ad.models;

public class BaseBeanJinbi {
    private String coin;
    private String balance;

    public String getCoin() {
        return coin;
    }

    public String getBalance() {
        return balance;
    }
}
