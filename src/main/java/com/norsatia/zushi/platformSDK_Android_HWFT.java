/*
 * Connects the game's JSON-string calls to EfunSDK. The game calls Login, Pay, Logout, Report and
 * ExecCmd with JSON text. Each handler parses the fields it needs, builds an Efun entity with an
 * anonymous callback and passes it to EfunSDK.getInstance(). The callbacks report back through
 * MainActivity.DoCallBack with an event name, a success flag and a string payload. onCreate must
 * run first, because it captures the MainActivity that every SDK call and callback uses; the
 * lifecycle methods forward Activity events to the SDK. userId is set at login and shared by every
 * later entity, and the saved role fields let onResume repeat the pending-order check.
 */
package com.norsatia.zushi;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.efun.core.callback.EfunPayCallBack;
import com.efun.googlepay.bean.PromoType;
import com.efun.googlepay.callback.CheckPromoCallback;
import com.efun.googlepay.callback.ConsumePromoCallback;
import com.efun.interfaces.feature.share.util.EfunDiscordShare;
import com.efun.interfaces.feature.share.util.EfunFacebookShare;
import com.efun.interfaces.feature.share.util.EfunLineShare;
import com.efun.platform.login.comm.callback.EfunLogoutListener;
import com.efun.sdk.callback.EfunBindResultCallback;
import com.efun.sdk.callback.EfunCheckPromoCallback;
import com.efun.sdk.callback.EfunConsumePromoCallback;
import com.efun.sdk.callback.EfunQueryProductInfoCallback;
import com.efun.sdk.callback.EfunShareCallback;
import com.efun.sdk.callback.OnScanCallback;
import com.efun.sdk.entrance.EfunSDK;
import com.efun.sdk.entrance.constant.EfunPayType;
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
import com.efun.sdk.entrance.entity.EfunScanResultEntity;
import com.efun.sdk.entrance.entity.EfunShareEntity;
import com.efun.sdk.entrance.entity.EfunTrackingEventEntity;
import com.efun.sdk.entrance.entity.EfunWebPageEntity;
import com.efun.service.callback.OnLoginCallback;
import com.efun.service.login.entity.LoginResultEntity;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callbacks check mMainActivity for null before reporting, so a result that arrives before
 * onCreate has captured the Activity is dropped without any event reaching the game.
 */
public class platformSDK_Android_HWFT implements SDK_Interface {
    //MainActivity指针
    private MainActivity mMainActivity = null;

    private Context mMainContext;


    //true 是，初始化完毕
    public boolean mInit = false;
    private boolean mIsReqLogin = false;
    boolean hasExit = false;

    /**
     * Holds the current platform user id and starts empty. Login or VerificationLogin sets it.
     * Every role, bind, pay, tracking and promo entity is built from its value at the moment of
     * the call, so any of those requests made before login carries an empty id.
     */
    public String userId = "";
    /**
     * CheckGooglePurchase saves this role snapshot and CheckGooglePurchase_onResume reuses it. An
     * empty _serverCode means no check has been recorded yet, and in that case the resume check
     * returns without calling the SDK.
     */
    public String _serverCode = "";
    public String _roleId = "";
    public String _serverName = "";
    public String _roleLevel = "";
    public String _roleName = "";

    /**
     * Only logs. All wiring to the Activity and SDK happens in onCreate, so a fresh instance must
     * not be used for SDK calls until onCreate has run.
     */
    public platformSDK_Android_HWFT() {
        ToolActivity.Logger("Create Instance platformSDK_XingJia");
    }

