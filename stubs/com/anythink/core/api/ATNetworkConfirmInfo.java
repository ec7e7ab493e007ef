// Plain stand-in for the TopOn ad SDK's download-confirm info, for Robolectric runs.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
