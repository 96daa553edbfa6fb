package com.bridetra.platform.single.gameplus.net.transfer;

/**
 * 
 * @Description: 进度回调监听器
 * 
 */
public interface ProgressListener
{
  /**
   * 
   * 
   * 进度变化回调
   */
  public void onProgress(long count, long progress, boolean done);
}
