// Small working replacement of the cretin auto-update library (not served by any registry): update settings
// (only the connection creator is used).
package com.cretin.www.cretinautoupdatelibrary.model;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

public class UpdateConfig {
    private FileDownloadHelper.ConnectionCreator connectionCreator;

    /**
     * These setters ignore their argument and only return this; the real config stores each
     * setting.
     */
    public UpdateConfig setDebug(boolean debug) { return this; }
    public UpdateConfig setDataSourceType(int type) { return this; }
    public UpdateConfig setShowNotification(boolean show) { return this; }
    public UpdateConfig setNotificationIconRes(int res) { return this; }
    public UpdateConfig setUiThemeType(int type) { return this; }
    public UpdateConfig setAutoDownloadBackground(boolean auto) { return this; }
    public UpdateConfig setCustomActivityClass(Class<?> cls) { return this; }
    public UpdateConfig setNeedFileMD5Check(boolean check) { return this; }

    public UpdateConfig setCustomDownloadConnectionCreator(FileDownloadHelper.ConnectionCreator creator) {
        connectionCreator = creator;
        return this;
    }

    public FileDownloadHelper.ConnectionCreator getCustomDownloadConnectionCreator() { return connectionCreator; }
}
