// Small working replacement of the cretin auto-update library (not served by any registry): update dialog,
// apk download through the configured connection creator, installer.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.liulishuo.filedownloader.connection.FileDownloadConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

public class AppUpdateUtils {
    private static AppUpdateUtils sInstance;
    private final Application mApp;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private UpdateConfig mConfig;
    private Activity mResumed;

    private AppUpdateUtils(Application app) {
        mApp = app;
        mResumed = findResumed();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) { mResumed = a; }
            public void onActivityPaused(Activity a) { if (mResumed == a) mResumed = null; }
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
    }

    public static void init(Application app, UpdateConfig config) {
        if (sInstance == null) sInstance = new AppUpdateUtils(app);
        sInstance.mConfig = config;
    }

    public static AppUpdateUtils getInstance() {
        return sInstance;
    }

    /**
     * Nothing appears if no activity is resumed when the posted task runs; the update is then
     * dropped without any retry.
     */
    public void checkUpdate(DownloadInfo info) {
        mMain.post(() -> {
            if (mResumed != null) show(info);
        });
    }

    private void show(DownloadInfo info) {
        boolean force = info.getForceUpdateFlag() != 0;
        AlertDialog dialog = new AlertDialog.Builder(mResumed)
                .setTitle("发现新版本 " + info.getProdVersionName())
                .setMessage(info.getUpdateLog())
                .setCancelable(!force)
                .setPositiveButton("立即更新", null)
                .show();
        // own listener: a forced dialog stays open
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (!force) dialog.dismiss();
            download(info);
        });
    }

    /**
     * Downloads on one plain thread with no progress, no notification and no MD5 check, whatever
     * UpdateConfig asked for; the real library reports download progress.
     */
    private void download(DownloadInfo info) {
        File file = new File(new File(mApp.getCacheDir(), "update"), info.getProdVersionName() + ".apk");
        new Thread(() -> {
            FileDownloadConnection conn = null;
            try {
                conn = mConfig.getCustomDownloadConnectionCreator().create(info.getApkUrl());
                conn.execute();
                int code = conn.getResponseCode();
                if (code / 100 != 2) throw new IOException("HTTP " + code);
                file.getParentFile().mkdirs();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                }
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mMain.post(() -> mApp.startActivity(intent));
            } catch (Exception e) {
                file.delete();
                mMain.post(() -> Toast.makeText(mApp, "下载失败", Toast.LENGTH_SHORT).show());
            } finally {
                if (conn != null) conn.ending();
            }
        }).start();
    }

    /** The activity already resumed when init runs (the callbacks never saw it). */
    private static Activity findResumed() {
        try {
            Class<?> at = Class.forName("android.app.ActivityThread");
            for (Object r : ((Map<?, ?>) field(at.getMethod("currentActivityThread").invoke(null), "mActivities")).values()) {
                Activity act = (Activity) field(r, "activity");
                if (act != null && !act.isFinishing() && !(Boolean) field(r, "paused")) return act;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
