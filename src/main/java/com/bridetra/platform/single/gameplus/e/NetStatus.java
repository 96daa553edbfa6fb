/*
 * Lists network outcomes: request success or failure, download in progress, download success or
 * failure, and cancellation; NetTaskInfo carries one as its status.
 */
package com.bridetra.platform.single.gameplus.e;

public enum NetStatus {
    /**
     * 网络层返回成功.
     */
    NetSuccess,
    /**
     * 网络层返回失败.
     */
    NetFailure,
    /**
     * 下载中.
     */
    NetDownloadling,
    /**
     * 下载成功.
     */
    NetDownloadSuccess,
    /**
     * 下载失败.
     */
    NetDownloadFailure,
    /**
     * 取消.
     */
    NetCancel;

}
