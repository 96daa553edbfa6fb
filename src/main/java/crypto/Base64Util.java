package crypto;

import android.util.Base64;

public class Base64Util {

    public static byte[] encode(byte[] data) {
        // NO_WRAP leaves out line breaks, so the output is one line.
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String base64) {
        // DEFAULT accepts line breaks; malformed input throws IllegalArgumentException.
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
