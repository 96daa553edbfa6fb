/*
 * Main Cocos2d-x activity that connects the native game to the payment platform and TalkingData.
 * onCreate stores itself in static fields, registers an anonymous analytics account, sends native
 * code 600 or 601 depending on the SIM operator, and initialises the SDK; InitCallback then calls
 * initGame. Between onStart and onStop a GameMessageHandler polls native messages, and a purchase
 * request fills the static product fields and calls startPayCenter, whose result goes to the
 * shared PayResultCallback. The other lifecycle overrides forward pause, resume and destroy to the
 * platform and analytics.
 */
package com.welnerix.popstar.baidu;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.DKPlatformSettings;
import com.bridetra.platform.single.callback.IDKSDKCallBack;
import com.bridetra.platform.single.item.DKCMGBData;
import com.bridetra.platform.single.item.GamePropsInfo;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.galrovel.iap.GalrovelJNI;

import org.cocos2dx.lib.Cocos2dxActivity;

public class popStarA extends Cocos2dxActivity {

    private Handler messageHandler = new GameMessageHandler(this);

    /**
     * Static so that callbacks and startPayCenter can reach the current activity; each onCreate
     * replaces it.
     */
    static Activity activity;
    private static Cocos2dxActivity gameActivity;

    /**
     * Details of the pending purchase, written by GameMessageHandler just before startPayCenter
     * reads them.
     */
    static String productId;
    static String amount;
    static String productName;
    static String payCode;
    static String orderId;
    private String[] skuIds = new String[]{"022541000", "022540000", "022539000", "022538000",
            "022537000", "022536000", "022536000"};

    /**
     * These parallel arrays and productIds are indexed by native message minus one; each holds
     * eight entries, so messages 1 to 8 stay in range.
     */
    String[] amounts = {"2", "4", "6", "10", "20", "30", "0.1", "15"};
    String[] productNames = {"30个星星", "68个星星", "118个星星", "228个星星",
            "500个星星", "888个星星", "10个星星", "368个星星"};
    String[] payCodes = {"001", "002", "003", "004", "005", "006", "009", "008"};
    double[] prices = {30, 68, 118, 228, 500, 888, 10, 368};

    static {
        // Runs at class initialisation, so the library is loaded before onCreate makes native
        // calls.
        System.loadLibrary("game");
    }

    static String[] productIds = new String[]{"5382", "5383", "5384", "5385", "5386", "5387", "6688", "5389"};
    private static IDKSDKCallBack payCallback = new PayResultCallback();

    private void initSdk() {
        IDKSDKCallBack initCallback = new InitCallback(this);
        DKCMGBData dkcmgbData = new DKCMGBData();
        // Uses the static activity, so it has to come after the assignment in onCreate; the result
        // arrives in InitCallback.
        DKPlatform.getInstance().init(activity, false, DKPlatformSettings.SdkMode.SDK_PAY,
                null, dkcmgbData, initCallback);
    }

    final void initGame() {
        IDKSDKCallBack bdgameInit = new GameInitCallback(this);
        DKPlatform.getInstance().bdgameInit(activity, bdgameInit);
    }

    static void startPayCenter() {

        GamePropsInfo propsInfo = new GamePropsInfo(productId, amount, productName, null);
        DKCMGBData dkcmgbData = new DKCMGBData(
                payCode
        );
        DKPlatform.getInstance().invokePayCenterActivity(activity,
                propsInfo, null, null, dkcmgbData, null,
                payCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        gameActivity = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        TDGAAccount.setAccount(TalkingDataGA.getDeviceId(activity)).setAccountType(TDGAAccount.AccountType.ANONYMOUS);

        // Operator type 0 sends 600 and type 2 sends 601, while types 1 and 3 send nothing; the
        // IMSI is read once for each check.
        if (SimCardHelper.getSimOperatorType(activity) == 0) {
            GalrovelJNI.sendMessage(600);
        }
        if (SimCardHelper.getSimOperatorType(activity) == 2) {
            GalrovelJNI.sendMessage(601);
        }
        // 初始化SDK
        initSdk();
    }

    @Override
    public void onDestroy() {
        DKPlatform.getInstance().stopSuspenstionService(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        DKPlatform.getInstance().pauseBaiduMobileStatistic(this);
        TalkingDataGA.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DKPlatform.getInstance().resumeBaiduMobileStatistic(this);
        TalkingDataGA.onResume(this);
    }

    @Override
    public void onStart() {
        // Starts the polling loop; GameMessageHandler reschedules itself every 100 ms until onStop
        // removes message 0.
        messageHandler.sendMessageDelayed(messageHandler.obtainMessage(0), 0);
        super.onStart();
    }

    @Override
    public void onStop() {
        messageHandler.removeMessages(0);
        super.onStop();
    }
}
