package com.bridetra.platform.single.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {
    private final ConnectivityManager connectivity;

    public NetworkHelper(Context context) {
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The active network's type name in lower case, such as "wifi" or "mobile"; "none" when
     * there is none.
     */
    public String getConnectType(Context context) {
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info == null ? "none" : info.getTypeName().toLowerCase();
    }
}
