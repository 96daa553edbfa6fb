/*
 * Result callback with empty bodies, used by GameplusApi.queryInfo; replies and errors reach it
 * and are ignored.
 */
package com.bridetra.platform.single.gameplus.g;

import com.bridetra.platform.single.gameplus.e.ResultCallback;
import com.bridetra.platform.single.gameplus.f.BaseResponse;

class NoopInfoCallback implements ResultCallback {

    @Override
    public void onSuccess(BaseResponse response) {

    }

    @Override
    public void onError(int code, int hash, int errorCode, String errorDesc) {

    }

}
