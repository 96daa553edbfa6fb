package com.bridetra.platform.single.gameplus.h;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.bridetra.platform.single.gameplus.app.GamePlusAPI;

public class LocationHelper {

    /**
     * The last known location as "latitude,longitude", empty when there is none.
     */
    public static String getLocation() {
        // init must have run first, or the context here is null.
        Context context = GamePlusAPI.getInstance().getContextInstance();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Providers come in the order the system lists them, and the first with a fix wins, which
        // need not be the newest fix.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                // For example "12.5,-3.25".
                return location.getLatitude() + "," + location.getLongitude();
            }
        }
        return "";
    }
}
