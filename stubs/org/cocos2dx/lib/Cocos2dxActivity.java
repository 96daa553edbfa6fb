/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity, which can't be had here. A plain Activity:
 * enough for the game's activity to go through its lifecycle; it draws nothing.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
