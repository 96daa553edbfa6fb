package com.bridetra.platform.single.gameplus.e;

import com.bridetra.platform.single.gameplus.f.BaseResponse;
import com.bridetra.platform.single.gameplus.json.ResponseDispatcher;
import com.bridetra.platform.single.gameplus.net.transfer.ResponseReader;

import org.apache.http.entity.InputStreamEntity;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * POSTs each request off the main thread and hands the finished request to its handler.
 */
public class RequestDispatcher {
    /**
     * Unbounded pool: a request that finds no idle thread gets a new one.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void dispatch(final NetRequest request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                execute(request);
            }
        });
    }

    private static void execute(NetRequest request) {
        NetTaskInfo info = request.getTaskInfo();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            // A timeout of 0 means no limit for either step.
            connection.setConnectTimeout(request.getTimeout());
            connection.setReadTimeout(request.getTimeout());
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The encrypted body goes when there is one, the plain body otherwise.
            String body = request.getEncryptedBody() != null ? request.getEncryptedBody() : request.getBody();
            OutputStream out = connection.getOutputStream();
            // A null body throws here and the request ends as a failure.
            out.write(body.getBytes("UTF-8"));
            out.close();
            InputStreamEntity entity = new InputStreamEntity(connection.getInputStream(),
                    connection.getContentLengthLong());
            String text = (String) new ResponseReader().readString(entity, null, "UTF-8");
            connection.disconnect();
            // A method that ResponseDispatcher leaves unparsed still gives the common fields.
            BaseResponse response = ResponseDispatcher.parseResponse(request.getMethod(), text);
            // The text must then be a JSON object; otherwise JSONException makes the request a
            // failure.
            if (response == null) {
                response = new BaseResponse(new JSONObject(text));
            }
            info.setResponse(response);
            info.setStatus(NetStatus.NetSuccess);
        } catch (Exception e) {
            info.setStatus(NetStatus.NetFailure);
            // Every exception maps to -1, and the message is e.toString(), so it begins with the
            // class name, e.g. "java.net.ConnectException: ...".
            info.setErrorCode(-1);
            info.setMessage(e.toString());
        }
        // Checked after the work so a request cancelled mid-flight posts nothing; the handler
        // checks again for cancels that come later.
        if (!request.isCancelled()) {
            // what is 0 and obj is the request itself; the handler reads the outcome from its task
            // info.
            request.getHandler().obtainMessage(0, request).sendToTarget();
        }
    }
}
