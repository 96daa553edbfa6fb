/*
 * Classifies the SIM operator from the IMSI: characters 4 and 5, the mobile network code, give 0
 * for 00, 02 or 07, 1 for 01, 2 for 03, and 3 for anything else or when no IMSI is available.
 */
package com.welnerix.popstar.baidu;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class SimCardHelper {
    public static int getSimOperatorType(Context context) {
        int state = 3;
        String imsi = getImsi(context);
        if (!imsi.equals("")) {
            // substring(3, 5) needs a non-empty IMSI at least five characters long; a shorter one
            // throws.
            String operator = imsi.substring(3, 5);
            if ((operator.equals("00")) || (operator.equals("02"))
                    || (operator.equals("07"))) {
                state = 0;
            } else if (operator.equals("01")) {
                state = 1;
            } else if ((operator.equals("03"))) {
                state = 2;
            }
        }
        return state;
    }

    public static String getImsi(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = tm.getSubscriberId();
        // A null subscriber id becomes the empty string, which getSimOperatorType then maps to 3.
        if (imsi == null) {
            imsi = "";
        }
        Log.v("Helper", "imsi:" + imsi);
        return imsi;
    }

}
