/*
 * A Button styled in code as a rounded, filled confirm button, with a pressed color and a separate
 * flat look when made unclickable. Every constructor ends in init, which builds the background
 * from the shared radius field. setClickable later swaps between that state list and the flat
 * drawable.
 */
package com.dalvevo.tw.login.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.dalvevo.tw.R;

@SuppressLint("AppCompatCustomView")
public class ConfirmButton extends Button {

    /**
     * Read from resources during field initialisation, which runs after super returns and before
     * each constructor body, so init can use it.
     */
    float radius = getResources().getDimension(R.dimen.e_twui4_radius_m);

    public ConfirmButton(Context context) {
        super(context);
        init();
    }

    public ConfirmButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConfirmButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTextColor(Color.WHITE);
        setPadding(0, 0, 0, 0);

        // Through setClickable, so a button declared unclickable in a layout gets the flat look.
        setClickable(isClickable());

        setAllCaps(false);
    }

    /**
     * Making the button clickable again builds a fresh state list rather than reusing one. Making
     * it unclickable sets a single drawable that has no pressed state.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        if (clickable) {
            setBackground(createStateListDrawable());
        } else {
            GradientDrawable disableGd = new GradientDrawable();
            disableGd.setColor(Color.parseColor("#bfbfbf"));
            disableGd.setCornerRadius(radius);
            setBackground(disableGd);
        }
    }

    private StateListDrawable createStateListDrawable() {
        GradientDrawable normalGd = new GradientDrawable();
        normalGd.setColor(Color.parseColor("#ffbf13"));
        normalGd.setCornerRadius(radius);

        GradientDrawable pressedGd = new GradientDrawable();
        pressedGd.setColor(Color.parseColor("#ffcf4d"));
        pressedGd.setCornerRadius(radius);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedGd);
        drawable.addState(new int[]{}, normalGd);
        return drawable;
    }

    @Override
    @TargetApi(16)
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }
}
