/*
 * Receives sender events for one request, identified by the hash that send returned: a final
 * success or error, plus download progress and state changes.
 */
package com.bridetra.platform.single.gameplus.e;

import com.bridetra.platform.single.gameplus.f.BaseResponse;

public interface RequestCallback {
    void onError(int code, int hash, int errorCode, String errorDesc);

    void onSuccess(int code, BaseResponse response, int hash);

    void onProgress(long bytesDone, long bytesTotal, int hash);

    void onStateChanged(DownloadState state, int hash);
}
