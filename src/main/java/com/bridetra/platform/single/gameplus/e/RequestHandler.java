package com.bridetra.platform.single.gameplus.e;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

/**
 * Gives each finished request's outcome to the callback it was sent with, on the looper's thread,
 * and drops the request from its manager.
 */
class RequestHandler extends Handler {
    private final RequestManager manager;

    RequestHandler(RequestManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        NetRequest request = (NetRequest) msg.obj;
        // This is the id the callback was registered under.
        int hash = request.hashCode();
        Map.Entry<NetRequest, RequestCallback> entry = manager.findEntry(hash);
        // No entry means the manager no longer holds this request, so no callback runs.
        if (request.isCancelled() || entry == null) {
            return;
        }
        // Removed before the callback runs, so a callback that looks the id up finds nothing.
        manager.removeRequest(request);
        NetTaskInfo info = request.getTaskInfo();
        if (info.getStatus() == NetStatus.NetSuccess) {
            entry.getValue().onSuccess(request.getMethod(), info.getResponse(), hash);
        } else {
            entry.getValue().onError(request.getMethod(), hash, info.getErrorCode(), info.getMessage());
        }
    }
}
