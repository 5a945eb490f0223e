/*
 * Shows a launch screen in immersive full screen: onCreate hides the status and navigation bars,
 * keeps them hidden with a visibility listener, and lets content reach into a display cutout on
 * API 28 and above. It then hands off to the SplashHelper singleton, and onDestroy asks that
 * helper to remove its views.
 */
package com.dalvevo.common.feature.splash;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
         * 沉浸式全屏，系统栏被唤出后重新隐藏
         */
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
            new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // True when the FULLSCREEN bit is cleared, meaning the system bars have come
                    // back. Only then are the same flags reapplied, so the change this causes does
                    // not trigger another reapply.
                    boolean systemBarsShown = (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;
                    if (systemBarsShown) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);
                    }
                }
            });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // SHORT_EDGES lets the window draw into the cutout along the short edges, so a notch
            // does not leave an empty band around the splash.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        SplashHelper.getInstance().reportApm(this, "startSplash");
        SplashHelper.getInstance().checkActStartType(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SplashHelper.getInstance().removeAllViews();
    }
}
