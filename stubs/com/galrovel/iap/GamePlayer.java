/*
 * The player's side of the native game stand-in (stubs/native/game.c): what the game would do
 * on its own, a test or the start command does through these calls.
 */
package com.galrovel.iap;

public class GamePlayer {

    static {
        System.loadLibrary("game");
    }

    /** Queues a code the game has for Java: a shop item 1 to 8, or 886 to quit. */
    public static native void queueMessage(int message);

    /** Queues an analytics event; a null label makes it an event alone. */
    public static native void queueEvent(String name, String label);

    /** The codes Java has sent the game since the last call, oldest first. */
    public static native int[] takeSent();
}
