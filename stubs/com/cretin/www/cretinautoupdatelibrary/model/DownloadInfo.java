// Small working replacement of the cretin auto-update library (not served by any registry): one update's data.
package com.cretin.www.cretinautoupdatelibrary.model;

public class DownloadInfo {
    private String apkUrl, prodVersionName, updateLog;
    private int forceUpdateFlag;

    public DownloadInfo setApkUrl(String url) { apkUrl = url; return this; }
    /**
     * setFileSize and setProdVersionCode drop their argument; the real model stores both.
     */
    public DownloadInfo setFileSize(long size) { return this; }
    public DownloadInfo setProdVersionCode(int code) { return this; }
    public DownloadInfo setProdVersionName(String name) { prodVersionName = name; return this; }
    public DownloadInfo setForceUpdateFlag(int flag) { forceUpdateFlag = flag; return this; }
    public DownloadInfo setUpdateLog(String log) { updateLog = log; return this; }

    public String getApkUrl() { return apkUrl; }
    public String getProdVersionName() { return prodVersionName; }
    public int getForceUpdateFlag() { return forceUpdateFlag; }
    public String getUpdateLog() { return updateLog; }
}
