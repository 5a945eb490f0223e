/*
 * Builds a login-choice button for a given type string, as a RelativeLayout assembled in code. The
 * constructor stores the type and the isLong flag, then init lays out an icon and a label over a
 * rounded background whose look depends on the type. The helpers getBgDrawable, getIconId, getText
 * and getTextColor all switch on the same type strings, and each falls back to a default branch
 * for anything it does not list. The "google" type takes its own layout path, with a left-aligned
 * icon loaded through Glide and a label that changes color when pressed. Clicks are forwarded to a
 * HomeOnClickListener together with the type, so one listener can tell the buttons apart.
 */
package com.dalvevo.tw.login.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalvevo.tw.R;
import com.dalvevo.tw.login.helper.HomeOnClickListener;
import com.dalvevo.tw.login.helper.ResUtil;

public class CharacterButton extends RelativeLayout {

    private Context context;
    /**
     * Selects the branch in every helper below. It must be non-null, because a switch on a null
     * String throws NullPointerException.
     */
    private String type;
    /**
     * When true, the label uses the longer "_l" strings, 15dp text instead of 12dp, and a wider
     * gap before the google label.
     */
    private boolean isLong;

    /**
     * Read at click time, so it may be set or replaced after construction. While it is null,
     * clicks do nothing.
     */
    private HomeOnClickListener listener;

    public CharacterButton(Context context, String type) {
        this(context, type, false);
    }

    /**
     * The fields are assigned before init because init and every helper it calls read type, isLong
     * and context.
     */
    public CharacterButton(Context context, String type, boolean isLong) {
        super(context);
        this.context = context;
        this.type = type;
        this.isLong = isLong;
        init();
    }

