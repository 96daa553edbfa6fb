/*
 * Stand-in for the payment SDK's operator billing data; see DKPlatform.
 */
package com.bridetra.platform.single.item;

public class DKCMGBData {

    private String payCode;

    public DKCMGBData() {
    }

    public DKCMGBData(String payCode) {
        this.payCode = payCode;
    }

    public String getPayCode() {
        return payCode;
    }
}
