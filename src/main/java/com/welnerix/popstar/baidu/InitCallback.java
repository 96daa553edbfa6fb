/*
 * Handles the SDK init response: it logs the raw JSON and, when function_code is 5001, starts the
 * platform's game init through the activity.
 */
package com.welnerix.popstar.baidu;

import android.util.Log;

import com.bridetra.platform.single.callback.IDKSDKCallBack;

import org.json.JSONObject;

class InitCallback implements IDKSDKCallBack {

    final popStarA activity;

    InitCallback(popStarA activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.d("GameMainActivity", response);
        // Malformed JSON or a missing function_code only prints a stack trace, and the game init
        // is then not started.
        try {
            JSONObject jsonRet = new JSONObject(response);
            int resultCode = jsonRet.getInt("function_code");
            // 5001: SDK 初始化成功
            if (resultCode == 5001) {
                activity.initGame();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
