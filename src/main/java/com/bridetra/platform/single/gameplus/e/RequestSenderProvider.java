/*
 * Lazily creates one RequestManager behind a lock and hands it out as the RequestSender, so every
 * caller of getSender shares one request map and handler.
 */
package com.bridetra.platform.single.gameplus.e;

public class RequestSenderProvider {
    private RequestManager client;
    private static RequestSenderProvider instance;
    private static final Object lock = new Object();

    private RequestSenderProvider() {
        client = new RequestManager();
    }

    public static RequestSender getSender() {
        return getInstance().client;
    }

    private static RequestSenderProvider getInstance() {
        // The lock ensures that concurrent first calls build only one provider.
        synchronized (lock) {
            if (instance == null) {
                instance = new RequestSenderProvider();
            }
        }
        return instance;
    }
}
