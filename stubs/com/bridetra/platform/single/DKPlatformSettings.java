/*
 * Stand-in for the payment SDK's settings; see DKPlatform.
 */
package com.bridetra.platform.single;

public class DKPlatformSettings {

    public enum SdkMode {
        SDK_PAY
    }
}
