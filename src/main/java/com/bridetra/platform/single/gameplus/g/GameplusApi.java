/*
 * Gives static entry points that send the info query and the info submission through the shared
 * GameplusClient with callbacks that do nothing, so results and errors are dropped and the
 * returned request ids are not kept.
 */
package com.bridetra.platform.single.gameplus.g;

import com.bridetra.platform.single.gameplus.e.GameplusClient;

public class GameplusApi {

    public static void queryInfo(final String type, final String pkgNames) {
        GameplusClient.getInstance().queryInfo(type, pkgNames, new NoopInfoCallback());
    }

    public static void submitInfo(final String pkgName, final String status) {
        GameplusClient.getInstance().submitInfo(pkgName, status, new NoopUpdateCallback());
    }

}
