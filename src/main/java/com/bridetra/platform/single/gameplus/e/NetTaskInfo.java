/*
 * Holds the state of one network task: its NetStatus, parsed response, message, progress, byte
 * counts, error code and retry count. Each field is set and read through a plain accessor with no
 * checks or derived values.
 */
package com.bridetra.platform.single.gameplus.e;

import com.bridetra.platform.single.gameplus.f.BaseResponse;

public class NetTaskInfo {
    private NetStatus status;
    private BaseResponse response;
    private String message;
    /**
     * Stored as given; nothing here computes it from bytesDone and bytesTotal, so keeping them in
     * step is up to the caller.
     */
    private int progress;
    private long bytesDone;
    private long bytesTotal;
    /**
     * Defaults to 0 here, unlike BaseResponse, whose errorCode starts at -1.
     */
    private int errorCode;
    private int retryCount;

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int count) {
        retryCount = count;
    }

    public void setBytesDone(long bytesDone) {
        this.bytesDone = bytesDone;
    }

    public void setStatus(NetStatus status) {
        this.status = status;
    }

    public void setResponse(BaseResponse response) {
        this.response = response;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BaseResponse getResponse() {
        return response;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setBytesTotal(long bytesTotal) {
        this.bytesTotal = bytesTotal;
    }

    public NetStatus getStatus() {
        return status;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getBytesDone() {
        return this.bytesDone;
    }

    public long getBytesTotal() {
        return this.bytesTotal;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public int getProgress() {
        return progress;
    }
}
