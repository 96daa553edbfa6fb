/*
 * Stand-in for the payment SDK's platform (a billing and sign-in service that can't be had here).
 * Each call is written to the log under the tag "DKPlatform" and answered at once through its
 * callback. The pay centre answers unpaid, unless a test has set the next answer.
 */
package com.bridetra.platform.single;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bridetra.platform.single.callback.IDKSDKCallBack;
import com.bridetra.platform.single.item.DKCMGBData;
import com.bridetra.platform.single.item.GamePropsInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class DKPlatform {

    static final String TAG = "DKPlatform";
    /** The pay centre's answer when nobody paid: the player closed it. */
    public static final int UNPAID = 3014;
    public static final int PAID = 3010;

    private static DKPlatform instance;
    private int nextPayCode = UNPAID;
    private int orders;

    public static synchronized DKPlatform getInstance() {
        if (instance == null) {
            instance = new DKPlatform();
        }
        return instance;
    }

    /** For tests only: the pay centre's next answer, once; after it the answer is unpaid again. */
    public void setNextPayCode(int code) {
        nextPayCode = code;
    }

    public void init(Activity activity, boolean landscape, DKPlatformSettings.SdkMode mode,
            Object unused, DKCMGBData data, IDKSDKCallBack callback) {
        Log.i(TAG, "init " + mode);
        callback.onResponse("{\"function_code\":5001}");
    }

    public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
        Log.i(TAG, "bdgameInit");
        callback.onResponse("{\"function_code\":5001}");
    }

    public void invokePayCenterActivity(Activity activity, GamePropsInfo props, Object unused1,
            Object unused2, DKCMGBData data, Object unused3, IDKSDKCallBack callback) {
        int code = nextPayCode;
        nextPayCode = UNPAID;
        Log.i(TAG, "invokePayCenterActivity " + props.getPropsId() + " " + props.getPrice()
                + " payCode=" + data.getPayCode() + " -> " + code);
        Map<String, Object> answer = new HashMap<>();
        answer.put("function_status_code", code);
        if (code == PAID) {
            answer.put("bd_order_id", "DK" + (++orders));
            answer.put("bd_order_status", "1");
            answer.put("bd_order_product_id", props.getPropsId());
            answer.put("bd_order_price", props.getPrice());
        }
        callback.onResponse(new JSONObject(answer).toString());
    }

    /** Answers as when the player confirms leaving the game. */
    public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
        Log.i(TAG, "bdgameExit");
        callback.onResponse("{\"exit\":true}");
    }

    public void stopSuspenstionService(Context context) {
        Log.i(TAG, "stopSuspenstionService");
    }

    public void pauseBaiduMobileStatistic(Context context) {
        Log.i(TAG, "pauseBaiduMobileStatistic");
    }

    public void resumeBaiduMobileStatistic(Context context) {
        Log.i(TAG, "resumeBaiduMobileStatistic");
    }
}
