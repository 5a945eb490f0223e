/*
 * Builds a non-cancellable top-up prompt in code and shows it. The constructor sizes everything
 * from the screen's shorter side, creates the AlertDialog and builds a title bar with a close
 * icon, a scrolling message and a bottom button bar. show() later installs that layout as the
 * dialog window's content. With clickOnlyLeftBtn there is one button, and a support email is
 * fetched in the background for the mail composer it opens. Every control dismisses the dialog
 * first and then reports through Callback.
 */
package com.dalvevo.common.feature.topup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvevo.common.R;
import com.dalvevo.common.manage.AppInfo;
import com.dalvevo.common.manage.bean.Info;
import com.dalvevo.common.manage.bean.InfoCallback;
import com.dalvevo.util.ConfigUtil;
import com.dalvevo.util.LogUtil;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class TopUpDialog {
    /**
     * Held weakly so the dialog does not keep a finished Activity alive; isActivityAlive reads it
     * before every show and dismiss.
     */
    private final WeakReference<Activity> weakReference;
    /**
     * Shorter screen side in pixels and the base for every size in the layout. On a 1080 x 2400
     * screen it is 1080, which gives 43.2 px body text, a 129 px title bar and a 162 px button
     * bar.
     */
    private final int width;
    private final AlertDialog dialog;
    private RelativeLayout container;
    private String email;

    /**
     * @param activity           上下文
     * @param title              标题
     * @param topTip             顶部问候语
     * @param leftButtonText     左侧按钮文字
     * @param rightButtonText    右侧按钮文字
     * @param clickOnlyLeftBtn   点击的只能是左侧
     * @param callback           回调接口
     */
    public TopUpDialog(Activity activity, String title, String topTip, String leftButtonText, String rightButtonText, boolean clickOnlyLeftBtn, Callback callback) {
        weakReference = new WeakReference<>(activity);
        Activity act = weakReference.get();
        width = Math.min(getScreenWidth(act), getScreenHeight(act));
        dialog = new AlertDialog.Builder(act, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).create();
        // Neither an outside tap nor Back closes the dialog, so the user can only leave it through
        // the close icon or a button, and each of these fires a callback.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The lookup is asynchronous. If it has not finished, has failed or gave nothing when the
        // left button is pressed, callSysEmail falls back to the region's default address.
        if (clickOnlyLeftBtn) {
            getCsEmail(act);
        }
        initView(act, title, topTip, leftButtonText, rightButtonText, clickOnlyLeftBtn, callback);
    }


    /**
     * @param title           标题
     * @param topTip          顶部问候语
     * @param leftButtonText  左侧按钮文字
     * @param rightButtonText 右侧按钮文字
     * @param clickOnlyLeftBtn 点击的只能是左侧
     * @param callback        回调接口
     */
    private void initView(Activity act, String title, String topTip, String leftButtonText, String rightButtonText, boolean clickOnlyLeftBtn, Callback callback) {
        hideKeyboard(act);
        container = new RelativeLayout(act);
        float defaultTextSize = width * 0.04f;
        int topHeight = (int) (width * 0.12f);
        RelativeLayout rlTop = new RelativeLayout(act);
        int topId = View.generateViewId();
        rlTop.setId(topId);
        RelativeLayout.LayoutParams lpTop = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topHeight);
        lpTop.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Spacing is a fraction of the title bar height. For example, 129 px gives a 25 px top
        // margin and a 38 px close icon that is inset by its own size from the top and end.
        lpTop.topMargin = (int) (topHeight * 0.2f);
        container.addView(rlTop, lpTop);
        TextView tvTopTitle = new TextView(act);
        tvTopTitle.setText(title);
        tvTopTitle.setGravity(Gravity.CENTER);
        tvTopTitle.setTextColor(0xFF444444);
        tvTopTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTopTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize * 1.2f);
        ViewGroup.MarginLayoutParams topTextLp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topHeight);
        lpTop.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlTop.addView(tvTopTitle, topTextLp);
        int closeButtonSize = (int) (topHeight * 0.3f);
        ImageView ivTopClose = new ImageView(act);
        ivTopClose.setScaleType(ImageView.ScaleType.CENTER);
        ivTopClose.setBackgroundResource(R.drawable.e_common_top_up_close);
        RelativeLayout.LayoutParams topClose = new RelativeLayout.LayoutParams(closeButtonSize, closeButtonSize);
        topClose.addRule(RelativeLayout.ALIGN_PARENT_END);
        topClose.rightMargin = closeButtonSize;
        topClose.topMargin = closeButtonSize;
        rlTop.addView(ivTopClose, topClose);
        // Dismisses first, then calls onClosed only if a callback was given; with a null callback
        // the dialog just closes.
        ivTopClose.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onClosed();
            }
        });
        // The bottom bar's id is generated before that bar exists so the scroll view can be
        // anchored ABOVE it. initBottom must give the bar this same id, or the scroll view will
        // not stop at the bar.
        int bottomId = View.generateViewId();
        int horizontalMargin = (int) (width * 0.03f);

        int leftPadding = (int) (width * 0.04f);
        ScrollView scrollView = new ScrollView(act);
        scrollView.setId(View.generateViewId());
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(true);
        scrollView.setScrollbarFadingEnabled(false);

        // The BELOW and ABOVE rules cut it down to the space between the two
        // bars, with a gap of 3% of width above and below.
        RelativeLayout.LayoutParams scrollViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollViewLayoutParams.addRule(RelativeLayout.BELOW, rlTop.getId());
        scrollViewLayoutParams.addRule(RelativeLayout.ABOVE, bottomId);
        scrollViewLayoutParams.setMargins(0, horizontalMargin, 0, horizontalMargin);
        container.addView(scrollView, scrollViewLayoutParams);

        TextView tvText = new TextView(act);
        tvText.setText(topTip);
        tvText.setTextColor(0xFF444444);
        tvText.setPadding(leftPadding, 0, leftPadding, 0);
        tvText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize * 1.1f);
        scrollView.addView(tvText);

        initBottom(act, defaultTextSize, leftButtonText, rightButtonText, clickOnlyLeftBtn, bottomId, callback);
    }

    /**
     * Adds the button bar and a full-width 1 px line above it. The left button is always present.
     * The separator and right button are added only when clickOnlyLeftBtn is false, so in single-button
     * mode the left button fills the width through its weight.
     */
    private void initBottom(Activity act, float defaultTextSize, String leftButtonText, String rightButtonText, boolean clickOnlyLeftBtn, int bottomId, Callback callback) {
        int bottomLayoutHeight = (int) (width * 0.15f);
        LinearLayout llBottom = new LinearLayout(act);
        llBottom.setGravity(Gravity.CENTER);
        llBottom.setId(bottomId);
        llBottom.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomLayoutHeight);
        bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(llBottom, bottomLp);

        View horizontalDivider = new View(act);
        horizontalDivider.setBackgroundColor(0xFFCCCCCC);
        horizontalDivider.setId(View.generateViewId());
        RelativeLayout.LayoutParams dividerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        dividerLp.addRule(RelativeLayout.ABOVE, llBottom.getId());
        container.addView(horizontalDivider, dividerLp);

        Button btnLeft = new Button(act);
        btnLeft.setText(leftButtonText);
        btnLeft.setGravity(Gravity.CENTER);
        btnLeft.setBackgroundColor(Color.TRANSPARENT);
        btnLeft.setTextColor(Color.parseColor("#03A9F5"));
        btnLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize * 1.2f);

        LinearLayout.LayoutParams leftLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        leftLp.weight = 1.0f;
        llBottom.addView(btnLeft, leftLp);
        // The order is dismiss, then open the mail composer in single-button mode, then
        // onContactCS. email holds whatever getCsEmail has stored by that moment.
        btnLeft.setOnClickListener(view -> {
            dismiss();
            if (clickOnlyLeftBtn) {
                callSysEmail(act, email);
            }
            if (callback != null) {
                callback.onContactCS();
            }
        });
        if (!clickOnlyLeftBtn) {
            View verticalDivider = new View(act);
            verticalDivider.setBackgroundColor(0xFFCCCCCC);
            verticalDivider.setId(View.generateViewId());
            llBottom.addView(verticalDivider, new RelativeLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));

            Button btnRight = new Button(act);
            btnRight.setText(rightButtonText);
            btnRight.setGravity(Gravity.CENTER);
            btnRight.setBackgroundColor(Color.TRANSPARENT);
            btnRight.setTextColor(Color.parseColor("#03A9F5"));
            btnRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize * 1.2f);
            LinearLayout.LayoutParams rightLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            rightLp.weight = 1.0f;
            llBottom.addView(btnRight, rightLp);
            btnRight.setOnClickListener(view -> {
                dismiss();
                if (callback != null) {
                    callback.onTopUp();
                }
            });
        }
    }

    public void dismiss() {
        // Skipped when the Activity is gone, finishing or destroyed, or when the dialog is not
        // showing, so a second call does nothing.
        if (isActivityAlive() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (isActivityAlive()) {
            dialog.show();
        }
        // Content and size are set after show() so they replace what the AlertDialog installs when
        // first shown. For example, a width of 1080 gives a 972 x 777 px window.
        Window window = dialog.getWindow();
        int contentWidth = (int) (width * 0.9);
        int contentHeight = (int) (contentWidth * 0.8);
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setContentView(container);
            window.setLayout(contentWidth, contentHeight);
        }
    }

    /**
     * Opens a composer through ACTION_SENDTO with a mailto: URI, so only mail apps respond, and
     * passes the recipient in EXTRA_EMAIL. A null or empty email uses the region default. With no
     * mail app to respond, nothing opens and only a warning is logged.
     */
    private void callSysEmail(Context context, String email) {
        LogUtil.i("调用系统邮箱。。。。");
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{TextUtils.isEmpty(email) ? getDefaultEmail(context) : email});
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.w("TopUpDialog", "no mail app: " + e);
        }
    }

    /**
     * Maps the configured region code to a support address. Some regions share an address, and any
     * unlisted code gets the default branch.
     */
    private String getDefaultEmail(Context context) {
        String region = ConfigUtil.getRegion(context);
        switch (region) {
            case "GL":
                return "customer_service@gl.example";
            case "JP":
            case "QJP":
                return "jp-vip@main.example";
            case "KR":
            case "COC":
                return "krcs@main.example";
            case "TW":
            case "QTW":
                return "cs@tw.example";
            case "QRU":
                return "customer_service@ru.example";
            default:
                return "cs@main.example";
        }
    }

    /**
     * Stores service.email from the config JSON into email. Only code e1000 with non-empty data is
     * used. A null info, any other code, bad JSON or a missing service object leaves email
     * unchanged. A service object without email sets it to "", which callSysEmail also treats as
     * absent.
     */
    private void getCsEmail(Context context) {
        AppInfo.getConfig(context, "service", new InfoCallback() {
            @Override
            public void result(Info info) {
                if (info == null) {
                    LogUtil.d("获取客服链接失败，请稍后再试");
                    return;
                }
                if ("e1000".equals(info.getCode())) {
                    if (TextUtils.isEmpty(info.getData())) {
                        LogUtil.d("获取客服链接为空");
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject(info.getData());
                        object = object.optJSONObject("service");
                        if (object != null) {
                            email = object.optString("email", "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private boolean isActivityAlive() {
        return weakReference != null && weakReference.get() != null && !weakReference.get().isFinishing() && !weakReference.get().isDestroyed();
    }

    private void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private int getScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        return point.x;
    }

    private int getScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        return point.y;
    }

    /**
     * Receives the user's choice. Each method runs after the dialog has been dismissed, and
     * onTopUp can only be reached in two-button mode.
     */
    public interface Callback {
        void onClosed();

        void onContactCS();

        void onTopUp();
    }
}
