package com.bridetra.platform.single.util;

/**
 * Settings of the game centre client.
 */
public class AppConstants {
    /**
     * A compile-time constant, so code guarded by it is compiled out while it is false.
     */
    public static final boolean DEBUG = false;

    public static final String pFlag = "1";

    public static final String appId = "YOUR_GAMEPLUS_APP_ID";

    /**
     * The game centre server's RSA public key (base64 X.509) that request bodies are encrypted
     * with.
     */
    public static final String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmDyMAZIZSqCYDbwlABoAM1JZIZfX+i/uRLGaiek+yPzLJ3Hgvyw8rhY7DXH1yxRYLOf6cDXvg+1Vw0oYPO9Fe/H30acIHEDpFE9gGxL3iWwo3QEJc1sRRL9eijW/4bYB0XLgVuSPyL6DicXJybqrQyFoy/3g2Mm8awR1daiUPzwIDAQAB";
}
