/*
 * Answer to an update check: a code, a version string, an href and a version text, with no setters
 * after Gson fills them.
 */
package com.wd.ad.models;

public class UpdataBean {
    private int code;
    private String version;
    private String href;
    private String version_text;

    public int getCode() {
        return code;
    }

    public String getVersion() {
        return version;
    }

    public String getHref() {
        return href;
    }

    public String getVersion_text() {
        return version_text;
    }
}
