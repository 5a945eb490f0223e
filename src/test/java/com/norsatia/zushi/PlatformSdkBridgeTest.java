/*
 * Robolectric tests for the SDK_Interface that MainActivity exposes as static mSDK, covering pay,
 * region price, phone binding, promo purchases, image sharing, web pages, scanning, local push and
 * platform display. Each test sends JSON commands through Pay, Logout or ExecCmd. It then checks
 * either the DoCallBack answers logged for the game, read through calls, or the "EfunSDK" log
 * lines found by sdkLogged. BillingSwitch flips EfunSDK's static billingPaid flag so billing
 * answers, and tearDown clears it after every test.
 */
package com.norsatia.zushi;

import static com.norsatia.zushi.DoCallBacks.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.efun.sdk.entrance.BillingSwitch;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlatformSdkBridgeTest {
    /**
     * A minimal role (server, role id, server name, level, name) shared by the purchase and
     * web-page commands.
     */
    private static final String ROLE = "{\"json_sid\":\"1\",\"json_roleid\":\"r1\",\"json_sname\":\"S1\","
            + "\"json_level\":\"10\",\"json_rolename\":\"Ann\"}";
    private MainActivity activity;
    private SDK_Interface sdk;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sdk = MainActivity.mSDK;
    }

    @After
    public void tearDown() {
        // setPaid writes a static field, and the tests start from the unpaid state, so it is reset
        // after each one.
        BillingSwitch.setPaid(false);
    }

    /**
     * True if any "EfunSDK" log entry starts with `start` and contains `part`. An empty `part`
     * matches any such entry.
     */
    private static boolean sdkLogged(String start, String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EfunSDK")) {
            if (item.msg.startsWith(start) && item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void payReachesBillingOrReportsBadJson() {
        sdk.Pay("{\"json_tradeId\":\"t1\",\"json_rmb\":\"0.99\",\"json_shop_desc\":\"d\",\"json_shop_name\":\"n\","
                + "\"json_attach\":\"a\",\"json_shop_id\":\"s1\",\"json_productId\":\"p1\",\"json_count\":1,"
                + "\"json_roleid\":\"r1\",\"json_rolename\":\"Ann\",\"json_level\":\"10\",\"json_sid\":\"1\","
                + "\"json_currency\":\"USD\",\"json_payStone\":\"60\"}");
        // A complete order reaches billing as an efunPay call for product p1, and no onPay answer
        // is sent at this point.
        assertTrue(sdkLogged("efunPay", "productId=p1"));
        assertTrue(calls("onPay").isEmpty());

        sdk.Pay("{\"json_tradeId\":\"t1\"}");
        List<String> pay = calls("onPay");
        assertEquals(1, pay.size());
        // With json_rmb missing, the JSONException text is passed back as a failed onPay.
        assertTrue(pay.get(0).startsWith("false org.json.JSONException"));
        assertTrue(pay.get(0).contains("json_rmb"));
    }

    @Test
    public void localRegionNameOnlyWhenBillingAnswers() throws Exception {
        sdk.ExecCmd("GetLocalRegionName", "{\"product_android_id\":\"p1\"}");
        // While billing is unpaid, no region-name answer is sent at all.
        assertTrue(calls("onGetLocalRegionName").isEmpty());

        BillingSwitch.setPaid(true);
        sdk.ExecCmd("GetLocalRegionName", "{\"product_android_id\":\"p1\"}");
        List<String> info = calls("onGetLocalRegionName");
        assertEquals(1, info.size());
        assertTrue(info.get(0).startsWith("true "));
        JSONObject json = new JSONObject(info.get(0).substring(5));
        assertEquals("p1", json.getString("productId"));
        assertEquals("US$0.99", json.getString("price"));
        // 0.99 USD as micros: 0.99 × 1,000,000 = 990000.
        assertEquals(990000L, json.getLong("priceAmountMicros"));
        assertEquals("USD", json.getString("priceCurrencyCode"));
    }

    @Test
    public void phoneBindingSteps() {
        sdk.ExecCmd("PhoneCaptcha", "{\"json_sid\":\"1\",\"json_roleid\":\"r1\",\"json_phoneNumber\":\"\"}");
        sdk.ExecCmd("PhoneCaptcha", "{\"json_sid\":\"1\",\"json_roleid\":\"r1\",\"json_phoneNumber\":\"0912\"}");
        sdk.ExecCmd("reqPhoneBind", "{\"json_sid\":\"1\",\"json_roleid\":\"r1\","
                + "\"json_phoneNumber\":\"0912\",\"json_captchaCode\":\"1234\"}");
        sdk.ExecCmd("checkEfunBind", "{\"json_sid\":\"1\",\"json_roleid\":\"r1\"}");

        // An empty phone number is refused with "phone is empty", while "0912" succeeds. The bind
        // and check steps that follow both succeed.
        assertEquals(List.of("false phone is empty", "true "), calls("onPhoneCaptcha"));
        assertEquals(List.of("true "), calls("onReqPhoneBind"));
        List<String> bind = calls("onEfunBindInfo");
        assertEquals(1, bind.size());
        assertTrue(bind.get(0).startsWith("true ") && bind.get(0).contains("\"isBindPhone\":\"true\""));
    }

    @Test
    public void promoPurchaseCheckAndConsume() {
        sdk.ExecCmd("CheckGooglePurchase", ROLE);
        sdk.ExecCmd("ConsumeGooglePurchase", ROLE);
        BillingSwitch.setPaid(true);
        sdk.ExecCmd("CheckGooglePurchase", ROLE);

        // Unpaid, the check answers "false 1" and the consume "false 1". After setPaid(true) the
        // check answers "true 0".
        assertEquals(List.of("false 1", "true 0"), calls("onCheckGooglePurchase"));
        assertEquals(List.of("false 1"), calls("onConsumeGooglePurchase"));
    }

    @Test
    public void shareImageToEachPlatformAndItsFailures() {
        // Both paths are resolved against the working directory, so the test expects to run from
        // the module root where src/main/res exists.
        String png = new File("src/main/res/drawable/e_common_splash.png").getAbsolutePath();
        String missing = new File("target/no-such-image.png").getAbsolutePath();
        for (String platform : new String[] {"line", "fb", "Discord"}) {
            sdk.ExecCmd("ShareImage", share(platform, png));
        }
        sdk.ExecCmd("ShareImage", share("line", ""));
        sdk.ExecCmd("ShareImage", share("line", missing));

        // Each of the three platforms succeeds with the real PNG. An empty path gives "params is
        // null", and a missing file gives "decodeFile error:" followed by its path.
        assertEquals(List.of("true ", "true ", "true ", "false params is null", "false decodeFile error:" + missing),
                calls("onShareImage"));
    }

    private static String share(String platform, String path) {
        return "{\"shareType\":\"image\",\"platform\":\"" + platform + "\",\"path\":\"" + path + "\"}";
    }

    @Test
    public void logoutWebPageAndScan() {
        sdk.Logout("{}");
        sdk.ExecCmd("showOpenWebPage", ROLE);
        sdk.ExecCmd("showEfunOpenScan", "{}");

        assertEquals(List.of("true "), calls("onLogout"));
        assertEquals(List.of("true "), calls("onShowOpenWebPage"));
        // Scan answers "false " while logout and the web page answer "true ".
        assertEquals(List.of("false "), calls("onShowEfunOpenScan"));
    }

    @Test
    public void localPushIsPostedAfterItsWaitTime() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // "Time" is the wait in seconds. idleFor advances the main looper clock, so nothing is
        // posted at 29 s and exactly one notification exists at 31 s.
        sdk.ExecCmd("BuildPushScheduleLocal", "{\"delay\":\"k\",\"Title\":\"T\",\"Body\":\"B\",\"Time\":30}");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("T", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("B", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void showPlatformNeedsTheChannel() {
        // Left without its closing brace so each call below can append "}" alone or the
        // json_channel field first.
        String role = "{\"json_sid\":\"1\",\"json_roleid\":\"r1\",\"json_level\":\"10\",\"json_rolename\":\"Ann\"";
        sdk.ExecCmd("efunShowPlatform", role + "}");
        // Without json_channel the command never reaches the SDK's efunShowPlatform.
        assertFalse(sdkLogged("efunShowPlatform", ""));

        sdk.ExecCmd("efunShowPlatform", role + ",\"json_channel\":\"google\"}");
        assertTrue(sdkLogged("efunShowPlatform", "channel=google"));
    }
}
