/*
 * The start: plays the part of the game engine, the host that is absent here. Under Robolectric it
 * launches the manifest's launcher activity with a launcher intent, lets the splash hand over to
 * MainActivity, then reads a calls file (one call a line: Login, Pay, Logout, Report, DoInit or
 * "ExecCmd <command>", then the JSON; # starts a comment), calls the bridge that MainActivity
 * created, prints every return value and DoCallBack event with the stand-in SDK's log lines, and
 * finishes the activity.
 *   mvn -q test -Dtest=GameHost -Dcalls=src/example/calls.txt
 */
package com.norsatia.zushi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameHost {

    @Test
    public void run() throws Exception {
        // The -Dcalls property chooses the file, with a default path. Every line is read up front
        // as UTF-8.
        List<String> calls = Files.readAllLines(Paths.get(System.getProperty("calls", "src/example/calls.txt")), StandardCharsets.UTF_8);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolves the launcher activity within this app's package and takes the first match.
        // get(0) throws when the manifest declares none.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(app, launcher.activityInfo.name);
        // Passing the launch intent lets the splash see ACTION_MAIN with the LAUNCHER category, as
        // a real launch from the home screen would.
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup();
        // Advances the main looper by 5 s of virtual time, long enough for a delayed hand-over to
        // run.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        if (next == null) {
            throw new IllegalStateException("the splash handed over to nothing");
        }
        System.out.println("host: " + launcher.activityInfo.name + " handed over to " + next.getComponent().getClassName());
        splash.destroy();
        // MainActivity gets the intent the splash sent. Its onCreate sets mSDK, so the bridge is
        // read only after setup.
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class, next).setup();
        SDK_Interface sdk = MainActivity.mSDK;
        // Log items that already exist are counted as seen, so each call prints only the lines it
        // produced.
        int seen = ShadowLog.getLogs().size();
        for (String line : calls) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // The split limit gives three parts for ExecCmd (name, command, JSON) and two for the
            // other calls, so spaces inside the JSON survive. For example, "Pay {"a": 1}" becomes
            // ["Pay", "{"a": 1}"].
            String[] parts = line.split("\\s+", line.startsWith("ExecCmd") ? 3 : 2);
            // The JSON is the last part only when the line has one. A bare "DoInit" gives a single
            // part, so json is "".
            String json = parts.length > (parts[0].equals("ExecCmd") ? 2 : 1) ? parts[parts.length - 1] : "";
            System.out.println("> " + line);
            String ret = null;
            switch (parts[0]) {
                case "Login": sdk.Login(json); break;
                case "Pay": sdk.Pay(json); break;
                case "Logout": sdk.Logout(json); break;
                case "Report": ret = sdk.Report(json); break;
                case "DoInit": sdk.DoInit(); break;
                case "ExecCmd": ret = sdk.ExecCmd(parts[1], json); break;
                // An unknown name skips the idle and the log print through continue.
                default: System.out.println("host: unknown call " + parts[0]); continue;
            }
            // Lets main-thread work that the call posted, including delayed work, run before the
            // logs are read.
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
            if (ret != null) {
                System.out.println("  return \"" + ret + "\"");
            }
            seen = printNewLogs(seen);
        }
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("host: notification posted: " + n.extras.getString(Notification.EXTRA_TITLE) + " / " + n.extras.getString(Notification.EXTRA_TEXT));
        }
        // finish followed by pause, stop and destroy delivers the remaining lifecycle events to
        // the bridge, and any logs they produce are printed afterwards.
        game.get().finish();
        game.pause().stop().destroy();
        printNewLogs(seen);
        System.out.println("host: MainActivity finished");
    }

    /**
     * Prints only the items from index seen onward. DoCallBack lines are printed as they are,
     * lines tagged EfunSDK get an "sdk:" prefix, and all other lines are dropped. The return value
     * is the new count for the next call.
     */
    private static int printNewLogs(int seen) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (ShadowLog.LogItem item : logs.subList(seen, logs.size())) {
            if (item.msg.startsWith("DoCallBack ")) {
                System.out.println("  " + item.msg);
            } else if ("EfunSDK".equals(item.tag)) {
                System.out.println("  sdk: " + item.msg);
            }
        }
        return logs.size();
    }
}
