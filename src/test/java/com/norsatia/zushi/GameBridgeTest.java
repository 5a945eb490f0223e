/*
 * Robolectric tests for MainActivity's game bridge, run through its static mSDK object. setUp
 * creates and resumes the activity with a controller, then reads MainActivity.mSDK as the HWFT SDK
 * so its userId can be checked. The tests call Login, ExecCmd and Report, or send key, back and
 * lifecycle events. They then read the answers the activity logged for the game through
 * DoCallBacks.calls, each shaped as "ok payload".
 */
package com.norsatia.zushi;

import static com.norsatia.zushi.DoCallBacks.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {
    private ActivityController<MainActivity> controller;
    private platformSDK_Android_HWFT sdk;

    @Before
    public void setUp() {
        // setup() runs create, start and resume. mSDK is read only afterwards, because it is a
        // static field.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        sdk = (platformSDK_Android_HWFT) MainActivity.mSDK;
    }

    @Test
    public void loginReportsUidTokenAndTypeAndSetsUserId() throws Exception {
        sdk.Login("{}");

        List<String> login = calls("onLogin");
        assertEquals(1, login.size());
        assertTrue(login.get(0).startsWith("true "));
        // The entry reads "true {json}", so substring(5) skips "true " and leaves the JSON object.
        JSONObject json = new JSONObject(login.get(0).substring(5));
        String uid = json.getString("uid");
        assertTrue(uid.startsWith("guest_"));
        assertFalse(json.getString("token").isEmpty());
        assertEquals("guest", json.getString("loginType"));
        // Login also stores the reported uid on the SDK object.
        assertEquals(uid, sdk.userId);
    }

    @Test
    public void keysAndBackGoToTheGame() {
        MainActivity activity = controller.get();
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);

        // The key is consumed (true) and passed on to the game with its key code, 24 for volume
        // up.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, event));
        activity.onBackPressed();

        assertEquals(List.of("true 24"), calls("onKeyClick"));
        assertEquals(List.of("true "), calls("onBackPressed"));
        // Back goes to the game as "onBackPressed" rather than closing the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resumeRepeatsOnlyARecordedPurchaseCheck() {
        // No purchase check is recorded yet, so resuming sends nothing.
        controller.pause().resume();
        assertTrue(calls("onCheckGooglePurchase").isEmpty());

        sdk.ExecCmd("CheckGooglePurchase", "{\"json_sid\":\"1\",\"json_roleid\":\"r1\","
                + "\"json_sname\":\"S1\",\"json_level\":\"10\",\"json_rolename\":\"Ann\"}");
        controller.pause().resume();

        // One "false 1" answers the ExecCmd call and the other comes from the resume that repeats
        // the recorded check.
        assertEquals(List.of("false 1", "false 1"), calls("onCheckGooglePurchase"));
    }

    @Test
    public void reportAndVerificationLogin() {
        // A report with no json_type gives a non-empty answer naming that key.
        assertTrue(sdk.Report("{}").contains("json_type"));

        String role = "{\"json_type\":\"uploadCreateRole\",\"json_viplevel\":3,\"json_roleid\":\"r1\","
                + "\"json_rolename\":\"Ann\",\"json_level\":45,\"json_sid\":\"1\",\"json_sname\":\"S1\","
                + "\"json_createtime\":\"1700000000\",\"json_fight\":\"900\",\"json_sex\":1,\"json_yb\":\"300\","
                + "\"json_xianmengname\":\"Guild\",\"json_xianmengId\":\"g1\"}";
        // A full role report returns "" and reaches the SDK as an efunRoleCreate log entry
        // carrying roleId=r1.
        assertEquals("", sdk.Report(role));
        boolean created = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EfunSDK")) {
            created |= item.msg.startsWith("efunRoleCreate") && item.msg.contains("roleId=r1");
        }
        assertTrue(created);

        sdk.ExecCmd("VerificationLogin", "{\"userId\":123456,\"event\":\"login\",\"expired\":\"600\","
                + "\"accessToken\":\"at\",\"sign\":\"sg\",\"timestamp\":\"1700000000\"}");
        // The numeric userId in the verification JSON ends up as the string "123456".
        assertEquals("123456", sdk.userId);
    }
}
