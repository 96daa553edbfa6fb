/*
 * Defines the caller-facing result interface: GameplusClient calls onSuccess with the response, or
 * onError with the sender's codes and the request id.
 */
package com.bridetra.platform.single.gameplus.e;

import com.bridetra.platform.single.gameplus.f.BaseResponse;

public interface ResultCallback {
    /**
     * 请求成功时的回调.
     */
    void onSuccess(BaseResponse response);

    /**
     * 请求失败时的回调.
     */
    void onError(int code, int hash, int errorCode, String errorMsg);
}
