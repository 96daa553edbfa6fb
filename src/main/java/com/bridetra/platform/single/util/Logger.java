package com.bridetra.platform.single.util;

import android.util.Log;

/**
 * Writes to the Android log under the tag it was made with.
 */
public class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    /**
     * Each call makes a new Logger; two with the same tag are separate objects that write alike.
     */
    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void error(String message) {
        Log.e(tag, message);
    }
}
