/* Stand-in for the platform SDK's entry point, written from its caller; not the SDK's own code. */
package com.efun.sdk.entrance;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.efun.googlepay.callback.CheckPromoCallback;
import com.efun.googlepay.callback.ConsumePromoCallback;
import com.efun.platform.login.comm.callback.EfunLogoutListener;
import com.efun.sdk.callback.EfunBindResultCallback;
import com.efun.sdk.callback.EfunQueryProductInfoCallback;
import com.efun.sdk.entrance.entity.EfunBindEntity;
import com.efun.sdk.entrance.entity.EfunBindResultEntity;
import com.efun.sdk.entrance.entity.EfunCheckPromoOrdersEntity;
import com.efun.sdk.entrance.entity.EfunConsumePromoOrdersEntity;
import com.efun.sdk.entrance.entity.EfunLoginAuthEntity;
import com.efun.sdk.entrance.entity.EfunLoginEntity;
import com.efun.sdk.entrance.entity.EfunLogoutEntity;
import com.efun.sdk.entrance.entity.EfunPayEntity;
import com.efun.sdk.entrance.entity.EfunPlatformEntity;
import com.efun.sdk.entrance.entity.EfunProductInfoEntity;
import com.efun.sdk.entrance.entity.EfunPushEntity;
import com.efun.sdk.entrance.entity.EfunQueryProductDetailEntity;
import com.efun.sdk.entrance.entity.EfunRoleEntity;
import com.efun.sdk.entrance.entity.EfunScanEntity;
import com.efun.sdk.entrance.entity.EfunShareEntity;
import com.efun.sdk.entrance.entity.EfunTrackingEventEntity;
import com.efun.sdk.entrance.entity.EfunWebPageEntity;
import com.efun.service.login.entity.LoginResultEntity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class EfunSDK {
    private static final String TAG = "EfunSDK";
    private static final EfunSDK INSTANCE = new EfunSDK();
    private static final long PRICE_MICROS = 990000L;
    private static final List<String> PROMO_ORDERS = Collections.singletonList("stub_promo_order");

    // Billing answers unpaid unless test code in this package sets this.
    static boolean billingPaid = false;

    // Phone binding state per userId: the phone a code was sent to, and the bound phone.
    private final Map<String, String> codeSentTo = new HashMap<>();
    private final Map<String, String> boundPhone = new HashMap<>();

    public static EfunSDK getInstance() {
        return INSTANCE;
    }

    public void efunLogin(Activity activity, EfunLoginEntity entity) {
        boolean autoLogin = entity.isAutoLogin();
        SharedPreferences prefs = activity.getSharedPreferences("efun_stub", Context.MODE_PRIVATE);
        String guestId = prefs.getString("guest_id", null);
        if (guestId == null) {
            guestId = "guest_" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("guest_id", guestId).apply();
        }
        Log.i(TAG, "efunLogin: autoLogin=" + autoLogin + " guestId=" + guestId);
        entity.getCallback().onSuccess(new LoginResultEntity(guestId, UUID.randomUUID().toString(), "guest"));
    }

    public void efunSecurityPassBackSDK(Activity activity, EfunLoginAuthEntity entity) {
        Log.i(TAG, "efunSecurityPassBackSDK: userId=" + entity.getUserId() + " timestamp=" + entity.getTimestamp()
                + " event=" + entity.getEvent());
    }

    public void efunRoleCreate(Activity activity, EfunRoleEntity entity) {
        Log.i(TAG, "efunRoleCreate: " + describe(entity));
    }

    public void efunRoleLogin(Activity activity, EfunRoleEntity entity) {
        Log.i(TAG, "efunRoleLogin: " + describe(entity));
    }

    public void efunRoleLogout(Activity activity) {
        Log.i(TAG, "efunRoleLogout");
    }

    public void efunPay(Activity activity, EfunPayEntity entity) {
        Log.i(TAG, "efunPay: productId=" + entity.getProductId() + " userId=" + entity.getUserId()
                + " serverCode=" + entity.getServerCode() + " paid=" + billingPaid);
        if (billingPaid) {
            Bundle bundle = new Bundle();
            bundle.putString("productId", entity.getProductId());
            entity.getCallback().onPaySuccess(bundle);
        } else {
            entity.getCallback().onPayFailure(new Bundle());
        }
    }

    public void efunLogout(Activity activity, EfunLogoutEntity entity) {
        EfunLogoutListener listener = entity.getListener();
        Log.i(TAG, "efunLogout");
        listener.afterLogout();
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.i(TAG, "onCreate: savedInstanceState=" + (savedInstanceState != null));
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult: requestCode=" + requestCode + " permissions=" + Arrays.toString(permissions)
                + " grantResults=" + Arrays.toString(grantResults));
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode + " data=" + data);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent: intent=" + intent);
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public void efunPerformanceAnalysis(Activity activity, String eventCode) {
        Log.i(TAG, "efunPerformanceAnalysis: eventCode=" + eventCode);
    }

    public void efunPayProductsInfoWithIDs(Activity activity, EfunQueryProductDetailEntity entity) {
        List<String> ids = entity.getProductIds();
        Log.i(TAG, "efunPayProductsInfoWithIDs: payType=" + entity.getPayType() + " productIds=" + ids + " paid=" + billingPaid);
        EfunQueryProductInfoCallback callback = entity.getCallback();
        if (!billingPaid) {
            callback.failed("billing unavailable");
            return;
        }
        Map<String, EfunProductInfoEntity> products = new LinkedHashMap<>();
        String price = String.format(Locale.US, "US$%.2f", PRICE_MICROS / 1_000_000.0);
        for (String id : ids) {
            products.put(id, new EfunProductInfoEntity(id, "inapp", price, "Product " + id, "Description of " + id,
                    PRICE_MICROS, "USD"));
        }
        callback.success(products);
    }

    public void efunShowPlatform(Activity activity, EfunPlatformEntity entity) {
        Log.i(TAG, "efunShowPlatform: userId=" + entity.getUserId() + " serverCode=" + entity.getServerCode()
                + " roleId=" + entity.getRoleId() + " channel=" + entity.getChannel());
    }

    public void efunDestoryPlatform(Activity activity) {
        Log.i(TAG, "efunDestoryPlatform");
    }

    public void efunBind(Activity activity, EfunBindEntity entity) {
        EfunBindEntity.EfunBindingType type = entity.getBindType();
        String userId = entity.getUserId();
        String phone = entity.getPhone();
        Log.i(TAG, "efunBind: bindType=" + type + " userId=" + userId + " phone=" + phone);
        EfunBindResultCallback callback = entity.getBindCallback();
        switch (type) {
            case GET_VERIFY_CODE_BY_PHONE:
                if (isEmpty(phone)) {
                    callback.onBindResult(new EfunBindResultEntity(2, "phone is empty", false, false, false));
                } else {
                    codeSentTo.put(userId, phone);
                    callback.onBindResult(new EfunBindResultEntity(1, "verify code sent", false, false, false));
                }
                break;
            case BIND_PHONE_WITH_CP_UI:
                if (isEmpty(phone) || !phone.equals(codeSentTo.get(userId))) {
                    callback.onBindResult(new EfunBindResultEntity(2, "no verify code was sent to this phone", false, false, false));
                } else if (isEmpty(entity.getVerifyCode())) {
                    callback.onBindResult(new EfunBindResultEntity(2, "verify code is empty", false, false, false));
                } else {
                    boundPhone.put(userId, phone);
                    callback.onBindResult(new EfunBindResultEntity(1, "phone bound", false, true, false));
                }
                break;
            case CHECK_PHONE_BINDING_STATE:
                callback.onBindResult(new EfunBindResultEntity(1, "bind state", false, boundPhone.containsKey(userId), false));
                break;
        }
    }

    public void efunOpenScan(Activity activity, EfunScanEntity entity) {
        Log.i(TAG, "efunOpenScan: no camera, failing");
        entity.getCallback().onFailed();
    }

    public void efunOpenWebPage(Activity activity, EfunWebPageEntity entity) {
        Log.i(TAG, "efunOpenWebPage: roleId=" + entity.getRoleId() + " serverCode=" + entity.getServerCode());
        entity.getCallback().onCallback();
    }

    public void efunTrackEvent(Activity activity, EfunTrackingEventEntity entity) {
        Log.i(TAG, "efunTrackEvent: eventName=" + entity.getEventName() + " userId=" + entity.getUserId()
                + " serverCode=" + entity.getServerCode());
    }

    public void efunShare(Activity activity, EfunShareEntity entity) {
        Bitmap[] bitmaps = entity.getBitmaps();
        Log.i(TAG, "efunShare: platform=" + entity.getPlatform() + " bitmaps=" + (bitmaps == null ? "null" : bitmaps.length));
        if (bitmaps != null && bitmaps.length > 0 && Arrays.stream(bitmaps).allMatch(Objects::nonNull)) {
            entity.getCallback().onShareSuccess(new Bundle());
        } else {
            entity.getCallback().onShareFail(new Bundle());
        }
    }

    @SuppressWarnings("deprecation")
    public void efunPushScheduleLocal(Activity activity, EfunPushEntity entity) {
        String key = entity.getKey();
        int notificationId = key.hashCode();
        Log.i(TAG, "efunPushScheduleLocal: key=" + key + " title=" + entity.getTitle() + " waitTime=" + entity.getWaitTime());
        Context context = activity.getApplicationContext();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel("efun_push", "Efun push", NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, "efun_push");
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(entity.getTitle()).setContentText(entity.getBody());
            manager.notify(notificationId, builder.build());
        }, entity.getWaitTime() * 1000L);
    }

    public void checkGooglePromoPurchase(Activity activity, EfunCheckPromoOrdersEntity entity) {
        Log.i(TAG, "checkGooglePromoPurchase: userId=" + entity.getUserId() + " serverCode=" + entity.getServerCode()
                + " roleId=" + entity.getRoleId() + " promoType=" + entity.getPromoType() + " paid=" + billingPaid);
        if (billingPaid) {
            entity.getCallback().onCheckFinish(CheckPromoCallback.CheckPromoResult.query_success, PROMO_ORDERS);
        } else {
            entity.getCallback().onCheckFinish(CheckPromoCallback.CheckPromoResult.no_order, Collections.emptyList());
        }
    }

    public void consumeGooglePromoPurchase(Activity activity, EfunConsumePromoOrdersEntity entity) {
        Log.i(TAG, "consumeGooglePromoPurchase: userId=" + entity.getUserId() + " serverCode=" + entity.getServerCode()
                + " roleId=" + entity.getRoleId() + " promoType=" + entity.getPromoType() + " paid=" + billingPaid);
        if (billingPaid) {
            entity.getCallback().onConsumeFinish(ConsumePromoCallback.ConsumePromoResult.consume_success, PROMO_ORDERS);
        } else {
            entity.getCallback().onConsumeFinish(ConsumePromoCallback.ConsumePromoResult.consume_failed, Collections.emptyList());
        }
    }

    private static String describe(EfunRoleEntity entity) {
        return "userId=" + entity.getUserId() + " serverCode=" + entity.getServerCode() + " roleId=" + entity.getRoleId()
                + " roleLevel=" + entity.getRoleLevel();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
