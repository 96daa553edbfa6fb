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
     * The active network's ConnectivityManager type, such as TYPE_WIFI or TYPE_MOBILE; -1 when
     * there is none.
     */
    public int getConnectType(Context context) {
        // No active network, as with no connection, gives -1 rather than a type.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }
}
