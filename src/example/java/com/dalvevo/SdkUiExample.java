/*
 * The SDK UI example: under Robolectric, shows both TopUpDialog modes and presses their controls,
 * opens the top-up and customer-service pages for a logged-in and a logged-out user, and builds a
 * few login widgets. It prints what happened and saves PNG screenshots under target/example/.
 *   mvn -q test -Dtest=SdkUiExample
 */
package com.dalvevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvevo.common.feature.topup.TopUpBean;
import com.dalvevo.common.feature.topup.TopUpDialog;
import com.dalvevo.common.feature.topup.TopUpManager;
import com.dalvevo.configserver.ConfigServer;
import com.dalvevo.tw.login.widget.CharacterButton;
import com.dalvevo.tw.login.widget.ConfirmButton;
import com.dalvevo.tw.login.widget.ManageButton;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs under Robolectric with native graphics, so view.draw in save paints real pixels into the
 * bitmaps that become the PNG screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SdkUiExample {
    /**
     * A relative path, resolved against the working directory; run creates it before the first
     * save, and every screenshot is written here, replacing any file of the same name.
     */
    private static final File OUT = new File("target/example");

    /**
     * One callback shared by every TopUpDialog in run; each method only prints its own name, so
     * the console shows which callback a press reached.
     */
    private final TopUpDialog.Callback print = new TopUpDialog.Callback() {
        @Override
        public void onClosed() {
            System.out.println("  callback onClosed");
        }

        @Override
        public void onContactCS() {
            System.out.println("  callback onContactCS");
        }

        @Override
        public void onTopUp() {
            System.out.println("  callback onTopUp");
        }
    };

    /**
     * Works in four stages that share one activity: the two-button dialog, the one-button dialog
     * against a local config server, the four openOutSideWeb pages, and the widget column.
     */
    @Test
    public void run() throws Exception {
        OUT.mkdirs();
        // setup takes the activity through create, start and resume, so dialogs shown on it have a
        // window to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Each control gets a fresh dialog because a press may close it. The strings double as
        // search keys: "close" selects the first ImageView, and the other two are matched against
        // button text.
        for (String control : Arrays.asList("close", "Contact us", "Top up")) {
            TopUpDialog dialog = new TopUpDialog(activity, "Top-up", "Your last payment is being checked.", "Contact us", "Top up", false, print);
            dialog.show();
            // The decor view is the root of the dialog window's whole view tree, so find can reach
            // both the buttons and the close image from here.
            View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // Only the first round saves, before any press has changed the dialog.
            if (control.equals("close")) {
                save(decor, "topup_two_buttons.png");
            }
            System.out.println("two-button dialog: press " + control);
            View target = control.equals("close") ? find(decor, ImageView.class, null) : find(decor, Button.class, control);
            target.performClick();
            // Reads the latest dialog again, so the output shows whether this press dismissed it.
            System.out.println("  showing after press: " + ShadowDialog.getLatestDialog().isShowing());
        }

        // Serves answers from the stubs file on the default port for the dialog's background
        // lookup. The finally stops the server even when a step below throws.
        ConfigServer server = new ConfigServer(ConfigServer.DEFAULT_PORT, "stubs/config.json");
        server.start();
        try {
            TopUpDialog dialog = new TopUpDialog(activity, "Customer service", "Write to us about this payment.", "Mail us", null, true, print);
            dialog.show();
            Dialog shown = ShadowDialog.getLatestDialog();
            save(shown.getWindow().getDecorView(), "topup_one_button.png");
            // Lets the lookup's worker thread finish and runs what it posted to the main looper,
            // so the answer is in place before Mail us is pressed.
            settle(); // the support address is looked up in the background
            System.out.println("one-button dialog: press Mail us");
            find(shown.getWindow().getDecorView(), Button.class, "Mail us").performClick();
            // getNextStartedActivity hands back the oldest intent the activity started and removes
            // it, so this reads the intent started by the press.
            Intent mail = shadowOf(activity).getNextStartedActivity();
            System.out.println("  started " + mail.getAction() + " " + mail.getData() + " to " + Arrays.toString(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        } finally {
            server.stop();
        }

        // Covers all four combinations of logged in or out and top-up or customer service. Every
        // bean carries the same user, role and server data, so only the two flags differ between
        // the printed addresses.
        for (boolean login : new boolean[]{true, false}) {
            for (boolean topUp : new boolean[]{true, false}) {
                TopUpBean bean = new TopUpBean();
                bean.setLogin(login);
                bean.setGoToTopUp(topUp);
                bean.setUserId("1001");
                bean.setRoleId("r1");
                bean.setRoleName("Ann");
                bean.setRoleLevel("10");
                bean.setServerCode("s1");
                bean.setServerName("Server 1");
                bean.setSign("sig");
                bean.setTimestamp("1767139200");
                TopUpManager.getInstance().openOutSideWeb(activity, bean);
                // Read straight after each call, so each printed address belongs to its own
                // combination.
                Intent web = shadowOf(activity).getNextStartedActivity();
                System.out.println("openOutSideWeb " + (login ? "logged in" : "logged out") + (topUp ? ", top-up: " : ", customer service: ") + web.getData());
            }
        }

        // -1 is MATCH_PARENT, so every row spans the full width and has a fixed height in pixels.
        LinearLayout widgets = new LinearLayout(activity);
        widgets.setOrientation(LinearLayout.VERTICAL);
        widgets.setBackgroundColor(Color.parseColor("#333333"));
        // For each type, the listener prints the type it receives, and performClick fires it at
        // once.
        for (String type : Arrays.asList("google", "fb", "efun_register", "baha", "hms", "mac", "efun")) {
            CharacterButton button = new CharacterButton(activity, type, true);
            button.setHomeOnClickListener((v, t) -> System.out.println("  CharacterButton clicked: " + t));
            widgets.addView(button, new LinearLayout.LayoutParams(-1, 120));
            button.performClick();
        }
        for (String type : Arrays.asList(ManageButton.TYPE_BIND, ManageButton.TYPE_CHANGE, ManageButton.TYPE_LOGOUT)) {
            widgets.addView(new ManageButton(activity, type), new LinearLayout.LayoutParams(-1, 100));
        }
        ConfirmButton confirm = new ConfirmButton(activity);
        confirm.setText("Confirm");
        widgets.addView(confirm, new LinearLayout.LayoutParams(-1, 110));
        ConfirmButton disabled = new ConfirmButton(activity);
        disabled.setText("Confirm (unclickable)");
        disabled.setClickable(false);
        // One clickable and one unclickable ConfirmButton sit side by side in the screenshot.
        widgets.addView(disabled, new LinearLayout.LayoutParams(-1, 110));
        activity.setContentView(widgets);
        settle(); // Glide loads the google icon in the background, once the icon is laid out
        // An explicit size is used because the column has no laid-out size yet. The rows take 7 ×
        // 120 + 3 × 100 + 2 × 110 = 1360 px, which fits in the 1500 px height.
        save(widgets, 720, 1500, "widgets.png");
        System.out.println("screenshots in " + OUT.getAbsolutePath());
    }

    /**
     * Fifty rounds of a 20 ms sleep, each followed by running the main-looper tasks that are due,
     * give about one second of real time. Work finished on other threads in that time gets its
     * posted results run on the main thread.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void save(View view, String name) throws Exception {
        // Falls back to 972 × 777 when the view has no width or height yet, as a dialog decor that
        // has not been laid out does.
        save(view, view.getWidth() > 0 ? view.getWidth() : 972, view.getHeight() > 0 ? view.getHeight() : 777, name);
    }

    private static void save(View view, int width, int height, String name) throws Exception {
        // Measures at exactly this size and lays the view out at the origin, so it draws at this
        // size whatever its earlier layout was.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills with white first, so transparent parts of the view come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(new File(OUT, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The first view of that class in the tree, with that text when text is given. */
    private static View find(View view, Class<? extends View> type, String text) {
        // Searches depth-first, checking the view before its children. When text is given the view
        // is cast to Button, so a text match applies to Button searches.
        if (type.isInstance(view) && (text == null || text.equals(((Button) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are tried in index order and the first match returns, so the earliest match
            // in tree order wins. The method returns null when nothing matches.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
