package com.bridetra.platform.single.gameplus.net.transfer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import lombok.SneakyThrows;

import org.apache.http.HttpEntity;

/**
 * Reads a whole HTTP entity body into memory and decodes it with the given charset.
 */
public class ResponseReader
{
  @SneakyThrows
  public Object readString(HttpEntity entity, ProgressListener responseListener, String charsetName)
  {
    if (entity != null) {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      byte[] temp = new byte[1024];
      int read = 0;
      // This may be -1 when the length is unknown, so listeners must not treat sum as a reliable
      // total.
      long sum = entity.getContentLength();
      long rsum = 0L;
      InputStream is = entity.getContent();
      try {
        while (true) {
          // Reads run to end of stream rather than to the content length.
          read = is.read(temp);
          if (read == -1) {
            break;
          }

          baos.write(temp, 0, read);
          rsum += read;
          if (responseListener != null) {
            responseListener.onProgress(sum, rsum, false);
          }
        }
      } finally {
        is.close();
      }

      if (responseListener != null) {
        responseListener.onProgress(sum, rsum, true);
      }
      byte[] results = baos.toByteArray();
      baos.close();
      return new String(results, charsetName);
    }

    // Returns null for a null entity.
    return null;
  }
}
