/*
 * Callback for the platform's game-init request; it logs one fixed debug line whatever the
 * response contains.
 */
package com.welnerix.popstar.baidu;

import android.util.Log;

import com.bridetra.platform.single.callback.IDKSDKCallBack;

class GameInitCallback implements IDKSDKCallBack {

    final popStarA activity;

    GameInitCallback(popStarA activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.d("GameMainActivity", "bggameInit success");
    }

}
