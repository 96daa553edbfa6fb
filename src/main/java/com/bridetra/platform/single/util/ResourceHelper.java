package com.bridetra.platform.single.util;

import android.content.Context;

public class ResourceHelper {

    /**
     * The id of the app's string resource of that name, 0 when there is none.
     */
    public static int getStringFieldValue(Context context, String name) {
        // Looked up by name at run time; 0 is no valid id, and passing it to getString throws.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
