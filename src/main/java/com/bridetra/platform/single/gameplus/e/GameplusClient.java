/*
 * Sends three API requests, with codes 101, 100 and 102, through the shared RequestSender and
 * routes each reply to the ResultCallback registered for it. Each query method posts to the same
 * endpoint, stores the caller's callback under the id that send returns, and returns that id so
 * the caller can cancel. As the sender's RequestCallback, the client looks up the caller by id on
 * success or error, forwards the result and then drops the entry, so a later reply with that id
 * finds no callback.
 */
package com.bridetra.platform.single.gameplus.e;

import android.util.SparseArray;

import com.bridetra.platform.single.gameplus.json.JsonHub;
import com.bridetra.platform.single.gameplus.f.BaseResponse;
import com.bridetra.platform.single.gameplus.mode.PackageInfo;

import java.util.List;

public class GameplusClient implements RequestCallback {
    private static GameplusClient instance;
    private RequestSender sender;
    /**
     * Maps the request id (the sender's return value) to the caller's callback; entries are
     * removed on success, error or cancel.
     */
    private SparseArray<ResultCallback> callbacks = new SparseArray<ResultCallback>();
    /**
     * Holds only the id of the latest send; each query method overwrites it, and it is read only
     * to return it.
     */
    private int lastRequestId;

    private GameplusClient() {
        sender = RequestSenderProvider.getSender();
    }

    public static GameplusClient getInstance() {
        // Lazy creation without locking; the first call builds the client and fetches the shared
        // sender.
        if (instance == null) instance = new GameplusClient();
        return instance;
    }

    private void putCallback(int id, ResultCallback callback) {
        callbacks.put(id, callback);
    }

    private void removeCallback(int id) {
        callbacks.remove(id);
    }

    /**
     * 查询应用信息.
     */
    public int queryInfo(String type, String pkgNames, ResultCallback callback) {
        lastRequestId = sender.send("http://api.example/gameplussdk/gameplus", 101, JsonHub.requestBuilder().buildPkgRequest(type, pkgNames), this);
        // The id returned by send is the key under which the reply later arrives in onSuccess or
        // onError.
        putCallback(lastRequestId, callback);
        return lastRequestId;
    }

    /**
     * 查询列表.
     */
    public int queryList(List<PackageInfo> packages, ResultCallback callback) {
        lastRequestId = sender.send("http://api.example/gameplussdk/gameplus", 100, JsonHub.requestBuilder().buildPackageListRequest(packages), this);
        putCallback(lastRequestId, callback);
        return lastRequestId;
    }

    /**
     * 取消指定的网络请求.
     */
    public void cancelRequest(int hash) {
        sender.cancel(hash);
        // Dropping the callback means a reply for this id that still arrives finds no entry and is
        // ignored.
        removeCallback(hash);
    }

    @Override
    public void onError(int code, int hash, int errorCode, String errorDesc) {
        ResultCallback callback = callbacks.get(hash);
        // A missing entry means the request was cancelled or already answered; the entry is
        // removed either way.
        if (callback != null) {
            callback.onError(code, hash, errorCode, errorDesc);
        }
        removeCallback(hash);
    }

    @Override
    public void onSuccess(int code, BaseResponse response, int hash) {
        ResultCallback callback = callbacks.get(hash);
        if (callback != null) {
            // Overwrites the status code with the request id, so the caller can match this reply
            // to the id that queryInfo, queryList or submitInfo returned.
            response.setStatusCode(hash);
            callback.onSuccess(response);
        }
        removeCallback(hash);
    }

    /**
     * Progress and state changes are ignored; only the final success or error reaches the caller.
     */
    @Override
    public void onProgress(long bytesDone, long bytesTotal, int hash) {

    }

    @Override
    public void onStateChanged(DownloadState state, int hash) {

    }

    /**
     * 提交应用信息.
     */
    public int submitInfo(String pkgName, String status, ResultCallback callback) {
        lastRequestId = sender.send("http://api.example/gameplussdk/gameplus", 102, JsonHub.requestBuilder().buildGameRequest(pkgName, status), this);
        putCallback(lastRequestId, callback);
        return lastRequestId;
    }
}
