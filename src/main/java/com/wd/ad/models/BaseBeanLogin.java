/*
 * Read-only login answer that Gson fills by field name, so each name must match its JSON key and
 * renaming a field stops it being filled. It carries the account id, tj_wx_open_id, tap_name,
 * avatar, phone number, balance, recommend codes and link, level data, team size, token and the
 * zfb name and number.
 */
package com.wd.ad.models;

public class BaseBeanLogin {
    /**
     * id, level and teamnumber are ints and read as 0 when their keys are missing; the text fields
     * read as null.
     */
    private int id;
    private String tj_wx_open_id;
    private String tap_name;
    private String avatar;
    private String phonenumber;
    /**
     * Kept as text, as in BaseBeanJinbi and UserBean.
     */
    private String balance;
    private String recommend_code;
    private String precommend_code;
    private String recommend_code_link;
    private int level;
    private String level_name;
    private String active_value;
    private int teamnumber;
    /**
     * Has only a getter here; nothing in this class changes it after parsing.
     */
    private String token;
    private String zfb_name;
    private String zfb_number;

    public int getId() {
        return id;
    }

    public String getTj_wx_open_id() {
        return tj_wx_open_id;
    }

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

    public String getRecommend_code() {
        return recommend_code;
    }

    public String getPrecommend_code() {
        return precommend_code;
    }

    public String getRecommend_code_link() {
        return recommend_code_link;
    }

    public int getLevel() {
        return level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getActive_value() {
        return active_value;
    }

    public int getTeamnumber() {
        return teamnumber;
    }

    public String getToken() {
        return token;
    }

    public String getZfb_name() {
        return zfb_name;
    }

    public String getZfb_number() {
        return zfb_number;
    }
}
