/*
 * The user record that the app stores and reads back, e.g. through ListDataSave in AdUtils and
 * userinfo in MineActivityNew. Unlike BaseBeanLogin it has openId, unionId and name instead of id,
 * tj_wx_open_id and tap_name, and it has setters so it can be filled field by field. Gson fills or
 * writes it by field name, so renaming a field changes the stored JSON.
 */
package com.wd.ad.models;

public class UserBean {
    private String openId;
    /**
     * Sent with every ad request by AdUtils; an empty string goes instead when no user is stored.
     */
    private String unionId;
    private String name;
    /**
     * Loaded into the profile picture with Glide, which shows a placeholder when the load fails.
     */
    private String avatar;
    private String token;
    /**
     * Shown masked through Utils.mobileEncrypt on the profile screen.
     */
    private String phonenumber;
    /**
     * Kept as text, like the balance in the login and reward answers.
     */
    private String balance;
    /**
     * Shown on the profile screen as the user's own invitation code.
     */
    private String recommend_code;
    private String precommend_code;
    private String recommend_code_link;
    /**
     * An int, so it reads as 0 until it is set.
     */
    private int level;
    private String level_name;
    private String active_value;
    /**
     * An int, so it reads as 0 until it is set.
     */
    private int teamnumber;
    private String zfb_name;
    private String zfb_number;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getRecommend_code() {
        return recommend_code;
    }

    public void setRecommend_code(String recommend_code) {
        this.recommend_code = recommend_code;
    }

    public String getPrecommend_code() {
        return precommend_code;
    }

    public void setPrecommend_code(String precommend_code) {
        this.precommend_code = precommend_code;
    }

    public void setRecommend_code_link(String recommend_code_link) {
        this.recommend_code_link = recommend_code_link;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getActive_value() {
        return active_value;
    }

    public void setActive_value(String active_value) {
        this.active_value = active_value;
    }

    public int getTeamnumber() {
        return teamnumber;
    }

    public void setTeamnumber(int teamnumber) {
        this.teamnumber = teamnumber;
    }

    public void setZfb_name(String zfb_name) {
        this.zfb_name = zfb_name;
    }

    public void setZfb_number(String zfb_number) {
        this.zfb_number = zfb_number;
    }
}
