package com.bridetra.platform.single.gameplus.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bridetra.platform.single.gameplus.app.GamePlusAPI;
import com.bridetra.platform.single.gameplus.f.BaseResponse;
import com.bridetra.platform.single.gameplus.f.GameInfo;
import com.bridetra.platform.single.gameplus.f.ListResponse;
import com.bridetra.platform.single.gameplus.g.GameplusApi;
import com.bridetra.platform.single.gameplus.mode.PackageInfo;

import gamecenter.GameCenterServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GameplusClientTest {

    private GameCenterServer server;

    /** Records what either kind of callback was given. */
    static class Recorder implements ResultCallback, RequestCallback {
        BaseResponse response;
        String error;

        @Override
        public void onSuccess(BaseResponse response) {
            this.response = response;
        }

        @Override
        public void onSuccess(int code, BaseResponse response, int hash) {
            this.response = response;
        }

        @Override
        public void onError(int code, int hash, int errorCode, String errorDesc) {
            error = errorCode + " " + errorDesc;
        }

        @Override
        public void onProgress(long bytesDone, long bytesTotal, int hash) {
        }

        @Override
        public void onStateChanged(DownloadState state, int hash) {
        }

        boolean done() {
            return response != null || error != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        GamePlusAPI.getInstance().init(RuntimeEnvironment.getApplication());
        server = new GameCenterServer();
        // All HTTP goes through the loopback proxy, so any host in a URL reaches the test server.
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about 10 seconds; each round idles the main looper so posted
        // results reach the callbacks.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void queryInfoAndSubmitInfoReachTheServer() throws Exception {
        GameplusApi.queryInfo("7", "com.game.one");
        await(() -> server.getLastRequest() != null);
        assertEquals("101", server.getLastRequest().getString("tag"));
        assertEquals("com.game.one", server.getLastRequest().getString("pkgname"));
        assertEquals("baidu", server.getLastRequest().getString("channel"));

        Recorder recorder = new Recorder();
        int id = GameplusClient.getInstance().submitInfo("com.game.two", "installed", recorder);
        await(recorder::done);
        assertEquals("102", recorder.response.getTag());
        assertEquals(0, recorder.response.getErrorCode());
        // The response's status code carries the id that submitInfo returned.
        assertEquals(id, recorder.response.getStatusCode());
        // The second argument ends up in the pkgname field.
        assertEquals("installed", server.getLastRequest().getString("pkgname"));
    }

    @Test
    public void queryListGivesGames() throws Exception {
        Recorder recorder = new Recorder();
        GameplusClient.getInstance().queryList(
                List.of(new PackageInfo("com.a", "m1"), new PackageInfo("com.b", "m2")), recorder);
        await(recorder::done);
        ListResponse list = (ListResponse) recorder.response;
        assertEquals("100", list.getTag());
        assertEquals(2, list.getItems().size());
        // ResponseParser keeps pkgname under the icon url.
        assertEquals("com.b", ((GameInfo) list.getItems().get(1)).getIconUrl());
    }

    @Test
    public void cancelledRequestDeliversNothing() throws Exception {
        Recorder recorder = new Recorder();
        GameplusClient client = GameplusClient.getInstance();
        // Cancelled right after sending, yet the request still reaches the server.
        client.cancelRequest(client.queryInfo("7", "com.game.one", recorder));
        await(() -> server.getLastRequest() != null);
        // Gives a late result time to arrive before checking that none did.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!recorder.done());
    }

    @Test
    public void unreachableServerGivesError() throws Exception {
        server.stop();
        Recorder recorder = new Recorder();
        GameplusClient.getInstance().queryInfo("7", "com.game.one", recorder);
        await(recorder::done);
        assertNull(recorder.response);
        // Failures carry -1 and the exception's toString.
        assertTrue(recorder.error, recorder.error.startsWith("-1 java.net.ConnectException"));
    }

    @Test
    public void plainSendPostsThePlainBody() throws Exception {
        Recorder recorder = new Recorder();
        // The plain body reaches the server unchanged, and the server answers with errorcode 1.
        RequestSenderProvider.getSender().send("http://api.example/gameplussdk/gameplus", "{\"tag\":\"5\"}", recorder);
        await(recorder::done);
        assertEquals("{\"tag\":\"5\"}", server.getLastBody());
        assertEquals(1, recorder.response.getErrorCode());
        assertTrue(recorder.response.getErrorMsg().startsWith("cannot read the request"));
    }
}
