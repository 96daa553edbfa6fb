package com.bridetra.platform.single.gameplus.app;

import android.content.Context;

/**
 * Holds the app's Context for the game centre's requests and storage.
 */
public class GamePlusAPI {
    private static GamePlusAPI instance;
    private Context context;

    /**
     * Lazily created on first call; synchronized so two threads can't each make one.
     */
    public static synchronized GamePlusAPI getInstance() {
        if (instance == null) {
            instance = new GamePlusAPI();
        }
        return instance;
    }

    /**
     * Keeps the application context, not the one passed, so an Activity given here is not held
     * past its life.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Null until init has run.
     */
    public Context getContextInstance() {
        return context;
    }
}
