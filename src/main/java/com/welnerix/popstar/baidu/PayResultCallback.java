/*
 * Turns the pay center's JSON result into feedback for the player and the native game. A
 * function_status_code of 3010 means success: native code gets message 1, a success toast is shown
 * and TalkingData records the charge for popStarA.orderId. Every other code shows a toast
 * describing the outcome and sends message 0. A parse error only logs a warning, so native code
 * then receives no message at all.
 */
package com.welnerix.popstar.baidu;

import android.util.Log;
import android.widget.Toast;

import com.bridetra.platform.single.callback.IDKSDKCallBack;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.galrovel.iap.GalrovelJNI;

import org.json.JSONObject;

final class PayResultCallback implements IDKSDKCallBack {

    @Override
    public void onResponse(String response) {
        Log.d("GamePropsActivity", response);
        Log.e("sssssss", response);
        try {
            JSONObject jsonRet = new JSONObject(response);
            // getInt throws when the field is absent or not numeric, which sends control to the
            // catch below.
            int resultCode = jsonRet.getInt("function_status_code");
            Log.e("sssssss", "" + resultCode);
            if (resultCode == 3010) {
                if (jsonRet.has("bd_order_id")) {
                    jsonRet.getString("bd_order_id");
                }
                if (jsonRet.has("bd_order_status")) {
                    jsonRet.getString("bd_order_status");
                }
                if (jsonRet.has("bd_order_product_id")) {
                    jsonRet.getString("bd_order_product_id");
                }
                if (jsonRet.has("bd_order_price")) {
                    jsonRet.getString("bd_order_price");
                }
                if (jsonRet.has("bd_order_pay_channel")) {
                    jsonRet.getString("bd_order_pay_channel");
                }
                GalrovelJNI.sendMessage(1);
                // Toasts use the static activity set in popStarA.onCreate, so that method must
                // have run first.
                Toast.makeText(popStarA.activity, "购买成功:)", Toast.LENGTH_SHORT).show();
                TDGAVirtualCurrency.onChargeSuccess(popStarA.orderId);
            } else if (resultCode == 3015) {
                Toast.makeText(popStarA.activity, "用户透传数据不合法", Toast.LENGTH_LONG).show();
                GalrovelJNI.sendMessage(0);
            } else if (resultCode == 3014) {
                Toast.makeText(popStarA.activity, "玩家关闭支付中心", Toast.LENGTH_LONG).show();
                GalrovelJNI.sendMessage(0);
            } else if (resultCode == 3011) {
                Toast.makeText(popStarA.activity, "购买失败", Toast.LENGTH_LONG).show();
                GalrovelJNI.sendMessage(0);
            } else if (resultCode == 3013) {
                Toast.makeText(popStarA.activity, "购买出现异常", Toast.LENGTH_LONG).show();
                GalrovelJNI.sendMessage(0);
            } else if (resultCode == 3012) {
                Toast.makeText(popStarA.activity, "玩家取消支付", Toast.LENGTH_LONG).show();
                GalrovelJNI.sendMessage(0);
            } else {
                // Unknown codes produce two toasts, the second carrying the code, for example
                // "code=3099".
                Toast.makeText(popStarA.activity, "未知情况", Toast.LENGTH_LONG).show();
                GalrovelJNI.sendMessage(0);
                Toast.makeText(popStarA.activity, "购买失败:(,,code=" + resultCode, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("DK pay", "支付出现异常:" + e.getMessage());
        }
    }

}
