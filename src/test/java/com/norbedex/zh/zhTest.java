/*
 * Checks the zh game activity: window flags, device id, GL view and SDK setup at start, lifecycle
 * calls reaching the analytics and Matrix logs, umsCalc routing, game parameters, URL opening, the
 * back-key quit dialog and exit. Each test builds a fresh zh with a fixed device id. The logs
 * helper turns a log tag's entries into their messages and is shared with SdkChannelTest.
 */
package com.norbedex.zh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.norbedex.sdk.SdkChannelData;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class zhTest {
    private ActivityController<zh> controller;
    private zh activity;

    @Before
    public void startZh() {
        TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        // Fixed so the test can check that SdkChannelData received it.
        shadowOf(tm).setDeviceId("864000000000042");
        controller = Robolectric.buildActivity(zh.class).setup();
        activity = controller.get();
    }

    /**
     * Messages only, in logging order; an empty list when nothing was logged under the tag.
     */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void gameScreenSetsUpSdksAndGlViewAndPassesLifecycle() {
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals("864000000000042", SdkChannelData.getInstance().getDeviceId());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LuaGLSurfaceView);
        // Static handler that setup must have set.
        assertNotNull(zh.mHandler);
        assertTrue(logs("DataEye").contains("DCAgent.setReportMode 2"));
        assertTrue(logs("DataEye").contains("DCAgent.onResume"));
        assertTrue(logs("Matrix").contains("init"));

        // Pausing must reach DataEye's onPause, and destroying must reach Matrix.destroy.
        controller.pause().stop().destroy();
        assertTrue(logs("DataEye").contains("DCAgent.onPause"));
        assertTrue(logs("Matrix").contains("destroy"));
    }

    @Test
    public void umsCalcReachesTheCallsOfItsBranch() {
        // Cleared so the lists below match exactly and in order.
        ShadowLog.clear();
        // Action 1 logs only a DataEye login, 4 a level completion to both tags, 9 a coin gain to
        // both, and 12 an item buy to DataEye only.
        zh.umsCalc(1, "{\"account\":\"acc7\"}");
        zh.umsCalc(4, "{\"copy_id\":\"c4\"}");
        zh.umsCalc(9, "{\"reason\":\"shop\",\"type\":\"gold\",\"gain\":5,\"left\":12}");
        zh.umsCalc(12, "{\"item_id\":\"i1\",\"item_type\":\"potion\",\"item_count\":2,"
                + "\"currency_count\":40,\"currency_type\":\"gold\",\"reason\":\"shop\"}");
        zh.onUmsAgentEvent("open_bag");
        assertEquals(List.of("DCAccount.login acc7", "DCLevels.complete c4", "DCCoin.gain shop gold 5 12",
                "DCItem.buy i1 potion 2 40 gold shop", "DCEvent.onEvent open_bag"),
                logs("DataEye"));
        // onUmsAgentEvent also logs to QHStat, with a null second value.
        assertEquals(List.of("QHStatDo.finishLevel c4", "QHStatDo.buy gold 5 shop", "QHStatDo.event open_bag null"),
                logs("QHStat"));

        // A missing field or bad JSON sends nothing.
        ShadowLog.clear();
        // A missing account, a non-numeric gain and text that is not JSON each produce no line on
        // either tag.
        zh.umsCalc(1, "{}");
        zh.umsCalc(9, "{\"reason\":\"shop\",\"type\":\"gold\",\"gain\":\"many\",\"left\":12}");
        zh.umsCalc(6, "not json");
        assertTrue(logs("DataEye").isEmpty());
        assertTrue(logs("QHStat").isEmpty());
    }

    @Test
    public void gameParametersAnswerGameParam() {
        // zh's getters must return exactly GameParam's values.
        assertEquals(GameParam.getAppId(), zh.getAppId());
        assertEquals(GameParam.getAppKey(), zh.getAppKey());
        assertEquals(GameParam.getChannelId(), zh.getChannelId());
    }

    @Test
    public void openUrlStartsViewIntent() {
        // The URL becomes the data of an ACTION_VIEW intent, here with false as the second
        // argument.
        zh.openURL("http://127.0.0.1/notice.html", false);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1/notice.html", intent.getDataString());
    }

    @Test
    public void backKeyOpensQuitDialogAndStaysOnWhich0Or1() {
        for (String which : new String[] {"0", "1"}) {
            // Each choice is queued for the next quit-dialog call, code 2050.
            Matrix.setNextAnswer(2050, "{\"which\":" + which + "}");
            // The back key is not reported as handled, and it opens the quit dialog screen.
            assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(2050, intent.getIntExtra("function_code", 0));
            // Idling delivers Matrix's answer; neither 0 nor 1 may finish the activity.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void exitKillsOwnProcessAndFinishes() {
        zh.exit();
        // ShadowProcess records the kill of the app's own pid instead of ending the test run.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(activity.isFinishing());
    }
}
