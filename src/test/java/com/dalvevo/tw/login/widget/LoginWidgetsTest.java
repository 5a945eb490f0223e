/*
 * Robolectric tests for the login widgets CharacterButton, ConfirmButton and ManageButton,
 * checking the label, icon, background and click type each one shows for a given type string. Each
 * widget is built in a fresh activity from setUp and inspected through `find`, a depth-first
 * search for the first child view of a given class. TYPES, LABELS and ICONS are parallel arrays
 * walked by one index.
 */
package com.dalvevo.tw.login.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvevo.tw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginWidgetsTest {

    /**
     * Index i in TYPES matches LABELS[i] as {short, long} and ICONS[i]. Adding a type needs an
     * entry in all three arrays.
     */
    private static final String[] TYPES = {"fb", "google", "efun_register", "baha", "hms", "mac"};
    private static final int[][] LABELS = {
            {R.string.e_twui4_home_fb, R.string.e_twui4_home_fb_l},
            {R.string.e_twui4_home_google, R.string.e_twui4_home_google_l},
            {R.string.e_twui4_home_register, R.string.e_twui4_home_register_l},
            {R.string.e_twui4_home_baha, R.string.e_twui4_home_baha_l},
            {R.string.e_twui4_home_hw, R.string.e_twui4_home_hw_l},
            {R.string.e_twui4_home_mac, R.string.e_twui4_home_mac_l}};
    /**
     * 0 marks "google", whose icon is not a resource set directly, so the resource check skips it.
     */
    private static final int[] ICONS = {R.drawable.e_twui4_home_fb_btn, 0,
            R.drawable.e_twui4_home_register_icon, R.drawable.e_twui4_home_baha_icon,
            R.drawable.e_twui4_home_huawei_icon, R.drawable.e_twui4_home_mac_icon};

    private Activity context;

    @Before
    public void setUp() {
        context = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void characterButtonShowsItsLabelAndReportsClicksWithItsType() {
        for (int i = 0; i < TYPES.length; i++) {
            CharacterButton button = new CharacterButton(context, TYPES[i]);
            // The two-argument constructor shows the short label. Passing true as a third argument
            // gives the long label, LABELS[i][1].
            assertEquals(context.getString(LABELS[i][0]), find(button, TextView.class).getText().toString());
            TextView longLabel = find(new CharacterButton(context, TYPES[i], true), TextView.class);
            assertEquals(context.getString(LABELS[i][1]), longLabel.getText().toString());

            // A one-element-per-value array lets the lambda store the clicked view and its
            // reported type, since it cannot assign to locals.
            Object[] clicked = new Object[2];
            button.setHomeOnClickListener((v, type) -> { clicked[0] = v; clicked[1] = type; });
            button.performClick();
            assertSame(button, clicked[0]);
            assertEquals(TYPES[i], clicked[1]);
        }
        TextView google = find(new CharacterButton(context, "google"), TextView.class);
        // The Google label's pressed-state text colour is white. The 0 default would be returned
        // if no pressed state were defined, and the test would then fail.
        assertEquals(Color.WHITE, google.getTextColors().getColorForState(new int[]{android.R.attr.state_pressed}, 0));
    }

    @Test
    public void unknownCharacterTypeFallsBackToGuestLabelAndOrangeBackground() {
        // "line" is not in TYPES, so both constructors fall back to the efun guest labels.
        CharacterButton button = new CharacterButton(context, "line");
        assertEquals(context.getString(R.string.e_twui4_home_efun), find(button, TextView.class).getText().toString());
        assertEquals(context.getString(R.string.e_twui4_home_efun_l),
                find(new CharacterButton(context, "line", true), TextView.class).getText().toString());
        // Index 1 of the state list is taken as the normal background. This breaks if the order in
        // which CharacterButton adds its states changes.
        GradientDrawable normal = (GradientDrawable) ((StateListDrawable) button.getBackground()).getStateDrawable(1);
        assertEquals(Color.parseColor("#fe9307"), normal.getColor().getDefaultColor());
    }

    @Test
    public void characterButtonIconIsSetDirectlyExceptGoogleWhichGlideLoads() throws InterruptedException {
        for (int i = 0; i < TYPES.length; i++) {
            if (ICONS[i] != 0) {
                ImageView icon = find(new CharacterButton(context, TYPES[i]), ImageView.class);
                // Compares the resource the drawable was inflated from, and names the type in the
                // failure message.
                assertEquals(TYPES[i], ICONS[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }
        CharacterButton button = new CharacterButton(context, "google");
        context.setContentView(button); // Glide waits for the view's size, known once it is laid out
        ImageView google = find(button, ImageView.class);
        // Polls for at most about 2 seconds (100 tries of 20 ms), idling the main looper each time
        // so Glide's result delivered on the main thread can reach the view.
        for (int i = 0; i < 100 && google.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(google.getDrawable());
    }

    @Test
    public void confirmButtonTurnsGreyWhenUnclickableAndBackWhenClickable() {
        ConfirmButton button = new ConfirmButton(context);
        button.setClickable(false);
        // When unclickable, the background is a plain grey GradientDrawable. When clickable again,
        // it goes back to a state list with press feedback.
        GradientDrawable grey = (GradientDrawable) button.getBackground();
        assertEquals(Color.parseColor("#bfbfbf"), grey.getColor().getDefaultColor());
        button.setClickable(true);
        assertTrue(button.getBackground() instanceof StateListDrawable);
    }

    @Test
    public void manageButtonLogoutShowsItsLabelAlone() {
        ManageButton button = new ManageButton(context, ManageButton.TYPE_LOGOUT);
        // The logout type holds exactly one child, its label, and no icon anywhere in the tree.
        assertEquals(1, button.getChildCount());
        TextView label = (TextView) button.getChildAt(0);
        assertEquals(context.getString(R.string.e_twui4_manage_logout), label.getText().toString());
        assertNull(find(button, ImageView.class));
    }

    @Test
    public void manageButtonRowShowsIconAndLabelPerType() {
        // types and labels are parallel, and each of these types must show a label plus an icon
        // with a drawable.
        String[] types = {ManageButton.TYPE_BAHA, ManageButton.TYPE_FACEBOOK,
                ManageButton.TYPE_OFFICIAL_WEBSITE, ManageButton.TYPE_BIND, ManageButton.TYPE_CHANGE};
        int[] labels = {R.string.e_twui4_manage_baha, R.string.e_twui4_manage_facebook,
                R.string.e_twui4_manage_web, R.string.e_twui4_manage_bind, R.string.e_twui4_manage_change};
        for (int i = 0; i < types.length; i++) {
            ManageButton button = new ManageButton(context, types[i]);
            assertEquals(context.getString(labels[i]), find(button, TextView.class).getText().toString());
            assertNotNull(types[i], find(button, ImageView.class).getDrawable());
        }
        ManageButton unknown = new ManageButton(context, "type_other");
        // An unknown type still builds the row, with an empty label and an ImageView that has no
        // drawable. If the ImageView were missing, find would return null and this line would
        // throw.
        assertEquals("", find(unknown, TextView.class).getText().toString());
        assertNull(find(unknown, ImageView.class).getDrawable());
    }

    /**
     * Pre-order search that returns the first view, the root included, assignable to `type`, or
     * null when none exists.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
