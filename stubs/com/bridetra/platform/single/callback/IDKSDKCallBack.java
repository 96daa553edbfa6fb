/*
 * Stand-in for the payment SDK's callback; see DKPlatform. Each answer is a JSON text.
 */
package com.bridetra.platform.single.callback;

public interface IDKSDKCallBack {

    void onResponse(String response);
}
