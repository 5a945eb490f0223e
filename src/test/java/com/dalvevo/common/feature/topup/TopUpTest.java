/*
 * Robolectric tests for the top-up dialog and for TopUpManager.openOutSideWeb. Each dialog
 * callback appends its name to the shared `calls` buffer, and it first asserts that the dialog is
 * already dismissed. The region comes from the "com.dalvevo.region" package meta-data. Tests
 * rewrite that entry with setRegion, and restoreRegion puts "TW" back after every test. `find`
 * locates controls in the dialog's decor view. `mailIntent` drives the one-button flow, and `open`
 * returns the URI of the view intent the manager fires.
 */
package com.dalvevo.common.feature.topup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.dalvevo.configserver.ConfigServer;
import com.dalvevo.util.DeviceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TopUpTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own activity
     * and an empty `calls` buffer.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Each recorded name is followed by a space, so three callbacks in order read "closed cs topUp
     * ".
     */
    private final StringBuilder calls = new StringBuilder();
    private final TopUpDialog.Callback callback = new TopUpDialog.Callback() {
        @Override
        public void onClosed() {
            record("closed");
        }

        @Override
        public void onContactCS() {
            record("cs");
        }

        @Override
        public void onTopUp() {
            record("topUp");
        }
    };

    private void record(String call) {
        // This makes every callback also a check on ordering: if a callback ran while its dialog
        // was still showing, the test fails with a message such as "cs before dismiss".
        assertFalse(call + " before dismiss", ShadowDialog.getLatestDialog().isShowing());
        calls.append(call).append(' ');
    }

    private void setRegion(String region) {
        // Writes straight into Robolectric's mutable copy of this app's package info. The
        // region-dependent expectations in the tests below, such as TW versus XX, follow this
        // entry.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("com.dalvevo.region", region);
    }

    @After
    public void restoreRegion() {
        // The expected hosts and addresses elsewhere assume TW, so tests that switch to "XX" must
        // not leave it set.
        setRegion("TW");
    }

    /** The close icon for "close", else the button with that text. */
    private static View find(View view, String control) {
        // For "close", the first ImageView met matches. For any other control, only a Button whose
        // text equals the control name matches. The search is depth-first and the view itself is
        // checked before its children.
        if (control.equals("close") ? view instanceof ImageView
                : view instanceof Button && control.equals(((Button) view).getText().toString())) {
            return view;
        }
        // The instanceof test in the loop condition skips leaf views. When nothing matches, the
        // result is null, and the caller's performClick would then throw.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), control);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View show(boolean oneButton) {
        // Each call shows a new dialog, so getLatestDialog is the one just created. By the
        // expected callbacks, "Left" leads to onContactCS and "Right" to onTopUp.
        new TopUpDialog(activity, "Title", "Tip", "Left", "Right", oneButton, callback).show();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Shows a one-button dialog, lets its background lookup finish, presses the button. */
    private Intent mailIntent() throws InterruptedException {
        View decor = show(true);
        // Joins every live thread named "AppInfo-config", waiting at most 10 seconds each. If no
        // such thread exists or it has already ended, there is no wait.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("AppInfo-config".equals(t.getName())) {
                t.join(10_000);
            }
        }
        // Runs work the lookup posted to the main thread before the click, so the button acts on
        // the looked-up result.
        ShadowLooper.idleMainLooper();
        find(decor, "Left").performClick();
        // Null when the click started no activity, which oneButtonWithoutMailAppStillCallsBack
        // relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Uri open(boolean login, boolean topUp) {
        TopUpBean bean = new TopUpBean();
        bean.setLogin(login);
        bean.setGoToTopUp(topUp);
        bean.setUserId("u1");
        bean.setRoleId("r1");
        bean.setSign("s1");
        // The login and goToTopUp flags pick the page. userId, roleId and sign only show up as
        // query data on the logged-out redirect.
        TopUpManager.getInstance().openOutSideWeb(activity, bean);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A null next intent would throw here before the assertion, so every caller also proves an
        // activity was started.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getData();
    }

    private static String page(Uri uri) {
        return uri.buildUpon().clearQuery().build().toString();
    }

    @Test
    public void twoButtonControlsDismissThenCallBack() {
        // Shows a fresh two-button dialog for each control in turn. The click order sets the order
        // of names in `calls`.
        for (String control : new String[]{"close", "Left", "Right"}) {
            find(show(false), control).performClick();
        }
        assertEquals("closed cs topUp ", calls.toString());
    }

    @Test
    public void oneButtonMailsTheLookedUpAddress() throws Exception {
        // Serves stubs/config.json on the default port that the app is pointed at. The finally
        // block stops it even when an assertion fails, freeing the port for later tests.
        ConfigServer server = new ConfigServer(ConfigServer.DEFAULT_PORT, "stubs/config.json");
        server.start();
        try {
            Intent mail = mailIntent();
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals(Uri.parse("mailto:"), mail.getData());
            // This address comes from the served config, unlike the region defaults that the
            // no-server test expects.
            assertArrayEquals(new String[]{"support@zushi.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
            assertEquals("cs ", calls.toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void oneButtonWithoutServerMailsTheRegionDefault() throws Exception {
        assertArrayEquals(new String[]{"cs@tw.example"}, mailIntent().getStringArrayExtra(Intent.EXTRA_EMAIL));
        setRegion("XX");
        assertArrayEquals(new String[]{"cs@main.example"}, mailIntent().getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void oneButtonWithoutMailAppStillCallsBack() throws Exception {
        // With activity checking on, an intent that no activity resolves is not started. Null here
        // plus a recorded "cs " shows the callback still runs when no mail app exists.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertNull(mailIntent());
        assertEquals("cs ", calls.toString());
    }

    @Test
    public void loggedInOpensTopUpAndCustomerServicePages() {
        Uri topUp = open(true, true);
        // Logged in with goToTopUp: the login page carries the refund path in "from", the device
        // UUID as "eid", and the game code.
        assertEquals("https://www.tw.example/enter/login", page(topUp));
        assertEquals("/recharge/refund?type=sdk", topUp.getQueryParameter("from"));
        assertEquals(DeviceUtil.getUUID(activity), topUp.getQueryParameter("eid"));
        assertEquals("zushi", topUp.getQueryParameter("gameCode"));
        // Logged in without goToTopUp: the customer-service page, with no query at all.
        assertEquals("https://www.tw.example/customer/questions", open(true, false).toString());
    }

    @Test
    public void loggedOutOpensLoginRedirectWithUserData() {
        Uri topUp = open(false, true);
        // Logged out: a login-redirect page whose redirectUrl is the target path, followed by the
        // bean's user data.
        assertEquals("https://www.tw.example/login-redirect.html", page(topUp));
        assertEquals("/recharge/refund?type=sdk", topUp.getQueryParameter("redirectUrl"));
        assertEquals("u1", topUp.getQueryParameter("userId"));
        assertEquals("r1", topUp.getQueryParameter("roleId"));
        assertEquals("s1", topUp.getQueryParameter("sign"));
        setRegion("XX");
        Uri cs = open(false, false);
        // In region XX the host changes and redirectUrl is the first, percent-encoded parameter.
        // The prefix comparison therefore depends on parameter order and encoding.
        assertTrue(cs.toString(), cs.toString().startsWith(
                "https://m.en.example/login-redirect.html?redirectUrl=%2Fcustomer%2FcustomerHuman&"));
        assertEquals("u1", cs.getQueryParameter("userId"));
    }

    @Test
    public void nullBeanOpensNothing() {
        // A null bean must start nothing rather than throw.
        TopUpManager.getInstance().openOutSideWeb(activity, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
