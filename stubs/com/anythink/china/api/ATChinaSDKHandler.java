// Plain stand-in for the TopOn ad SDK's China permission handler, for Robolectric runs.
package com.anythink.china.api;

import android.content.Context;

public class ATChinaSDKHandler {
    /**
     * Empty; the real handler requests the permissions the SDK needs.
     */
    public static void requestPermissionIfNecessary(Context context) {
    }
}
