// Plain stand-in switch for the TopOn ad SDK, for Robolectric runs: a test sets it to fail the next request.
package com.anythink.core.api;

public class ATStandIn {
    public static boolean failNextRequest;

    /** Returns true once if the switch is set (reward, interstitial and banner loads), and clears it. */
    public static boolean takeFailure() {
        boolean fail = failNextRequest;
        failNextRequest = false;
        return fail;
    }
}
