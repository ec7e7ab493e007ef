// Plain stand-in for the GroMore mediation SDK, for Robolectric runs.
package com.bytedance.msdk.api.v2;

import android.content.Context;

public class GMMediationAdSdk {
    /**
     * Empty; the real SDK requests the permissions it needs here.
     */
    public static void requestPermissionIfNecessary(Context context) {
    }
}
