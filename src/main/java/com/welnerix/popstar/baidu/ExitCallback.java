/*
 * SDK callback for the exit request: whatever the response, it finishes the handler's activity and
 * then kills the current process.
 */
package com.welnerix.popstar.baidu;

import android.os.Process;

import com.bridetra.platform.single.callback.IDKSDKCallBack;

class ExitCallback implements IDKSDKCallBack {

    final GameMessageHandler handler;

    ExitCallback(GameMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(String response) {
        handler.activity.finish();
        Process.killProcess(Process.myPid());
    }
}
