/*
 * Tests SplashActivity under Robolectric against the behaviour SplashHelper provides: the splash
 * image followed by a delayed hand-over to MainActivity, an immediate finish when launched from
 * the launcher while not the task root, cancellation on destroy, and the immersive flags coming
 * back. launch builds every activity with a MAIN/LAUNCHER intent and sets the task-root state
 * before setup. Time moves only through idle, which advances the main looper by virtual
 * milliseconds, so each test decides when SPLASH_DELAY_MS has passed.
 */
package com.dalvevo.common.feature.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvevo.common.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The system UI flags expected on the decor view. Tests mask with this value, so any other
     * flags set on the view don't affect the comparison.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN;

    private static ActivityController<SplashActivity> launch(boolean taskRoot) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent);
        // Set on the shadow before setup, because the launcher check happens while the activity is
        // being created and must already see this value.
        shadowOf(controller.get()).setIsTaskRoot(taskRoot);
        return controller.setup();
    }

    private static ImageView splashImage(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Expects the splash image to be the content frame's first child, and returns null when
        // nothing was added.
        return content.getChildCount() == 0 ? null : (ImageView) content.getChildAt(0);
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void showsSplashThenHandsOverToMainActivity() {
        SplashActivity activity = launch(true).get();
        assertEquals(R.drawable.e_common_splash, shadowOf(splashImage(activity).getDrawable()).getCreatedFromResId());
        // 1400 ms is 100 ms short of the 1500 ms delay, so nothing has started yet. The extra 200
        // ms below brings the total to 1600 ms, after the hand-over has run.
        idle(SplashHelper.SPLASH_DELAY_MS - 100);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        idle(200);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(activity, "com.norsatia.zushi.MainActivity"), next.getComponent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launcherIntoRunningTaskFinishesAtOnce() {
        // Without task-root status the activity finishes during setup, adds no image, and starts
        // nothing even after the full delay.
        SplashActivity activity = launch(false).get();
        assertTrue(activity.isFinishing());
        assertNull(splashImage(activity));
        idle(SplashHelper.SPLASH_DELAY_MS + 100);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void destroyBeforeDelayCancelsHandOverAndRemovesImage() {
        ActivityController<SplashActivity> controller = launch(true);
        ImageView image = splashImage(controller.get());
        // Destroying before the delay is expected to cancel the pending hand-over and detach the
        // image, which is what SplashHelper.removeAllViews does.
        controller.pause().stop().destroy();
        idle(SplashHelper.SPLASH_DELAY_MS + 100);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertNull(image.getParent());
    }

    @Test
    public void reappliesImmersiveFlagsWhenBarsComeBack() {
        View decor = launch(true).get().getWindow().getDecorView();
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility() & IMMERSIVE);
        decor.setSystemUiVisibility(0);
        // A visibility value with the fullscreen bit set means the bars stay hidden, so nothing is
        // reapplied. Dispatching 0, where the bars come back, is expected to restore all the
        // immersive flags.
        decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_FULLSCREEN); // bars still hidden
        assertEquals(0, decor.getSystemUiVisibility());
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(IMMERSIVE, decor.getSystemUiVisibility() & IMMERSIVE);
    }
}
