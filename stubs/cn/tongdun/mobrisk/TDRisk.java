// Plain stand-in for the TongDun risk SDK, for Robolectric runs: the black box is a hash of the device's build fields.
package cn.tongdun.mobrisk;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class TDRisk {
    /** 32 hex characters (an MD5-based name UUID of the build fields), never empty. */
    public static String getBlackBox() {
        String device = Build.MANUFACTURER + "|" + Build.BRAND + "|" + Build.MODEL + "|" + Build.DEVICE + "|" + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(device.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
