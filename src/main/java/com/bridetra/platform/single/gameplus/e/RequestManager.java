/*
 * Builds NetRequest objects for outgoing HTTP calls and keeps each one paired with its
 * RequestCallback until it is removed or cancelled. Each send fills in the url, body, a 10-second
 * timeout and a main-looper handler, stores the pair, hands the request to RequestDispatcher and
 * returns the request's hashCode as its id. That id is the only handle callers keep: findEntry and
 * cancel scan the map, comparing each key's hashCode with it. The handler is built with this
 * manager, and removeRequest and findEntry are package-visible for use alongside it.
 */
package com.bridetra.platform.single.gameplus.e;

import android.os.Handler;
import android.os.Looper;

import com.bridetra.platform.single.gameplus.b.Encryptor;
import com.bridetra.platform.single.util.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 使用方法: RequestSenderProvider中实例化，该实例直接委托RequestDispatcher分发,
 * 请求默认超时为10秒.
 */
public class RequestManager implements RequestSender {
    private Logger log = Logger.getLogger(RequestManager.class.getSimpleName());
    private ConcurrentHashMap<NetRequest, RequestCallback> requests = new ConcurrentHashMap<NetRequest, RequestCallback>(10);
    /**
     * Bound to the main looper, so the messages it handles run on the UI thread.
     */
    private volatile Handler handler = new RequestHandler(this, Looper.getMainLooper());

    RequestManager() {
    }

    void removeRequest(NetRequest request) {
        if (requests.containsKey(request)) {
            requests.remove(request);
        }
    }

    private void addRequest(NetRequest request, RequestCallback callback) {
        // Stored before dispatch, so the pair can already be found by findEntry once the request
        // is under way.
        requests.put(request, callback);
        RequestDispatcher.dispatch(request);
    }

    final Map.Entry<NetRequest, RequestCallback> findEntry(int hash) {
        for (Map.Entry<NetRequest, RequestCallback> e : requests.entrySet()) {
            // Linear scan; if two requests share a hashCode, whichever the iteration meets first
            // is returned.
            if (hash == e.getKey().hashCode()) return e;
        }
        return null;
    }

    /**
     * 发送http请求.
     *
     * @param callback 请求结果回调.
     */
    @Override
    public int send(String url, int method, String body, RequestCallback callback) {
        log.debug("requestBody == " + body);
        NetRequest request = new NetRequest();
        request.setUrl(url);
        // This overload encrypts the body with Encryptor and sets a method code; the
        // three-argument overload sends the body as given and sets no method.
        String encryptData = Encryptor.getInstance().encrypt(body);
        log.debug(" sendRequest end encryptData = " + encryptData);
        request.setEncryptedBody(encryptData);
        request.setMethod(method);
        request.setTimeout(10000);//10s
        request.setHandler(handler);
        addRequest(request, callback);

        // This hashCode is the id callers later pass to cancel and that RequestCallback events
        // carry.
        return request.hashCode();
    }

    @Override
    public int send(String url, String body, RequestCallback callback) {
        NetRequest request = new NetRequest();
        request.setUrl(url);
        request.setBody(body);
        request.setTimeout(10000);//10s
        request.setHandler(handler);
        addRequest(request, callback);

        return request.hashCode();
    }

    @Override
    public void cancelAll() {
        // Cancels every pending request, then empties the map; no callback is notified here.
        for (Map.Entry<NetRequest, RequestCallback> e : requests.entrySet()) {
            e.getKey().cancel();
        }
        requests.clear();
    }

    @Override
    public void cancel(int hash) {
        for (Map.Entry<NetRequest, RequestCallback> e : requests.entrySet()) {
            NetRequest inner = e.getKey();
            if (hash == inner.hashCode()) {
                inner.cancel();
                requests.remove(inner);
                // Stops at the first request whose hashCode matches.
                break;
            }
        }
    }

}
