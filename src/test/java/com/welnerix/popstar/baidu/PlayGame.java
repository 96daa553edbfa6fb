package com.welnerix.popstar.baidu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.galrovel.iap.GamePlayer;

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
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The start command (see README), not a test: starts DKApp and popStarA, plays the codes given
 * in -Dcodes (comma-separated) through the native game stand-in, and prints what happened.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {

    /**
     * These count what report has already printed, so each report prints only what is new.
     */
    private int printed;
    private int toasts;

    private void report() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; printed < logs.size(); printed++) {
            System.out.println("  log " + logs.get(printed).tag + ": " + logs.get(printed).msg);
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        int[] sent = GamePlayer.takeSent();
        if (sent.length > 0) {
            System.out.println("  the game was told: " + Arrays.toString(sent));
        }
    }

    @Test
    public void play() {
        // The device: its own id, the player's grant of phone state, and the SIM given in -Dimsi.
        Application app = RuntimeEnvironment.getApplication();
        // A random ANDROID_ID makes each run play as a different device account.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                Long.toHexString(new Random().nextLong()));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setSubscriberId(System.getProperty("imsi", ""));
        System.out.println("== start");
        ActivityController<popStarA> game = Robolectric.buildActivity(popStarA.class).setup();
        report();
        for (String code : System.getProperty("codes", "").split(",")) {
            // This skips blank codes, which split gives for a trailing comma or when -Dcodes is
            // not set, and any code after the game has finished, such as after 886.
            if (code.trim().isEmpty() || game.get().isFinishing()) {
                continue;
            }
            System.out.println("== the game asks for " + code.trim());
            // A code that is not a number throws here and ends the run.
            GamePlayer.queueMessage(Integer.parseInt(code.trim()));
            // 200 ms of looper time lets the queued code and any pay callbacks it starts run
            // before the report.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            report();
        }
        System.out.println("== finishing: " + game.get().isFinishing()
                + ", process killed: " + ShadowProcess.wasKilled(Process.myPid()));
        // The lifecycle is driven to the end so that pause, stop and destroy calls appear in the
        // last report.
        game.pause().stop().destroy();
        report();
    }
}
