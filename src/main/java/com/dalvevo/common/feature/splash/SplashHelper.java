/*
 * Runs the launch screen for SplashActivity: reports its start, shows the splash image and, after a
 * short delay, hands over to the activity that the manifest names in the splash's
 * "com.dalvevo.splash.next" meta-data. A launch from the launcher into a task that already runs
 * finishes at once, so the running game comes back to the front instead.
 */
package com.dalvevo.common.feature.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvevo.common.R;
import com.dalvevo.util.LogUtil;

public class SplashHelper {
    private static final String TAG = "SplashHelper";
    private static final String META_NEXT = "com.dalvevo.splash.next";
    static final long SPLASH_DELAY_MS = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView splashView;
    private Runnable handOver;

    public static SplashHelper getInstance() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {
        static final SplashHelper instance = new SplashHelper();
    }

    /** Logs the event with the milliseconds since this process started. */
    public void reportApm(Context context, String event) {
        long sinceStart = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
        LogUtil.i(TAG, "apm " + event + " " + sinceStart + "ms " + context.getClass().getSimpleName());
    }

    public void checkActStartType(Activity activity) {
        Intent intent = activity.getIntent();
        if (!activity.isTaskRoot() && intent != null && Intent.ACTION_MAIN.equals(intent.getAction())
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            LogUtil.i(TAG, "launched into a running task, finish");
            activity.finish();
            return;
        }
        splashView = new ImageView(activity);
        splashView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        splashView.setImageResource(R.drawable.e_common_splash);
        activity.addContentView(splashView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handOver = () -> {
            handOver = null;
            startNext(activity);
            activity.finish();
        };
        handler.postDelayed(handOver, SPLASH_DELAY_MS);
    }

    private void startNext(Activity activity) {
        try {
            String next = activity.getPackageManager()
                    .getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA)
                    .metaData.getString(META_NEXT);
            activity.startActivity(new Intent().setClassName(activity, next));
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.w(TAG, "no activity to hand over to: " + e);
        }
    }

    /** Removes the splash image and cancels a hand-over that is still pending. */
    public void removeAllViews() {
        if (handOver != null) {
            handler.removeCallbacks(handOver);
            handOver = null;
        }
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashView = null;
    }
}
