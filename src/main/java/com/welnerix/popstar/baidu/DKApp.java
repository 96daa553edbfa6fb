/*
 * Application subclass that initialises TalkingData game analytics once at process start, passing
 * the channel taken from a string resource.
 */
package com.welnerix.popstar.baidu;

import android.app.Application;

import com.tendcloud.tenddata.TalkingDataGA;
import com.welnerix.pangstar.baidu.R;

public class DKApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", getString(R.string.m_channel));
    }

}