    //渠道SDK登录接口,传递的参数由平台提供。
    @Override
    public void Login(String para) {
        // para is not read. The result reaches the game only through onSuccess below, as an
        // onLogin event.
        EfunLoginEntity entity = new EfunLoginEntity(new OnLoginCallback(){

            @Override
            public void onSuccess(LoginResultEntity loginResultEntity) {
                // The third-party platform id becomes userId, which is then passed into every
                // entity this class builds afterwards.
                userId = loginResultEntity.getThirdPlateId();

                ToolActivity.Logger(String.format("LoginCB:%s:", userId));
                // The onLogin payload is JSON with uid, token and loginType, e.g.
                // {"uid":"123","token":"abc","loginType":...}. uid repeats the value just stored
                // in userId.
                JSONObject obj = new JSONObject();
                try {
                    obj.put("uid",loginResultEntity.getThirdPlateId());
                    obj.put("token",loginResultEntity.getSessionToken());
                    obj.put("loginType",loginResultEntity.getLoginType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (mMainActivity != null) {
                    mMainActivity.DoCallBack("onLogin", true, obj.toString());
                }

            }

            // Closing the login UI with back reports nothing, so in that case the game never
            // receives an onLogin event and must not wait on one.
            @Override
            public void onBackPressed() {
            }
        });

        entity.setAutoLogin(false); // 不自动登录
        // The entity is fully configured before this call. It receives the Activity captured in
        // onCreate, so calling Login before onCreate passes null.
        EfunSDK.getInstance().efunLogin(mMainActivity, entity);

    }

    /**
     * Reached through ExecCmd("VerificationLogin") with a signed login payload, which is forwarded
     * to efunSecurityPassBackSDK. userId is read with getLong, so the field may be a number or
     * numeric text, e.g. 123456 or "123456" both become "123456". Because userId is assigned
     * first, a later missing field still leaves it overwritten. Any missing field throws
     * JSONException, which is only printed, so the game gets no callback.
     */
    public void VerificationLogin(String para) {
        try {
            JSONObject jsonObject = new JSONObject(para);
            userId = String.valueOf(jsonObject.getLong("userId"));
            String event = jsonObject.getString("event");
            String expired = jsonObject.getString("expired");
            String accessToken = jsonObject.getString("accessToken");
            String sign = jsonObject.getString("sign");
            String timestamp = jsonObject.getString("timestamp");
            ToolActivity.Logger(String.format("VerificationLogin:%s：%s：%s：%s：%s", userId, timestamp, expired, sign, event));

            // The constructor order is id, timestamp, expired, sign, accessToken, event, which
            // differs from the order the fields were read above. Keep the positions aligned when
            // editing.
            EfunLoginAuthEntity loginAuthEntity = new EfunLoginAuthEntity(userId, timestamp, expired, sign, accessToken, event);
            EfunSDK.getInstance().efunSecurityPassBackSDK(mMainActivity, loginAuthEntity);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //渠道SDK切换账号接口,传递的参数由平台提供。
    private void SwitchAccount(String para) {
        // Only logs. ExecCmd("SwitchLogin") ends here, and nothing reaches the SDK or the game.
        ToolActivity.Logger("SwitchAccount");
    }

    //渠道SDK进入服务器接口,传递的参数由平台提供，点击进入游戏登
    public void UploadEnterServer(String para) {
        // Only logs. Report with json_type "uploadEnterServer" ends here without any SDK call.
        ToolActivity.Logger("UploadEnterServer??" + para);
    }

    //渠道SDK创建帐号接口,传递的参数由平台提供，创建角色时调用。

    public void UploadCreateRole(String para) {
        // Builds the role entity with buildRoleEntity. If parsing fails, it throws and nothing is
        // sent. That exception and any from the SDK call are not caught here and propagate to Report.
        ToolActivity.Logger("UploadCreateRole??" + para);
        EfunRoleEntity entity = buildRoleEntity(para,"create");

        EfunSDK.getInstance().efunRoleCreate(mMainActivity,entity);
    }

    //渠道SDK进入帐号接口,传递的参数由平台提供，点击登陆游戏时调用。
    public void UploadEnterGame(String para) {
        // Same entity building as UploadCreateRole. The only difference is that the SDK call is
        // efunRoleLogin, which reports a role entering the game rather than being created.
        ToolActivity.Logger("UploadEnterGame:" + para);
        EfunRoleEntity entity = buildRoleEntity(para,"other");
        EfunSDK.getInstance().efunRoleLogin(mMainActivity,entity);
        ToolActivity.Logger("UploadEnterGame2:" + para);
    }

    //渠道SDK角色升级接口,传递的参数由平台提供，用户角色等级发生变化时调用。
    public void UploadUpLevel(String para) {
        // Only logs. Report with json_type "uploadUpLevel" reaches this method, but no level
        // change is sent to the SDK.
        ToolActivity.Logger("UploadUpLevel??" + para);

    }

    //渠道SDK支付接口,传递的参数由平台提供，支付到对应的渠道。
    @Override
    public void Pay(String para) {
        // Every field is read before any SDK call. A missing key, or a json_count that is not an
        // integer, throws here, and the catch below reports onPay false with the exception text.
        try {
            JSONObject obj = new JSONObject(para);
            String tradeId = obj.getString("json_tradeId");
            String rmb = obj.getString("json_rmb");
            String desc = obj.getString("json_shop_desc");
            String name = obj.getString("json_shop_name");
            String customArg = obj.getString("json_attach");
            String shopId = obj.getString("json_shop_id");

            String productId = obj.getString("json_productId");
            int count = obj.getInt("json_count");

            String roleId = obj.getString("json_roleid");
            String rolename = obj.getString("json_rolename");
            String roleLevel = obj.getString("json_level");
            String sid = obj.getString("json_sid");
            String currency = obj.getString("json_currency");
            String payStone = obj.getString("json_payStone");


            // The payment channel is fixed to Google. No field of para selects another channel.
            final EfunPayType pType = EfunPayType.PAY_GOOGLE;

            ToolActivity.Logger(String.format("请求支付%s：%s：%s：%s：%s：%s：%s：%s：%s：%s：%s：%s：", pType,userId,sid,roleId,rolename,roleLevel,productId,payStone,rmb,currency,name,desc));

            // EfunPayEntity takes its values by position. The two callbacks only log, so the game
            // gets no onPay event for the purchase outcome from here.
            EfunPayEntity payEntity = new EfunPayEntity(pType, userId, sid, roleId, rolename, roleLevel,customArg,productId,payStone,rmb,currency,name,desc,new EfunPayCallBack() {
                @Override
                public void onPaySuccess(Bundle bundle) {
                    ToolActivity.Logger("支付成功");
                }

                @Override
                public void onPayFailure(Bundle bundle) {
                    ToolActivity.Logger("支付失败");
                }

            });

            EfunSDK.getInstance().efunPay(mMainActivity, payEntity);
            // This log only records that efunPay returned, not that a payment completed.
            ToolActivity.Logger("调用支付成功111");
        } catch (Exception e) {
            // Parse or call failures become onPay false, with the exception's text as the payload.
            ToolActivity.Logger(String.format("支付失败%s", e.toString()));
            mMainActivity.DoCallBack("onPay", false, e.toString());
        }

    }

    //渠道SDK登出接口,传递的参数由平台提供，游戏点击退出时调用。
    @Override
    public void Logout(String para) {
        // para is only logged. Both the game's onLogout and the SDK role logout wait for
        // afterLogout, so nothing is reported if that listener is never invoked.
        ToolActivity.Logger("req Logout:");
        EfunLogoutEntity entity = new EfunLogoutEntity(new EfunLogoutListener() {
            @Override
            public void afterLogout() {
                // 登出后操作
                if (mMainActivity != null) {
                    // onLogout is sent to the game before efunRoleLogout runs. Both steps are
                    // skipped together when mMainActivity is null.
                    mMainActivity.DoCallBack("onLogout", true, "");
                    EfunSDK.getInstance().efunRoleLogout(mMainActivity);
                }
            }
        });
        EfunSDK.getInstance().efunLogout(mMainActivity,entity);
    }

    //渠道SDK退出接口,传递的参数由平台提供。
    private void ReqExit(String para) {
        // Only logs. ExecCmd("ReqExit") ends here without any SDK exit flow.
        ToolActivity.Logger("ReqExit:" + para);

    }

    //渠道SDK退出接口,传递的参数由平台提供。
    private void OnExit(String para) {
        // Only logs. ExecCmd("Exit") ends here.
        ToolActivity.Logger("Exit??" + para);

    }

    //统计接口，按json_type分发上报
    @Override
    public String Report(String para) {
        // Maps json_type to a code in two stages: uploadUpLevel becomes 0, uploadCreateRole 1,
        // uploadEnterServer 2 and uploadEnterGame 3. Any other type leaves handler at -1 and falls
        // to default, doing nothing. The whole para is forwarded, so the chosen handler parses it
        // again for its own fields.
        try {
            JSONObject prop = new JSONObject(para);
            String type = prop.getString("json_type");
            int handler = -1;
            // getString never returns null; a missing json_type throws JSONException before this
            // switch, and that exception's text is returned.
            switch (type) {
                case "uploadEnterServer":
                    handler = 2;
                    break;
                case "uploadCreateRole":
                    handler = 1;
                    break;
                case "uploadEnterGame":
                    handler = 3;
                    break;
                case "uploadUpLevel":
                    handler = 0;
                    break;
            }
            switch (handler) {
                case 0:
                    UploadUpLevel(para);
                    break;
                case 1:
                    UploadCreateRole(para);
                    break;
                case 2:
                    UploadEnterServer(para);
                    break;
                case 3:
                    UploadEnterGame(para);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            // Returns the exception text on failure and an empty string otherwise, so callers tell
            // success from failure by emptiness. Exceptions thrown by the Upload handlers, from
            // parsing or from the SDK calls, also land here.
            return ex.toString();
        }

        return "";
    }

    //渠道SDK其它的通知接口,传递的参数由平台提供
    @Override
    public String ExecCmd(String cmd, String para) {

        // Dispatches every command not covered by the interface methods. Each case returns an
        // empty string whatever the outcome, and unknown command names are ignored silently.
        // Results reach the game only through the DoCallBack events the handlers send, often later
        // from SDK callbacks.
        switch (cmd) {
            case "GetLocalRegionName":
                // 查询商品信息
                getLocalRegionName(para);
                return "";
            case "pfPointLog":
                pfPointLog(para);
                return "";
            case "reqPhoneBind":
                reqPhoneBind(para);
                return "";
            case "Exit":
                OnExit(para);
                return "";
            case "ReqExit":
                ReqExit(para);
                return "";
            case "SwitchLogin":
                SwitchAccount(para);
                return "";
            case "showEfunOpenScan":
                showEfunOpenScan(para);
                return "";
            case "CheckGooglePurchase":
                CheckGooglePurchase(para);
                return "";
            case "ConsumeGooglePurchase":
                ConsumeGooglePurchase(para);
                return "";
            case "VerificationLogin":
                VerificationLogin(para);
                return "";
            case "checkEfunBind":
                checkEfunBind(para);
                return "";
            case "PhoneCaptcha":
                PhoneCaptcha(para);
                return "";
            case "showOpenWebPage":
                showOpenWebPage(para);
                return "";
            case "efunShowPlatform":
                efunShowPlatform(para);
                return "";
            case "efunDestoryPlatform":
                efunDestoryPlatform(para);
                return "";
            case "efunTrackEvent":
                efunTrackEvent(para);
                return "";
            case "ShareImage":// 直接分享图片
                ShareImage(para);
                return "";
            case "BuildPushScheduleLocal":
                BuildPushScheduleLocal(para);
                return "";

            case "PlayAD":
                PlayAD(para);
                return "";
            default:
                return "";
        }
    }
    /**
     * Empty. SDK setup happens in onCreate instead, so calling DoInit has no effect.
     */
    @Override
    public void DoInit() {
    }

    /**
     * Empty. ExecCmd("PlayAD") returns an empty string with no action and no callback.
     */
    public void PlayAD(String para) {
    }

    @Override
    public void onBackPressed() {
        // Forwards the back key to the game as onBackPressed without involving the SDK.
        ToolActivity.Logger("onBackPressed");
        if (mMainActivity != null) {
            mMainActivity.DoCallBack("onBackPressed", true, "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before any other method. It copies the static MainActivity.mMainActivity and
        // MainActivity.mContext, which every SDK call and callback uses, and then runs the SDK's
        // own onCreate with the saved state.
        ToolActivity.Logger("platformSDK_XingJia onCreate:");

        mMainActivity = MainActivity.mMainActivity;
        mMainContext = MainActivity.mContext;
        EfunSDK.getInstance().onCreate(mMainActivity, savedInstanceState);
        
    }

    @Override
    public boolean onKeyDown(int currentKeyCode, KeyEvent event) {
        // Every key, back included, is sent to the game as onKeyClick with its key code as text,
        // e.g. "4" for KeyEvent.KEYCODE_BACK, and is reported as consumed. The method returns
        // false, leaving the key to the Activity, only before onCreate has captured mMainActivity.
        if (mMainActivity != null) {
            mMainActivity.DoCallBack("onKeyClick", true, String.valueOf(currentKeyCode));
            ToolActivity.Logger("Android onKeyDown:" + currentKeyCode);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission, activity-result and new-intent events are passed to the SDK unchanged, so
        // any screen or request the SDK started can receive its result through the host Activity.
        EfunSDK.getInstance().onRequestPermissionsResult(mMainActivity, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EfunSDK.getInstance().onActivityResult(mMainActivity, requestCode, resultCode, data);
    }

    /**
     * Focus and configuration changes are not forwarded to the SDK.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        EfunSDK.getInstance().onNewIntent(mMainActivity, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onStop() {
        // The start, stop, restart, pause and destroy lifecycle events are passed to the SDK in
        // the same order the Activity receives them.
        EfunSDK.getInstance().onStop(mMainActivity);
    }

    @Override
    public void onStart() {
        EfunSDK.getInstance().onStart(mMainActivity);
    }

    @Override
    public void onRestart() {
        EfunSDK.getInstance().onRestart(mMainActivity);
    }

    @Override
    public void onResume() {
        // The pending-order check runs before the SDK's onResume and repeats the last role check
        // recorded by CheckGooglePurchase. On a resume before any such check, it returns without a
        // call.
        CheckGooglePurchase_onResume();
        EfunSDK.getInstance().onResume(mMainActivity);
    }

    @Override
    public void onPause() {
        EfunSDK.getInstance().onPause(mMainActivity);
    }

    @Override
    public void onDestroy() {
        EfunSDK.getInstance().onDestroy(mMainActivity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * 构建角色上报信息，解析失败时抛出异常
     */
    private EfunRoleEntity buildRoleEntity(String para,String type) {
        // The type argument only labels the call site. The whole payload is logged before it is
        // parsed.
        ToolActivity.Logger("get info :" + para);
        try {
            // All fields are required. getInt accepts a number or numeric text, so json_viplevel 3
            // and "3" both work, while a missing key throws.
            JSONObject obj = new JSONObject(para);



            int viplevel = obj.getInt("json_viplevel");

            String roleId = obj.getString("json_roleid");
            String rolename = obj.getString("json_rolename");
            int level = obj.getInt("json_level");     // level为等级

            String sid = obj.getString("json_sid");
            String sname = obj.getString("json_sname");
            String createtime = obj.getString("json_createtime");
            String fight = obj.getString("json_fight");

            int sex = obj.getInt("json_sex");
            String yb = obj.getString("json_yb");
            String xianmengname = obj.getString("json_xianmengname");

            String xianmengId = obj.getString("json_xianmengId");

            // An empty Bundle is attached as extra info, so no extra fields are sent with the
            // role.
            Bundle bundle = new Bundle();

            // Argument order is user, server id, server name, role id, role name, level.
            // json_level is turned into text, e.g. 45 becomes "45".
            EfunRoleEntity roleEntity = new EfunRoleEntity(userId, sid, sname, roleId, rolename, String.valueOf(level));
            // Party id and name come from json_xianmengId and json_xianmengname, and the last two
            // party slots are empty strings.
            roleEntity.setPartyInfo(xianmengId, xianmengname, "", "");
            // The setters below parse json_createtime with Long.parseLong and json_yb with
            // Integer.parseInt. Text that is not plain digits, or that overflows, such as a
            // json_yb of "3000000000", throws NumberFormatException, and the catch rethrows it.
            // Level-up time is always sent as 0.
            roleEntity.setVipLevel(String.valueOf(viplevel));
            //角色的创建时间，时间戳
            roleEntity.setRoleCreateTime(Long.parseLong(createtime));
            //角色的升级时间
            roleEntity.setRoleLevelUpTime(0);
            //角色拥有的钻石数
            roleEntity.setMoneyNum(Integer.parseInt(yb));
            //角色的总战力
            roleEntity.setPower(fight);
            //额外信息
            roleEntity.addExtraInfo(bundle);

            // Sets the same level text again, after the constructor already received it.
            roleEntity.setRoleLevel(String.valueOf(level));
            return roleEntity;

        } catch (Exception e) {
            // Any failure, whether in JSON or number parsing, is logged and thrown on, so Report
            // returns its text instead of sending no role.
            ToolActivity.Logger("get info decode fail :" + e.toString());
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 用户行为上报
     */
    public void pfPointLog(String para) {
        // The EventCode text is passed to efunPerformanceAnalysis as it is. A missing key is
        // logged, and nothing is sent.
        try {
            JSONObject obj = new JSONObject(para);
            String eventCode = obj.getString("EventCode");
            EfunSDK.getInstance().efunPerformanceAnalysis(mMainActivity, eventCode);
            ToolActivity.Logger("pfPointLog :" + eventCode);
        } catch (Exception e) {
            ToolActivity.Logger("pointlog fail :" + e.toString());
        }
    }


    /**
     * 查询商品信息并回调给游戏
     */
    public void getLocalRegionName(String para) {
        //获取商品信息后上报
        try {
            // Queries details for one Google product. The id from product_android_id is wrapped as
            // a single-element list, which the callback iterates.
            JSONObject obj = new JSONObject(para);
            String productId = obj.getString("product_android_id");// 商品id
            ToolActivity.Logger("productId1 :" + productId);
            List<String> productIds = Arrays.asList(productId);

            EfunQueryProductDetailEntity queryProductDetailEntity = new EfunQueryProductDetailEntity(EfunPayType.PAY_GOOGLE, productIds, new EfunQueryProductInfoCallback() {
                @Override
                public void success(Map<String, EfunProductInfoEntity> map) {
                    // One JSONObject is shared across the loop, and its keys are overwritten for
                    // each product. With the single id queried here, the loop sends at most one
                    // onGetLocalRegionName event.
                    JSONObject obj = new JSONObject();
                    ToolActivity.Logger("efunPayProductsInfoWithIDs success :");
                    // 查询商品信息
                    for (String id : productIds) {
                        // Ids missing from the result map are skipped, so an unknown product id
                        // yields no callback at all.
                        EfunProductInfoEntity entity = map.get(id);
                        if (entity != null) {
                            String productId = entity.getProductId();              //商品在Android端Id
                            String priceType = entity.getPriceType();               //商品在Android端类型
                            String price = entity.getPrice();                     //商品在Android端价格
                            String title = entity.getProductName();                          //商品名称
                            String description = entity.getProductDesc();                   //商品描述


                            long priceAmountMicros = entity.getMicrosPrice();
                            String priceCurrencyCode = entity.getCurrency();               //商品货币代码

                            try {
                                obj.put("productId", productId);
                                obj.put("priceType", priceType);
                                obj.put("price", price);
                                obj.put("productName", title);
                                obj.put("description", description);
                                // The micro-unit price goes into the payload as a JSON number,
                                // while price stays the formatted text returned by the SDK.
                                obj.put("priceAmountMicros", priceAmountMicros);
                                obj.put("priceCurrencyCode", priceCurrencyCode);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            if (mMainActivity != null) {
                                mMainActivity.DoCallBack("onGetLocalRegionName", true, obj.toString());
                            }

                            Log.i("efun", "查询品项信息： " + productId + " " + priceType + " " + price + " " + title + " " + description + " " + priceAmountMicros + " " + priceCurrencyCode);
                        }
                    }
                }

                @Override
                public void failed(String message) {
                    // A failed query is only logged, and the game receives no onGetLocalRegionName
                    // event.
                    ToolActivity.Logger("getLocalRegionName :failed" + message);
                }
            });
            ToolActivity.Logger("efunPayProductsInfoWithIDs :");
            EfunSDK.getInstance().efunPayProductsInfoWithIDs(mMainActivity, queryProductDetailEntity);
        } catch (Exception e) {
            ToolActivity.Logger("efunPayProductsInfoWithIDs fail :" + e.toString());
        }
    }

    public void efunShowPlatform(String para) {
        // The payload is logged before parsing. Any missing field is caught below, so the platform
        // view simply does not open.
        ToolActivity.Logger("efunShowPlatform :" + para);
        try {
            JSONObject obj = new JSONObject(para);
            String json_sid = obj.getString("json_sid");        //　服务器ID
            String json_roleid = obj.getString("json_roleid");  //角色ID
            String json_level = obj.getString("json_level");  //角色等级
            String json_rolename = obj.getString("json_rolename");  //角色名称
            String channel = obj.getString("json_channel");    // 游戏渠道

            // The constructor takes the role name before the level, unlike the order the fields
            // were read. The user comes from userId, not from para.
            EfunPlatformEntity entity = new EfunPlatformEntity(userId, json_sid, json_roleid, json_rolename, json_level, channel);
            EfunSDK.getInstance().efunShowPlatform(mMainActivity, entity);
        }catch (Exception e){
            // Failures are only logged, and the game gets no event.
            ToolActivity.Logger("efunShowPlatformfail :" + e.toString());
        }
    }

    public void efunDestoryPlatform(String para) {
        // para is only logged. The SDK call takes no role data.
        ToolActivity.Logger("efunDestoryPlatform :" + para);
        EfunSDK.getInstance().efunDestoryPlatform(mMainActivity);
    }

    public void checkEfunBind(String para) {
        // Asks the SDK for the binding state of the current user and role. The answer arrives
        // later in onBindResult.
        ToolActivity.Logger("checkEfunBind :" + para);
        try {
            JSONObject obj = new JSONObject(para);
            String json_sid = obj.getString("json_sid");        //　服务器ID
            String json_roleid = obj.getString("json_roleid");  //角色ID
            EfunBindEntity bindEntity = new EfunBindEntity.Builder()
                    .bindType(EfunBindEntity.EfunBindingType.CHECK_PHONE_BINDING_STATE)
                    .userId(userId)
                    .roleInfo(json_roleid, json_sid)
                    .bindCallback(new EfunBindResultCallback() {
                        @Override
                        public void onBindResult(EfunBindResultEntity entity) {
                            // Only code 1 is reported; every other code sends nothing to the game.
                            // The three flags are the strings "true" or "false", not JSON
                            // booleans, e.g.
                            // {"isBindAccount":"true","isBindPhone":"false","isBindThirdPlatform":"false"}.
                            if (entity.getCode() == 1) {    // success
                                JSONObject bindInfo = new JSONObject();
                                try {
                                    // 邮箱是否绑定
                                    if (entity.isBindAccount()) {
                                        bindInfo.put("isBindAccount", "true");
                                    } else {
                                        bindInfo.put("isBindAccount", "false");
                                    }// 手机是否绑定
                                    if (entity.isBindPhone()) {
                                        bindInfo.put("isBindPhone", "true");
                                    } else {
                                        bindInfo.put("isBindPhone", "false");
                                    }// 第三方是否绑定
                                    if (entity.isBindThirdPlatform()) {
                                        bindInfo.put("isBindThirdPlatform", "true");
                                    } else {
                                        bindInfo.put("isBindThirdPlatform", "false");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (mMainActivity != null) {
                                    mMainActivity.DoCallBack("onEfunBindInfo", true, bindInfo.toString());
                                }
                            }
                        }
                    })
                    .build();
            EfunSDK.getInstance().efunBind(mMainActivity, bindEntity);
        }catch (Exception e){
            ToolActivity.Logger("efunShowPlatformfail :" + e.toString());
        }
    }

    public void PhoneCaptcha(String para) {
        // This is the first step of phone binding: it requests a verification code for
        // json_phoneNumber. reqPhoneBind later sends the code the user received, using the same
        // role and server.
        ToolActivity.Logger("PhoneCaptcha :" + para);
        try {
            JSONObject obj = new JSONObject(para);
            String json_sid = obj.getString("json_sid");        //　服务器ID
            String json_roleid = obj.getString("json_roleid");  //角色ID
            String json_phoneNumber = obj.getString("json_phoneNumber");
            EfunBindEntity bindEntity = new EfunBindEntity.Builder()
                    //type
                    .bindType(EfunBindEntity.EfunBindingType.GET_VERIFY_CODE_BY_PHONE)
                    //userId
                    .userId(userId)
                    // number
                    .phone(json_phoneNumber)
                    // roleInfo
                    .roleInfo(json_roleid, json_sid)
                    // callback
                    .bindCallback(new EfunBindResultCallback() {
                        @Override
                        public void onBindResult(EfunBindResultEntity entity) {
                            // Code 1 sends onPhoneCaptcha true with an empty payload, and code 2
                            // sends false with the SDK message. Any other code sends nothing, so
                            // the game must not assume a reply.
                            if (entity.getCode() == 1) { //获取验证码成功
                                ToolActivity.Logger("PhoneCaptchaSUCCESS :" + entity.getMsg());
                                if (mMainActivity != null) {
                                    mMainActivity.DoCallBack("onPhoneCaptcha", true, "");
                                }

                            } else if (entity.getCode() == 2) {
                                if (mMainActivity != null) {
                                    mMainActivity.DoCallBack("onPhoneCaptcha", false, entity.getMsg());
                                }

                                // 失败信息通过entity.getMsg()获取
                                ToolActivity.Logger("PhoneCaptchafail :" + entity.getMsg());
                            }
                        }
                    })
                    .build();
            EfunSDK.getInstance().efunBind(mMainActivity, bindEntity);
        }catch (Exception e){
            ToolActivity.Logger("PhoneCaptchafail :" + e.toString());
        }
    }

    public void reqPhoneBind(String para) {
        // This is the second step of phone binding. It sends the phone and the code from
        // json_captchaCode with type BIND_PHONE_WITH_CP_UI for the current user and role.
        ToolActivity.Logger("reqPhoneBind :" + para);
        try {
            JSONObject obj = new JSONObject(para);
            String json_sid = obj.getString("json_sid");        //　服务器ID
            String json_roleid = obj.getString("json_roleid");  //角色ID
            EfunBindEntity.EfunBindingType type = EfunBindEntity.EfunBindingType.BIND_PHONE_WITH_CP_UI;
            String json_phoneNumber = obj.getString("json_phoneNumber");
            String json_captchaCode = obj.getString("json_captchaCode");

            EfunBindEntity bindEntity = new EfunBindEntity.Builder()
                    // type
                    .bindType(type)
                    // number
                    .phone(json_phoneNumber)
                    //验证码
                    .verifyCode(json_captchaCode)
                    //userId
                    .userId(userId)
                    //roleInfo
                    .roleInfo(json_roleid, json_sid)
                    // callback
                    .bindCallback(new EfunBindResultCallback() {
                        @Override
                        public void onBindResult(EfunBindResultEntity entity) {
                            // Code 1 sends onReqPhoneBind true with an empty payload, and code 2
                            // sends false with the SDK message. Other codes produce no event.
                            if (entity.getCode() == 1) {//绑定手机成功
                                if (mMainActivity != null) {
                                    mMainActivity.DoCallBack("onReqPhoneBind", true, "");
                                }

                            } else if (entity.getCode() == 2) {//绑定手机失败
                                if (mMainActivity != null) {
                                    mMainActivity.DoCallBack("onReqPhoneBind", false, entity.getMsg());
                                }

                            }
                        }
                    })
                    .build();
            EfunSDK.getInstance().efunBind(mMainActivity, bindEntity);
        }catch (Exception e){
            ToolActivity.Logger("reqPhoneBindfail :" + e.toString());
        }
    }

    public void showEfunOpenScan(String para) {
        // para is only logged. The scan result entity is not forwarded; the game learns only
        // success or failure through onShowEfunOpenScan, always with an empty payload.
        ToolActivity.Logger("showEfunOpenScan :" + para);
        try {
            EfunScanEntity entity = new EfunScanEntity(new OnScanCallback() {
                @Override
                public void onSuccess(EfunScanResultEntity scanResultEntity) {
                    // success
                    if (mMainActivity != null) {
                        mMainActivity.DoCallBack("onShowEfunOpenScan", true, "");
                    }
                }

                @Override
                public void onFailed() {
                    if (mMainActivity != null) {
                        mMainActivity.DoCallBack("onShowEfunOpenScan", false, "");
                    }
                }
            });
            EfunSDK.getInstance().efunOpenScan(mMainActivity, entity);
        }catch (Exception e){
            ToolActivity.Logger("reqEfunOpenScanfail :" + e.toString());
        }
    }

    public void showOpenWebPage(String para) {
        try {
            // Opens the app-comment web page built from role id, role name, server id and level.
            // When the SDK invokes the lambda, the game gets onShowOpenWebPage true with an empty
            // payload.
            ToolActivity.Logger("showOpenWebPage :");
            JSONObject obj = new JSONObject(para);
            String json_sid = obj.getString("json_sid");        //　服务器ID
            String json_roleid = obj.getString("json_roleid");  //角色ID
            String json_sname = obj.getString("json_sname");  //服务器名称
            String json_level = obj.getString("json_level");  //角色等级
            String json_rolename = obj.getString("json_rolename");  //角色名称

            EfunWebPageEntity webPageEntity = EfunWebPageEntity.getAppCommentEntity(json_roleid, json_rolename, json_sid, json_level, () -> {
                // 这里为EfunWebPageEntity回调
                if (mMainActivity != null) {
                    mMainActivity.DoCallBack("onShowOpenWebPage", true, "");
                }
            });
            EfunSDK.getInstance().efunOpenWebPage(mMainActivity, webPageEntity);

        }catch (Exception e){
            ToolActivity.Logger("efunTrackEventfail :" + e.toString());
        }
    }

    private void efunTrackEvent(String para) {
        // Sends a named tracking event carrying userId, role and server info. json_roleid and
        // json_level fill the first and third slots of setRoleInfo, and an empty Bundle is the
        // extra data.
        ToolActivity.Logger("efunTrackEvent :" + para);
        try {
            JSONObject obj = new JSONObject(para);
            String json_sid = obj.getString("json_sid");        //　服务器ID
            String json_roleid = obj.getString("json_roleid");  //角色ID
            String json_sname = obj.getString("json_sname");  //服务器名称
            String json_level = obj.getString("json_level");  //角色等级
            String json_rolename = obj.getString("json_rolename");  //角色名称
            String json_eventName = obj.getString("json_eventName");  //事件名称
            Bundle bundle = new Bundle();
            EfunTrackingEventEntity trackingEventEntity = new EfunTrackingEventEntity
                    .TrackingEventBuilder(json_eventName)//事件名称
                    .setUserId(userId)
                    .setRoleInfo(json_roleid, json_rolename, json_level)
                    .setServerInfo(json_sid, json_sname)
                    .setExtraData(bundle)
                    .build();
            EfunSDK.getInstance().efunTrackEvent(mMainActivity, trackingEventEntity);
        }catch (Exception e){
            ToolActivity.Logger("efunTrackEventfail :" + e.toString());
        }
    }

    /**
     * 本地图片分享(line / fb / Discord)
     */
    private void ShareImage(String para) {
        // Shares a local image file to one target chosen by platform. The value must be exactly
        // "line", "fb" or "Discord", compared case-sensitively. Any other value still decodes the
        // image but shares nothing and reports nothing.
        ToolActivity.Logger("ShareImage :" + para);
        try {
            String url = "https://www.google.com.hk/";
            String shareDescription = "shareDescription";

            JSONObject obj = new JSONObject(para);

            String shareType = obj.getString("shareType");
            String platform = obj.getString("platform");
            String path = obj.getString("path");
            Bitmap bitmap = null;
            // An empty path fails fast with onShareImage false and the message "params is null".
            if(path.equals("")) {
                if (mMainActivity != null) {
                    mMainActivity.DoCallBack("onShareImage", false, "params is null");
                }
                return;
            }
            File file = new File(path);
            // A missing file or an undecodable image leaves bitmap null. That case reports
            // onShareImage false with the path, e.g. "decodeFile error:/sdcard/a.png".
            if (file.exists()) {
                 bitmap = BitmapFactory.decodeFile(path);
            }
            if(bitmap == null){
                if (mMainActivity != null) {
                    mMainActivity.DoCallBack("onShareImage", false, String.format("decodeFile error:%s",path));
                }
                return;
            }
            ToolActivity.Logger("ShareImage11 :"+(platform == "line"));
            if(platform.equals("line")){
                // The Line share sends the fixed url and description above together with the
                // bitmap. Success sends onShareImage true, and failure sends nothing, so the game
                // never gets a false result from the share itself.
                EfunShareEntity shareEntity = EfunLineShare.getLineShareEntity(url, shareDescription, bitmap, new EfunShareCallback() {
                    @Override
                    public void onShareSuccess(Bundle bundle) {
                        if (mMainActivity != null) {
                            mMainActivity.DoCallBack("onShareImage", true, "");
                        }
                    }

                    @Override
                    public void onShareFail(Bundle bundle) {
                        // 　分享失败

                    }
                });
                ToolActivity.Logger("ShareImage112 :");
                EfunSDK.getInstance().efunShare(mMainActivity, shareEntity);

            }else{
                ToolActivity.Logger("ShareImage113 :");
                if(platform.equals("fb")){

                    // Facebook takes an array of bitmaps, here holding only the decoded image. Its
                    // success and failure handling matches the Line branch.
                    EfunShareEntity shareEntity = EfunFacebookShare.getFBLocalPicShareEntity(new Bitmap[]{bitmap}, new EfunShareCallback() {
                        @Override
                        public void onShareSuccess(Bundle bundle) {
                            if (mMainActivity != null) {
                                mMainActivity.DoCallBack("onShareImage", true, "");
                            }
                        }

                        @Override
                        public void onShareFail(Bundle bundle) {
                            // 　分享失败

                        }
                    });
                    ToolActivity.Logger("ShareImage114 :");
                    EfunSDK.getInstance().efunShare(mMainActivity, shareEntity);
                }else{
                    if(platform.equals("Discord")){
                        ToolActivity.Logger("ShareImage115 :");
                        // Discord shares only the bitmap, with no url or description. Failure
                        // again sends nothing.
                        EfunShareEntity shareEntity = EfunDiscordShare.getDiscordImageShareEntity(bitmap, new EfunShareCallback() {
                            @Override
                            public void onShareSuccess(Bundle bundle) {
                                if (mMainActivity != null) {
                                    mMainActivity.DoCallBack("onShareImage", true, "");
                                }
                            }

                            @Override
                            public void onShareFail(Bundle bundle) {
                                // 　分享失败
                            }
                        });
                        ToolActivity.Logger("ShareImage116 :");
                        EfunSDK.getInstance().efunShare(mMainActivity, shareEntity);
                    }
                }

            }
        }catch (Exception e){
            // Parse failures and exceptions thrown by the SDK are logged only, and no onShareImage
            // event is sent.
            ToolActivity.Logger("ShareImage decode fail :" + e.toString());
        }


    }
    /**
     * 推送通知
     */
    public void BuildPushScheduleLocal(String para){
        // Schedules a local notification. setKey takes the delay field, setTitle and setBody take
        // Title and Body, and setWaitTime takes Time. Time must be numeric; getInt truncates a
        // fractional value such as 30.5 to 30, and a missing key is logged with nothing scheduled.
        ToolActivity.Logger("ShareImage :" + para);
        try{


            JSONObject obj = new JSONObject(para);

            String key = obj.getString("delay");
            String title = obj.getString("Title");
            String body = obj.getString("Body");
            int waitTime = obj.getInt("Time");
            // key    ：本地推送唯一标识
            // title ：推送标题
            // body ：推送内容
            // waittime：推送时间
            EfunPushEntity efunPushEntity = new EfunPushEntity
                    .BuildPushScheduleLocal()
                    .setKey(key)
                    .setTitle(title)
                    .setBody(body)
                    .setWaitTime(waitTime)
                    .build();
            EfunSDK.getInstance().efunPushScheduleLocal(mMainActivity, efunPushEntity);
        }catch (Exception e){
            ToolActivity.Logger("BuildPushScheduleLocal fail :" + e.toString());
        }

    }


    // 用上次保存的角色信息重新查询待消耗订单
    public void CheckGooglePurchase_onResume() {



        // Nothing runs until CheckGooglePurchase has stored a server id. The null test also covers
        // these public fields being set from outside.
        if(_serverCode == null || _serverCode.isEmpty()){
            return;
        }

        // Uses the saved role snapshot rather than fresh game data, so a role change without a new
        // CheckGooglePurchase call still checks the previous role.
        EfunCheckPromoOrdersEntity entity = new EfunCheckPromoOrdersEntity( userId, _serverCode, _roleId, _roleName, _roleLevel, PromoType.REDEEM, new EfunCheckPromoCallback() {
            @Override
            public void onCheckFinish(CheckPromoCallback.CheckPromoResult checkPromoResult, List<String> list) {
                // Payload codes are "0" for pending orders (flag true), "1" for none, "2" for a
                // failed query and "4" from onFail. Any other result sends nothing.
                // CheckGooglePurchase repeats this mapping, so the two must change together.
                switch (checkPromoResult) {
                    case query_success: {  //有待消耗订单


                        if (mMainActivity != null) {
                            mMainActivity.DoCallBack("onCheckGooglePurchase", true, "0");
                        }

                    }
                    break;
                    case no_order: {  //没有待消耗订单
                        if (mMainActivity != null) {
                            mMainActivity.DoCallBack("onCheckGooglePurchase", false, "1");
                        }

                    }
                    break;
                    case query_failed: {//调用失败

                        if (mMainActivity != null) {
                            mMainActivity.DoCallBack("onCheckGooglePurchase", false, "2");
                        }

                    }
                    break;
                    default: {//其他原因

                    }
                    break;
                }
            }

            public void onFail(String s) {

                if (mMainActivity != null) {
                    mMainActivity.DoCallBack("onCheckGooglePurchase", false, "4");
                }

            }


        });
        EfunSDK.getInstance().checkGooglePromoPurchase(mMainActivity, entity);
    }

    public void CheckGooglePurchase(String para) {
        try {

            // All five fields are read before any is saved, so a missing field throws first and
            // leaves the previous snapshot intact.
            ToolActivity.Logger("checkGooglePurchase :" + para);

            JSONObject obj = new JSONObject(para);
            String json_sid = obj.getString("json_sid");        //　服务器ID
            String json_roleid = obj.getString("json_roleid");  //角色ID
            String json_sname = obj.getString("json_sname");  //服务器名称
            String json_level = obj.getString("json_level");  //角色等级
            String json_rolename = obj.getString("json_rolename");  //角色名称

            // The snapshot is saved before the SDK call, so even if this check fails, the next
            // onResume repeats it for this role.
            _serverCode = json_sid;
            _roleId = json_roleid;
            _serverName = json_sname;
            _roleLevel = json_level;
            _roleName = json_rolename;


            // The order list passed to onCheckFinish is not forwarded; the game receives only the
            // code, and must call ConsumeGooglePurchase to act on pending orders.
            EfunCheckPromoOrdersEntity entity = new EfunCheckPromoOrdersEntity(userId, json_sid, json_roleid, json_rolename, json_level, PromoType.REDEEM, new EfunCheckPromoCallback() {
                @Override
                public void onCheckFinish(CheckPromoCallback.CheckPromoResult checkPromoResult, List<String> list) {
                    switch (checkPromoResult) {
                        case query_success: {  //有待消耗订单


                            if (mMainActivity != null) {
                                mMainActivity.DoCallBack("onCheckGooglePurchase", true, "0");
                            }

                        }
                        break;
                        case no_order: {  //没有待消耗订单
                            if (mMainActivity != null) {
                                mMainActivity.DoCallBack("onCheckGooglePurchase", false, "1");
                            }

                        }
                        break;
                        case query_failed: {//调用失败

                            if (mMainActivity != null) {
                                mMainActivity.DoCallBack("onCheckGooglePurchase", false, "2");
                            }

                        }
                        break;
                        default: {//其他原因

                        }
                        break;
                    }
                }

                public void onFail(String s) {

                    if (mMainActivity != null) {
                        mMainActivity.DoCallBack("onCheckGooglePurchase", false, "4");
                    }

                }


            });
            EfunSDK.getInstance().checkGooglePromoPurchase(mMainActivity, entity);
        } catch (Exception e) {
            ToolActivity.Logger("checkGooglePurchaseFail :" + e.toString());
        }
    }

    public void ConsumeGooglePurchase(String para) {

        try {
            // Consumes pending REDEEM promo orders for the role given in para. It neither reads
            // nor updates the saved snapshot used on resume.
            ToolActivity.Logger("ConsumeGooglePurchase :" + para);

            JSONObject obj = new JSONObject(para);
            String json_sid = obj.getString("json_sid");        //　服务器ID
            String json_roleid = obj.getString("json_roleid");  //角色ID
            String json_sname = obj.getString("json_sname");  //服务器名称
            String json_level = obj.getString("json_level");  //角色等级
            String json_rolename = obj.getString("json_rolename");  //角色名称
            EfunConsumePromoOrdersEntity entity = new EfunConsumePromoOrdersEntity(userId, json_sid, json_roleid, json_rolename, json_level, PromoType.REDEEM, new EfunConsumePromoCallback() {
                @Override
                public void onConsumeFinish(ConsumePromoCallback.ConsumePromoResult consumePromoResult, List<String> list) {
                    //判断消耗结果 通过 ConsumePromoResult来判断 具体如下
                    //consume_success 消耗成功
                    //consume_failed 消耗失败

                    switch (consumePromoResult) {
                        case consume_success: {//消耗成功
                            if (mMainActivity != null) {
                                mMainActivity.DoCallBack("onConsumeGooglePurchase", true, "0");
                            }


                        }
                        break;
                        case consume_failed: {//消耗失败

                            if (mMainActivity != null) {
                                mMainActivity.DoCallBack("onConsumeGooglePurchase", false, "1");
                            }
                        }


                        break;
                        default: {//其他原因

                        }

                        break;

                    }
                }


                public void onFail(String s) {
                    if (mMainActivity != null) {
                        mMainActivity.DoCallBack("onConsumeGooglePurchase", false, "4");
                    }

                }


            });
            EfunSDK.getInstance().consumeGooglePromoPurchase(mMainActivity, entity);
        } catch (Exception e) {
            // Parse failures are only logged, and no onConsumeGooglePurchase event is sent.
            ToolActivity.Logger("onConsumeGooglePurchaseFail :" + e.toString());
        }

    }
}