    private void init() {
        if ("google".equals(type)) {
            setBackground(getBgDrawable(type));

            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setBackgroundColor(Color.TRANSPARENT);
            // Used as the unit for this row's sizes. If the dimension resolves to 4px, the icon is
            // 44x44px with a 6px left margin (4 × 1.5), and the label gap is 16px when long or 4px
            // otherwise.
            int padding = (int) getContext().getResources().getDimension(R.dimen.e_twui4_home_google_padding);

            ImageView iv = new ImageView(getContext());
            Glide.with(getContext()).load(R.drawable.e_twui4_home_google_icon).into(iv);
            LinearLayout.LayoutParams ivlp = new LinearLayout.LayoutParams(padding * 11, padding * 11);
            ivlp.leftMargin = (int) (padding * 1.5);
            layout.addView(iv, ivlp);

            TextView tv = new TextView(getContext());
            tv.setText(getText(type));
            tv.setAllCaps(false);
            tv.setPadding(0, 0, 0, 0);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            // The pressed entry must come before the empty state set, because a ColorStateList
            // takes the first matching set and an empty set matches every state. The label picks
            // up the pressed state as this layout passes it to its non-clickable children.
            tv.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                    new int[]{
                            Color.WHITE,
                            Color.parseColor("#757575")
                    }));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isLong ? 15 : 12);
            LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvlp.leftMargin = isLong ? (padding * 4) : padding;
            layout.addView(tv, tvlp);


            // Fills the button so that the left-aligned row spans its full width and height.
            addView(layout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        } else {
            setBackground(getBgDrawable(type));
            
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setBackgroundColor(Color.TRANSPARENT);

            ImageView iv = new ImageView(context);
            iv.setImageResource(getIconId(type));
            // The icon side is half the button-height dimension, truncated to int: a 90px height
            // gives a 45x45px icon.
            int iconSize = (int) (getResources().getDimension(R.dimen.e_twui4_home_btn_height) * 0.5);
            LinearLayout.LayoutParams ivlp = new LinearLayout.LayoutParams(iconSize, iconSize);
            ivlp.gravity = Gravity.CENTER_VERTICAL;
            ivlp.setMargins(6, 0, 6, 0);
            layout.addView(iv, ivlp);

            TextView tv = new TextView(context);
            tv.setAllCaps(false);
            tv.setText(getText(type));
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getTextColor(type));
            tv.setPadding(0, 0, 0, 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isLong ? 15 : 12);
            // The label takes the rest of the row, and its own centre gravity centres the text
            // within that space.
            LinearLayout.LayoutParams lpTv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lpTv.gravity = Gravity.CENTER_VERTICAL;
            layout.addView(tv, lpTv);

            // The row wraps its width and is centred, so the icon and label sit together in the
            // middle of the button.
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(layout, lp);
        }

        // A single internal listener is installed here. Calling setOnClickListener again would
        // replace it and stop the HomeOnClickListener from receiving clicks and the type.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, type);
                }
            }
        });
    }

    public void setHomeOnClickListener(HomeOnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    /**
     * Maps a type to its icon drawable; any type not listed gets the default icon.
     */
    private int getIconId(String type) {
        switch (type) {
            case "fb":
                return R.drawable.e_twui4_home_fb_btn;
            case "google":
                return R.drawable.e_twui4_home_google_icon;
            case "efun_register":
                return R.drawable.e_twui4_home_register_icon;
            case "baha":
                return R.drawable.e_twui4_home_baha_icon;
            case "hms":
                return R.drawable.e_twui4_home_huawei_icon;
            case "mac":
                return R.drawable.e_twui4_home_mac_icon;
            default:
                return R.drawable.e_twui4_home_efun_icon;
        }
    }

    /**
     * Looks up label text by resource name through ResUtil. The long variant uses the same names
     * with an "_l" suffix, and types not listed fall back to the default label.
     */
    private String getText(String type) {
        if (isLong) {
            switch (type) {
                case "fb":
                    return ResUtil.getString(context, "e_twui4_home_fb_l");
                case "google":
                    return ResUtil.getString(context, "e_twui4_home_google_l");
                case "efun_register":
                    return ResUtil.getString(context, "e_twui4_home_register_l");
                case "baha":
                    return ResUtil.getString(context, "e_twui4_home_baha_l");
                case "hms":
                    return ResUtil.getString(context, "e_twui4_home_hw_l");
                case "mac":
                    return ResUtil.getString(context, "e_twui4_home_mac_l");
                default:
                    return ResUtil.getString(context, "e_twui4_home_efun_l");
            }
        }

        switch (type) {
            case "fb":
                return ResUtil.getString(context, "e_twui4_home_fb");
            case "google":
                return ResUtil.getString(context, "e_twui4_home_google");
            case "efun_register":
                return ResUtil.getString(context, "e_twui4_home_register");
            case "baha":
                return ResUtil.getString(context, "e_twui4_home_baha");
            case "hms":
                return ResUtil.getString(context, "e_twui4_home_hw");
            case "mac":
                return ResUtil.getString(context, "e_twui4_home_mac");
            default:
                return ResUtil.getString(context, "e_twui4_home_efun");
        }
    }

    /**
     * Gives the label color for the non-google path. Types without their own case, such as "baha"
     * and "hms", use white text over their filled backgrounds.
     */
    private int getTextColor(String type) {
        switch (type) {
            case "efun_register":
                return Color.parseColor("#ffbf13");
            case "mac":
                return Color.parseColor("#57a7ee");
            case "fb":
                return Color.parseColor("#4482de");
            case "google":
                return Color.parseColor("#757575");
            default:
                return Color.WHITE;
        }
    }

    /**
     * Builds a normal/pressed background pair scaled from one radius dimension: corners are 0.4 ×
     * radius and strokes are 0.2 or 0.4 × radius, cast to int. With a 10px radius that gives 4px
     * corners and 2px or 4px strokes. A radius under 5px makes the 0.2 strokes truncate to 0, so
     * no border is drawn.
     */
    private StateListDrawable getBgDrawable(String type) {
        float radius = getResources().getDimension(R.dimen.e_twui4_radius_m);

        GradientDrawable gdNormal = new GradientDrawable();
        GradientDrawable gdPressed = new GradientDrawable();
        gdNormal.setCornerRadius(radius * 0.4f);
        gdPressed.setCornerRadius(radius * 0.4f);

        switch (type) {
            case "fb":
                gdNormal.setColor(Color.WHITE);
                gdNormal.setStroke((int) (radius * 0.2), Color.parseColor("#4482de"));
                gdPressed.setColor(Color.WHITE);
                gdPressed.setStroke((int) (radius * 0.4), Color.parseColor("#2063c5"));
                break;
            case "mac":
                gdNormal.setColor(Color.WHITE);
                gdNormal.setStroke((int) (radius * 0.2), Color.parseColor("#57a7ee"));
                gdPressed.setColor(Color.parseColor("#dae8fc"));
                gdPressed.setStroke((int) (radius * 0.2), Color.parseColor("#57a7ee"));
                break;
            case "efun_register":
                gdNormal.setColor(Color.WHITE);
                gdNormal.setStroke((int) (radius * 0.2), Color.parseColor("#ffbf13"));
                gdPressed.setColor(Color.parseColor("#fff2d0"));
                gdPressed.setStroke((int) (radius * 0.2), Color.parseColor("#ffbf13"));
                break;
            case "baha":
                gdNormal.setColor(Color.parseColor("#00c8b8"));
                gdPressed.setColor(Color.parseColor("#01b6a8"));
                break;
            // The pressed state fills the button and turns the stroke white, which matches the
            // label's pressed color set in init.
            case "google":
                gdNormal.setColor(Color.WHITE);
                gdNormal.setStroke((int) (radius * 0.4), Color.parseColor("#c6dafb"));
                gdPressed.setColor(Color.parseColor("#4285f4"));
                gdPressed.setStroke((int) (radius * 0.4), Color.WHITE);
                break;
            case "hms":
                gdNormal.setColor(Color.parseColor("#D3121A"));
                gdNormal.setStroke((int) (radius * 0.2), Color.parseColor("#D3121A"));
                gdPressed.setColor(Color.parseColor("#FF8E8E"));
                gdPressed.setStroke((int) (radius * 0.2), Color.parseColor("#FF8E8E"));
                break;
            // Types not listed get a filled background with no stroke.
            default:
                gdNormal.setColor(Color.parseColor("#fe9307"));
                gdPressed.setColor(Color.parseColor("#ee7000"));
                break;
        }

        // Pressed is added before the empty state set, which matches every state; in the other
        // order the pressed look would never show.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, gdPressed);
        drawable.addState(new int[]{}, gdNormal);

        return drawable;
    }

    @Override
    @TargetApi(16)
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }
}
