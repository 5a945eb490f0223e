/*
 * Builds, in code, one entry of a management menu chosen by a TYPE_ constant: an outlined, rounded
 * box whose stroke and label colors change when pressed. TYPE_LOGOUT gets a centred text label on
 * its own. Every other type gets an icon-and-text row centred in the box. The type also picks the
 * stroke colors in createStateListDrawable, so it must be assigned before init runs.
 */
package com.dalvevo.tw.login.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvevo.tw.R;
import com.dalvevo.tw.login.helper.ResUtil;

public class ManageButton extends RelativeLayout {

    /**
     * These values are compared with equals against the type passed in. A type that matches none
     * of the icon cases still gets the row, but with no icon or text set.
     */
    public static final String TYPE_LOGOUT = "type_logout";
    public static final String TYPE_BAHA = "type_baha";
    public static final String TYPE_FACEBOOK = "type_facebook";
    public static final String TYPE_OFFICIAL_WEBSITE = "type_official_website";
    public static final String TYPE_BIND = "type_bind";
    public static final String TYPE_CHANGE = "type_change";

    private String type;

    /**
     * There is no AttributeSet constructor, so instances are created in code and not inflated from
     * layout XML.
     */
    public ManageButton(Context context, String type) {
        super(context);
        this.type = type;
        init();
    }

    private void init() {
        setBackgroundDrawable(createStateListDrawable());

        // The icon side: with 50px the icon is 50x50px and its right margin is 10px (50 / 5,
        // integer division).
        int iconSize = (int) getContext().getResources().getDimension(R.dimen.e_twui4_manage_item_icon);

        if (TYPE_LOGOUT.equals(type)) { // 退出
            TextView tv = new TextView(getContext());
            tv.setBackgroundColor(Color.TRANSPARENT);
            tv.setText(ResUtil.getString(getContext(), "e_twui4_manage_logout"));
            // The pressed color is listed first because the empty state set matches everything.
            // The label follows this layout's pressed state as it is passed to non-clickable
            // children.
            tv.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                    new int[]{
                            Color.parseColor("#fa0000"),
                            Color.parseColor("#ff9191")
                    }));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(tv, lp);

        } else { // 构建图标和文字box
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setBackgroundColor(Color.TRANSPARENT);

            ImageView iv = new ImageView(getContext());
            TextView tv = new TextView(getContext());
            tv.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                    new int[]{
                            Color.parseColor("#ffdb15"),
                            Color.parseColor("#ffbf13")
                    }));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

            // Each case sets both the icon, from a drawable resource, and the label, from a string
            // name looked up through ResUtil.
            if (TYPE_BAHA.equals(type)) {
                iv.setImageResource(R.drawable.e_twui4_manage_baha_selector);
                tv.setText(ResUtil.getString(getContext(), "e_twui4_manage_baha"));
            } else if (TYPE_FACEBOOK.equals(type)) {
                iv.setImageResource(R.drawable.e_twui4_manage_facebook_selector);
                tv.setText(ResUtil.getString(getContext(), "e_twui4_manage_facebook"));
            } else if (TYPE_OFFICIAL_WEBSITE.equals(type)) {
                iv.setImageResource(R.drawable.e_twui4_manage_home_selector);
                tv.setText(ResUtil.getString(getContext(), "e_twui4_manage_web"));
            } else if (TYPE_BIND.equals(type)) {
                iv.setImageResource(R.drawable.e_twui4_manage_efun_selector);
                tv.setText(ResUtil.getString(getContext(), "e_twui4_manage_bind"));
            } else if (TYPE_CHANGE.equals(type)) {
                iv.setImageResource(R.drawable.e_twui4_manage_change_selector);
                tv.setText(ResUtil.getString(getContext(), "e_twui4_manage_change"));
            }

            LinearLayout.LayoutParams ivlp = new LinearLayout.LayoutParams(iconSize, iconSize);
            ivlp.rightMargin = iconSize / 5;
            layout.addView(iv, ivlp);
            layout.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(layout, lp);
        }
    }

    /**
     * Builds an outline-only background: a transparent fill with a 2px stroke and 5px corners,
     * given in raw pixels and not scaled by density. Logout gets its own pair of stroke colors,
     * and every other type shares one pair.
     */
    private StateListDrawable createStateListDrawable() {
        GradientDrawable gdNormal = new GradientDrawable();
        gdNormal.setColor(Color.TRANSPARENT);
        gdNormal.setStroke(2, Color.parseColor(TYPE_LOGOUT.equals(type) ? "#ff9191" : "#ffbf13"));
        gdNormal.setCornerRadius(5);

        GradientDrawable gdPressed = new GradientDrawable();
        gdPressed.setColor(Color.TRANSPARENT);
        gdPressed.setStroke(2, Color.parseColor(TYPE_LOGOUT.equals(type) ? "#fa0000" : "#ffdb15"));
        gdPressed.setCornerRadius(5);

        // Pressed is added first, for the same first-match reason as the label colors.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, gdPressed);
        drawable.addState(new int[]{}, gdNormal);
        return drawable;
    }
}
