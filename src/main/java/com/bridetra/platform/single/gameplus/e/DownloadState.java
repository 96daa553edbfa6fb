/*
 * Lists the four states a download can report, passed with a request hash to
 * RequestCallback.onStateChanged.
 */
package com.bridetra.platform.single.gameplus.e;

public enum DownloadState {
    /**
     * 初始状态.
     */
    EDlsInit,
    /**
     * 正在下载状态.
     */
    EDlsDownLoading,
    /**
     * 下载完成状态.
     */
    EDlsDownLoadComplete,
    /**
     * 下载失败状态.
     */
    EDlsDownLoadErr
}
