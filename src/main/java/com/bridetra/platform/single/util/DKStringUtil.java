package com.bridetra.platform.single.util;

public class DKStringUtil {

    /**
     * Whitespace counts as text, so " " is not empty.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
