/*
 * Single-method callback that reports a yes-or-no root result.
 */
package com.bridetra.platform.single.gameplus.h;

interface RootCheckCallback {

    public void onResult(boolean isRoot);
}
