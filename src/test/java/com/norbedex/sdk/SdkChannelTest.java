/*
 * Drives login, pay and delivery reports through zh.lua2Java and SdkReqServer, then checks what
 * comes back to Lua, the toasts, the started screens and the analytics log lines. Answers to Lua
 * are read from the Cocos2dxLuaJavaBridge log tag, one line per answer, and luaAnswers counts the
 * lines already checked. Matrix gives fixed answers by function code unless a test queues one with
 * setNextAnswer, and the game server is started once for the whole class. Each test starts a fresh
 * zh activity after the config has been loaded and the log cleared.
 */
package com.norbedex.sdk;

import static com.norbedex.zh.zhTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.norbedex.zh.Config;
import com.norbedex.zh.LogoActivity;
import com.norbedex.zh.R;
import com.norbedex.zh.zh;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import com.sun.net.httpserver.HttpServer;

import gameserver.GameServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Login, pay and the delivery report as Lua drives them, against the SDK and game-server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SdkChannelTest {
    /**
     * Order template whose %s is goods_count; org.json accepts the single quotes. The expected
     * amount 3000 comes from goods_price 30, and in the expected gain line, 60 matches emoney and
     * 90 matches sum_emoney plus emoney.
     */
    private static final String PAY_JSON = "{'goods_price':'30','server_id':'2','role_id':'72057594038072575',"
            + "'role_name':'role','goods_name':'gem','goods_id':'1021','uid':'1431915431386000021',"
            + "'sum_emoney':30,'emoney':60,'goods_count':'%s'}";
    /**
     * Queued before each pay that should succeed, because Matrix's own pay answer is unpaid.
     */
    private static final String PAID = "{\"error_code\":0,\"data\":{\"app_order_id\":\"x\"}}";
    private zh activity;
    /**
     * How many bridge log lines lua() has already consumed; startZh resets it together with the
     * log.
     */
    private int luaAnswers;

    @BeforeClass
    public static void startGameServer() throws Exception {
        GameServer.start();
    }

    @Before
    public void startZh() {
        TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(tm).setDeviceId("864000000000042");
        Robolectric.buildActivity(LogoActivity.class).create(); // loads config.json, as at the app's start
        activity = Robolectric.buildActivity(zh.class).setup().get();
        ShadowLog.clear();
        luaAnswers = 0;
    }

    /** Runs the main looper until done holds, waiting for the worker threads, 5 s at most. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of idling plus a 10 ms sleep, about 5 s in all; on timeout it returns quietly
        // and the caller's checks decide.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
    }

    /** What Lua's function fn got next; null when nothing came. */
    private JSONObject lua(int fn) throws Exception {
        idleUntil(() -> logs("Cocos2dxLuaJavaBridge").size() > luaAnswers);
        List<String> got = logs("Cocos2dxLuaJavaBridge");
        if (got.size() == luaAnswers) {
            return null;
        }
        // Exactly one new answer is allowed; a second line would mean Lua was answered twice.
        assertEquals(luaAnswers + 1, got.size());
        String answer = got.get(luaAnswers++);
        // Each line holds the function number, a space and the JSON, so for fn 11 the JSON starts
        // at index 3.
        assertTrue(answer.startsWith(fn + " "));
        return new JSONObject(answer.substring((fn + " ").length()));
    }

    @Test
    public void loginAnswersLuaWithServersUidAndToken() throws Exception {
        // Action 1 starts login; 11 is the function number the answer must carry.
        zh.lua2Java(1, "{}", 11);
        JSONObject answer = lua(11);
        assertEquals(0, answer.getInt("status"));
        String uid = answer.getString("uid");
        assertTrue(answer.getString("token").length() > 0);
        SdkChannelData data = SdkChannelData.getInstance();
        assertTrue(data.getAccessToken().length() > 0);
        assertEquals("basic", data.getScope());
        // The Qihoo id is the uid with 360 in front, and the app user id is the uid itself.
        assertEquals("360" + uid, data.getQihooId());
        assertEquals(uid, data.getAppUserId());
    }

    @Test
    public void paidOrderReachesPayScreenLuaAndAnalytics() throws Exception {
        Matrix.setNextAnswer(1025, PAID);
        zh.lua2Java(3, String.format(PAY_JSON, "1"), 12);
        assertEquals(0, lua(12).getInt("error_code"));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        String orderNo = new JSONObject(SdkData.getInstance().getPayJson()).getString("order_no");
        // Order numbers begin with the uid from PAY_JSON and a dash.
        assertTrue(orderNo.startsWith("1431915431386000021-"));
        assertEquals(orderNo, pay.getStringExtra("app_order_id"));
        assertEquals("3000", pay.getStringExtra("amount"));
        assertEquals("gem", pay.getStringExtra("product_name"));
        assertEquals(SdkChannelData.getInstance().getPayCallBackUrl(), pay.getStringExtra("notify_uri"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(logs("DataEye").contains("DCVirtualCurrency.paymentSuccess " + orderNo + " 30.0 RMB 360"));
        assertTrue(logs("DataEye").contains("DCCoin.gain UIVipMenu 3 60 90"));
    }

    @Test
    public void deliveryReportOfPaidOrderAnswersStatus0() throws Exception {
        Matrix.setNextAnswer(1025, PAID);
        zh.lua2Java(3, String.format(PAY_JSON, "1"), 13);
        lua(13);
        // Reports delivery of the order saved by the pay; its answer is the second line for
        // function 13.
        SdkReqServer.reqPay();
        assertEquals(0, lua(13).getInt("status"));
    }

    @Test
    public void loginCancelledSendsNothingWithoutTokenOrRefusedFails() throws Exception {
        // errno -1 answers the login without sending any line to Lua; one idle runs Matrix's
        // posted callback.
        Matrix.setNextAnswer(257, "{\"errno\":-1}");
        zh.lua2Java(1, "{}", 14);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logs("Cocos2dxLuaJavaBridge").isEmpty());

        // errno 0 without an access_token gives status -2 and the toast.
        Matrix.setNextAnswer(257, "{\"errno\":0,\"data\":{}}");
        zh.lua2Java(1, "{}", 14);
        assertEquals(-2, lua(14).getInt("status"));
        assertEquals("get access_token failed!", ShadowToast.getTextOfLatestToast());

        // The game server refuses a login without a token.
        SdkChannelData.getInstance().setAccessToken("");
        SdkReqServer.reqLogin();
        assertEquals(-2, lua(14).getInt("status"));
    }

    @Test
    public void payFailuresAnswerStatusMinus2WithTheirToasts() throws Exception {
        // No answer is queued, so Matrix's default unpaid answer applies and its error_msg becomes
        // the toast.
        zh.lua2Java(3, String.format(PAY_JSON, "1"), 15);
        assertEquals(-2, lua(15).getInt("status"));
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());

        // Each error code gets its own string resource as the toast.
        Matrix.setNextAnswer(1025, "{\"error_code\":4009911}");
        zh.lua2Java(3, String.format(PAY_JSON, "1"), 15);
        assertEquals(-2, lua(15).getInt("status"));
        assertEquals(activity.getString(R.string.qt_invalid), ShadowToast.getTextOfLatestToast());

        Matrix.setNextAnswer(1025, "{\"error_code\":4010201}");
        zh.lua2Java(3, String.format(PAY_JSON, "1"), 15);
        assertEquals(-2, lua(15).getInt("status"));
        assertEquals(activity.getString(R.string.access_token_invalid), ShadowToast.getTextOfLatestToast());

        // The game server refuses an order of no goods: no pay screen.
        shadowOf(activity).clearNextStartedActivities();
        zh.lua2Java(3, String.format(PAY_JSON, "0"), 15);
        assertEquals(-2, lua(15).getInt("status"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // An order server that answers without an order number, or with no JSON at all.
        Field config = Config.class.getDeclaredField("mConfig");
        config.setAccessible(true);
        for (String body : new String[] {"{\"success\":true}", "busy"}) {
            // Port 0 lets the system choose a free port; the bodies are ASCII, so length() equals
            // the byte count.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                exchange.sendResponseHeaders(200, body.length());
                exchange.getResponseBody().write(body.getBytes());
                exchange.close();
            });
            server.start();
            ((JSONObject) config.get(null)).put("pay_order_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            zh.lua2Java(3, String.format(PAY_JSON, "1"), 15);
            assertEquals(-2, lua(15).getInt("status"));
            server.stop(0);
        }
    }

    @Test
    public void deliveryReportOfUnknownOrderFailsWithToast() throws Exception {
        // Sets the answering function directly, with a pay JSON for an order the game server never
        // issued.
        SdkData.getInstance().setHandler(16);
        SdkData.getInstance().setPayJson("{'order_no':'never-issued','server_id':'2'}");
        SdkReqServer.reqPay();
        assertEquals(-2, lua(16).getInt("status"));
        // The toast may come after the Lua answer, so it is waited for separately.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("到账失败，请您联系客服MM！", ShadowToast.getTextOfLatestToast());
    }
}
