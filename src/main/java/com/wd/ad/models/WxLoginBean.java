/*
 * Read-only WeChat login result: open id, name and avatar. With no setters, the fields stay null
 * unless reflection fills them.
 */
package com.wd.ad.models;

public class WxLoginBean {
    private String open_id;
    private String name;
    private String avatar;

    public String getOpen_id() {
        return open_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
