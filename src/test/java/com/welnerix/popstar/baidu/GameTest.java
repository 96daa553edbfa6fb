package com.welnerix.popstar.baidu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.bridetra.platform.single.DKPlatform;
import com.galrovel.iap.GalrovelJNI;
import com.galrovel.iap.GamePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The SIM lookup reads phone state, so the permission is granted before any game starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // takeSent empties what was sent so far, so no test sees codes left over from another.
        GamePlayer.takeSent();
    }

    private void simImsi(String imsi) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
    }

    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Runs work due on the main looper within 100 ms; queued game codes and events take effect
     * only after this.
     */
    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static popStarA startGame() {
        return Robolectric.buildActivity(popStarA.class).setup().get();
    }

    @Test
    public void appStartInitsAnalyticsWithTheChannel() {
        assertTrue(app instanceof DKApp);
        assertTrue(log("TalkingData").contains("init YOUR_TALKINGDATA_APP_ID channel=baidu"));
    }

    @Test
    public void gameStartSetsUpAccountSimAndSdk() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        simImsi("460001234567890");
        popStarA game = startGame();

        // Setup must keep the screen on while the game runs.
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(log("TalkingData").containsAll(List.of("setAccount device-42", "setAccountType ANONYMOUS")));
        // IMSI prefix 46000 maps to operator type 0, and the game is told 600. 46003 (type 2)
        // gives 601, and 46001 or no SIM sends nothing; see simOperatorMapping.
        assertArrayEquals(new int[]{600}, GamePlayer.takeSent());
        // The order matters: the init callback's 5001 is what leads to bdgameInit.
        assertEquals(List.of("init SDK_PAY", "bdgameInit", "resumeBaiduMobileStatistic"), log("DKPlatform"));
    }

    @Test
    public void purchaseOfItemThreeThatIsPaid() {
        startGame();
        // This answer is used once; any later purchase falls back to unpaid.
        DKPlatform.getInstance().setNextPayCode(DKPlatform.PAID);
        GamePlayer.queueMessage(3);
        tick();

        // Item n maps to product 5381 + n and pay code n padded to three digits: item 3 gives 5384
        // and "003", and item 8 gives 5389 and "008".
        assertEquals("5384", popStarA.productId);
        assertEquals("6", popStarA.amount);
        assertEquals("118个星星", popStarA.productName);
        assertEquals("003", popStarA.payCode);
        assertTrue(log("DKPlatform").contains("invokePayCenterActivity 5384 6 payCode=003 -> 3010"));
        assertArrayEquals(new int[]{1}, GamePlayer.takeSent());
        assertEquals("购买成功:)", ShadowToast.getTextOfLatestToast());
        // Entries 0 to 3 are init, setAccount, setAccountType and onResume from startup, so the
        // charge entries are fifth and sixth.
        assertEquals(List.of(
                "onChargeRequest " + popStarA.orderId + " 118个星星 6.0 CNY 118.0 DKSingle_SDK",
                "onChargeSuccess " + popStarA.orderId), log("TalkingData").subList(4, 6));
    }

    @Test
    public void purchaseThatIsNotPaidTellsTheGameZero() {
        startGame();
        GamePlayer.queueMessage(8);
        tick();

        assertTrue(log("DKPlatform").contains("invokePayCenterActivity 5389 15 payCode=008 -> 3014"));
        // An unpaid answer tells the game 0, while a paid one tells it 1.
        assertArrayEquals(new int[]{0}, GamePlayer.takeSent());
        assertEquals("玩家关闭支付中心", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitFinishesAndKillsTheProcess() {
        popStarA game = startGame();
        GamePlayer.queueMessage(886);
        tick();

        assertTrue(log("DKPlatform").contains("bdgameExit"));
        assertTrue(game.isFinishing());
        // Code 886 exits through bdgameExit, then finishes the activity and kills the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void gameEventsReachAnalytics() {
        startGame();
        GamePlayer.queueEvent("level_up", null);
        GamePlayer.queueEvent("buy", "coins");
        tick();
        tick();

        List<String> analytics = log("TalkingData");
        // The expected text follows the parameter map's iteration order, and the label appears
        // only when it is not null.
        assertTrue(analytics.contains("onEvent level_up {event=level_up}"));
        assertTrue(analytics.contains("onEvent buy {label=coins, event=buy}"));
    }

    @Test
    public void lifecycleDrivesLoopStatisticsAndSuspensionService() {
        ActivityController<popStarA> controller = Robolectric.buildActivity(popStarA.class).setup();
        controller.pause();
        controller.stop();
        GamePlayer.queueEvent("after_stop", null);
        tick();
        // With the activity stopped, the loop does not run, so the queued event stays pending.
        assertEquals("the stopped loop left the event pending", 1, GalrovelJNI.getEventState());
        controller.destroy();

        assertEquals(List.of("init SDK_PAY", "bdgameInit", "resumeBaiduMobileStatistic",
                "pauseBaiduMobileStatistic", "stopSuspenstionService"), log("DKPlatform"));
        // onResume follows the three startup entries, and pause adds onPause.
        assertEquals(List.of("onResume", "onPause"), log("TalkingData").subList(3, 5));
    }

    @Test
    public void simOperatorMapping() {
        // 46000, 46002 and 46007 give 0, 46001 gives 1, 46003 gives 2, and anything else,
        // including no SIM, gives 3.
        String[][] cases = {{"46000", "0"}, {"46002", "0"}, {"46007", "0"}, {"46001", "1"},
                {"46003", "2"}, {"46011", "3"}, {null, "3"}};
        for (String[] c : cases) {
            // Ten digits are appended to make a 15-digit IMSI; null means there is no SIM.
            simImsi(c[0] == null ? null : c[0] + "1234567890");
            assertEquals(c[0], Integer.parseInt(c[1]), SimCardHelper.getSimOperatorType(app));
        }
        simImsi("460031234567890");
        startGame();
        assertArrayEquals(new int[]{601}, GamePlayer.takeSent());
        simImsi("460011234567890");
        startGame();
        simImsi(null);
        startGame();
        assertArrayEquals(new int[0], GamePlayer.takeSent());
    }

    @Test
    public void payResultCodes() {
        startGame();
        String[][] cases = {{"3011", "购买失败"}, {"3012", "玩家取消支付"}, {"3013", "购买出现异常"},
                {"3014", "玩家关闭支付中心"}, {"3015", "用户透传数据不合法"}, {"42", "购买失败:(,,code=42"}};
        for (String[] c : cases) {
            // Any status other than paid tells the game 0 and shows a toast; an unknown code is
            // shown with its number.
            new PayResultCallback().onResponse("{\"function_status_code\":" + c[0] + "}");
            assertArrayEquals(c[0], new int[]{0}, GamePlayer.takeSent());
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // A response that is not JSON must tell the game nothing.
        new PayResultCallback().onResponse("not json");
        assertArrayEquals(new int[0], GamePlayer.takeSent());
    }

    @Test
    public void initCallbackRunsInitGameOnlyOn5001() {
        popStarA game = startGame();
        // The log is cleared so that only calls made by the callbacks below are checked.
        ShadowLog.clear();
        // Neither another function code nor broken JSON may lead to bdgameInit.
        new InitCallback(game).onResponse("{\"function_code\":5002}");
        new InitCallback(game).onResponse("{broken");
        assertTrue(log("DKPlatform").isEmpty());
        new InitCallback(game).onResponse("{\"function_code\":5001}");
        assertEquals(List.of("bdgameInit"), log("DKPlatform"));
    }
}
