/*
 * Polls the native side every 100 ms on the handler's thread and turns what it reports into
 * platform and analytics calls. Each pass reads one message: 886 asks the platform to exit, and 1
 * to 8 select a product, copy its details into popStarA's static fields and open the pay center.
 * It then reads the event state and logs a TalkingData event with the event string, adding the
 * label in state 2. popStarA.onStart starts the loop and onStop ends it by removing message 0.
 */
package com.welnerix.popstar.baidu;

import android.os.Handler;
import android.os.Message;

import com.bridetra.platform.single.DKPlatform;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.galrovel.iap.GalrovelJNI;

import java.util.HashMap;
import java.util.Map;

class GameMessageHandler extends Handler {

    final popStarA activity;

    GameMessageHandler(popStarA activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Removing pending message 0 before rescheduling leaves exactly one poll queued, even if
        // message 0 was also posted from elsewhere.
        removeMessages(0);
        sendMessageDelayed(obtainMessage(0), 100);

        int message = GalrovelJNI.getMessage();
        if (message == 886) {
            DKPlatform.getInstance().bdgameExit(activity, new ExitCallback(this));
        }
        // Message n maps to array index n-1; for example 3 selects amount "6", 118 stars, pay code
        // "003" and product id "5384".
        if (message > 0 && message < 9) {
            // The order id is time-based and is read again by PayResultCallback when it reports a
            // successful charge.
            popStarA.orderId = "PopStarOriginal-" + System.currentTimeMillis();
            TDGAVirtualCurrency.onChargeRequest(popStarA.orderId,
                    activity.productNames[message - 1], Float.parseFloat(activity.amounts[message - 1]),
                    "CNY", activity.prices[message - 1], "DKSingle_SDK");
            popStarA.productId = popStarA.productIds[message - 1];
            popStarA.amount = activity.amounts[message - 1];
            popStarA.productName = activity.productNames[message - 1];
            popStarA.payCode = activity.payCodes[message - 1];
            // The static fields must be set before this call, because startPayCenter reads them
            // instead of taking parameters.
            popStarA.startPayCenter();
        }

        switch (GalrovelJNI.getEventState()) {
            case 1: {
                String event = GalrovelJNI.getEventString();
                Map<String, Object> map = new HashMap<>();
                map.put("event", event);
                TalkingDataGA.onEvent(event, map);
                break;
            }
            case 2: {
                String event = GalrovelJNI.getEventString();
                String label = GalrovelJNI.getLabelString();
                Map<String, Object> map = new HashMap<>();
                map.put("event", event);
                map.put("label", label);
                TalkingDataGA.onEvent(event, map);
                break;
            }
            default:
                break;
        }
    }
}
