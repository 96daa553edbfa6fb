package com.bridetra.platform.single.gameplus.net.transfer;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

import org.apache.http.HttpEntity;

/**
 * Streams an HTTP entity body into a local file, reporting progress. Another thread can halt it
 * through setStopped, which is checked between steps and before each read.
 */
public class FileDownloader
{
  private volatile boolean stopped = false;

  @SneakyThrows
  public Object downloadToFile(HttpEntity respEntity,
      ProgressListener progressListener, String filename, boolean reDown)
  {
    File file = null;
    if ((!TextUtils.isEmpty(filename)) && (filename.trim().length() != 0))
    {
      file = new File(filename);
      if (!file.exists())
        file.createNewFile();
      if (stopped) {
        return file;
      }
      // With reDown the bytes already on disk count as progress and new data is appended. For
      // example, 500 bytes on disk plus a content length of 1500 gives realLen 2000.
      long sumread = 0L;
      FileOutputStream out;
      if (reDown)
      {
        sumread = file.length();
        out = new FileOutputStream(filename, true);
      }
      else
      {
        out = new FileOutputStream(filename);
      }
      InputStream in = null;
      try {
      if (stopped) {
        throw new IOException("user stop download thread");
      }else{
    	  in = respEntity.getContent();

          long curlen = sumread;
          long realLen = curlen + respEntity.getContentLength();
          // A negative or zero content length makes realLen no more than curlen, so nothing is
          // read and the method falls through to return the file.
          if (curlen < realLen) {
            if (stopped) {
              throw new IOException("user stop download thread");
            }else{
                byte[] buffer = new byte[1024];
                int readlen = 0;

                // The loop ends on a stop request, on reaching realLen, or on end of stream.
                while (!stopped){
          	      if (curlen < realLen){
                    	  readlen = in.read(buffer, 0, buffer.length);
                          if (readlen > 0){
                          	  out.write(buffer, 0, readlen);
                              curlen += readlen;
                              progressListener.onProgress(realLen, curlen, false);
                          }else{
                          	  break;
                          }
                      }else
                    	  break;
                  }
                
          	      progressListener.onProgress(realLen, curlen, true);
                  // Only a stop that left the file short is an error. A stop that comes after the
                  // last byte still returns the file.
                  if (stopped && curlen < realLen){
                      throw new IOException("user stop download thread");
                  }
                  return file;
            }
		  }
      }
      } finally {
        out.close();
        if (in != null) {
          in.close();
        }
      }
    }
    // Returns null for an empty or blank filename.
    return file;
  }

  public void setStopped(boolean stopped) {
    this.stopped = stopped;
  }

  public boolean getStopped() {
    return this.stopped;
  }
}
