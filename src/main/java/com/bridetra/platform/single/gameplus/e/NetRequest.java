package com.bridetra.platform.single.gameplus.e;

import android.os.Handler;

import lombok.Getter;
import lombok.Setter;

/**
 * One request to the game centre. Its hashCode is the id that RequestSender hands out.
 */
@Getter
@Setter
public class NetRequest {
    private String url;
    private String body;
    private String encryptedBody;
    private int method;
    /**
     * In milliseconds, for connecting and for reading alike.
     */
    private int timeout;
    /**
     * The finished request is posted to this handler, so it must be set before the request is
     * dispatched.
     */
    private Handler handler;
    private final NetTaskInfo taskInfo = new NetTaskInfo();
    /**
     * Volatile because cancel runs on a different thread from the dispatcher that reads it.
     */
    private volatile boolean cancelled;

    /**
     * A cancelled request delivers nothing.
     */
    public void cancel() {
        // The dispatcher and the handler check this flag, not the status.
        cancelled = true;
        taskInfo.setStatus(NetStatus.NetCancel);
    }
}
