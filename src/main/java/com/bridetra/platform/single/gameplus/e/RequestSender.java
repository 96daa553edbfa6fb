/*
 * Defines the send-and-cancel contract that RequestManager implements; each send returns an int id
 * that cancel accepts.
 */
package com.bridetra.platform.single.gameplus.e;

public interface RequestSender {

    int send(String url, int method, String body, RequestCallback callback);

    int send(String url, String body, RequestCallback callback);

    void cancelAll();

    void cancel(int hash);

}
