/*
 * Builds the web address for a top-up or customer-service page and opens it in a Chrome Custom
 * Tab. openOutSideWeb calls getTopUpUrl, which picks one of four paths from the bean's login and
 * top-up flags. Each path combines a region domain from getDomain, a region-specific path, and
 * query parameters from the device config. When the user is not logged in, the bean's user and
 * role data are added as well. The singleton holds no state, so every call rebuilds the URL from
 * the current config.
 */
package com.dalvevo.common.feature.topup;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

import com.dalvevo.core.helper.NetHelper;
import com.dalvevo.util.ConfigUtil;
import com.dalvevo.util.DeviceUtil;
import com.dalvevo.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class TopUpManager {
    private static final String TAG = "TopUpManager";
    private static final String BASE_METHOD = "/enter/login";
    private static final String BASE_METHOD_PAY = "/login-redirect.html";
    private static final String BASE_METHOD_CS = "/customer/customerHuman";
    private static final String REDIRECT = "/recharge/refund?type=sdk";

    /**
     * Lazy holder: the instance is created on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    public static TopUpManager getInstance() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {
        static final TopUpManager instance = new TopUpManager();
    }

    /**
     * 获取H5充值链接
     *
     * @param activity  上下文
     * @param bean      参数
     */
    public void openOutSideWeb(Context activity, TopUpBean bean) {
        LogUtil.i(TAG, "getTpUrl: called!");
        String url = getTopUpUrl(activity, bean);
        LogUtil.i(TAG, "url: " + url);
        // An empty URL comes from a null context or bean, and nothing is opened in that case.
        if (TextUtils.isEmpty(url)) {
            LogUtil.w(TAG, "url isEmpty!");
            return;
        }
        // URL bar hiding lets the tab's address bar scroll away as the page scrolls.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().setUrlBarHidingEnabled(true).build();
        customTabsIntent.launchUrl(activity, Uri.parse(url));
    }

    private String getTopUpUrl(Context context, TopUpBean bean) {
        LogUtil.i(TAG, "getTpUrl: called!");
        if (context == null || bean == null) {
            LogUtil.w(TAG, "params is null!");
            return "";
        }
        boolean isLogin = bean.isLogin();
        boolean isTopUp = bean.isGoToTopUp();
        // Logged in, the pay URL carries only device parameters plus from. Logged out, the user
        // and role parameters are merged in and the target goes in redirectUrl instead. gameCode,
        // language and fromType appear in both maps with the same values, so putAll leaves them as
        // they were.
        if (isLogin) {
            if (isTopUp) {//充值有登陆态
                String baseUrl = getBasePayUrl(context, true);
                HashMap<String, String> params = getBasePayParams(context);
                params.put("from", REDIRECT);
                return baseUrl + "?" + NetHelper.map2String(params);
            } else {//客服有登陆态
                String baseUrl = getBaseCsUrl(context, true);
                // No parameters are added here; for KR and COC the path itself already carries
                // fromType=app.
                return baseUrl;
            }

        } else {
            if (isTopUp) {//充值无登陆态
                String basePayUrl = getBasePayUrl(context, false);
                HashMap<String, String> baseParams = getBasePayParams(context);
                baseParams.putAll(getBaseParams(context, bean));
                baseParams.put("redirectUrl", REDIRECT);
                return basePayUrl + "?" + NetHelper.map2String(baseParams);
            } else {//客服无登陆态
                String baseCsUrl = getBaseCsUrl(context, false);
                // Joined with & because the logged-out CS base already ends in ?redirectUrl=. For
                // example, the default region gives domain +
                // /login-redirect.html?redirectUrl=%2Fcustomer%2FcustomerHuman&userId=...
                return baseCsUrl + "&" + NetHelper.map2String(getBaseParams(context, bean));
            }
        }
    }

    /**
     * User, role, server, sign and timestamp come from the bean as given; gameCode and language
     * come from config.
     */
    private HashMap<String, String> getBaseParams(Context context, TopUpBean entity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", entity.getUserId());
        map.put("roleId", entity.getRoleId());
        map.put("roleName", entity.getRoleName());
        map.put("roleLevel", entity.getRoleLevel());
        map.put("serverCode", entity.getServerCode());
        map.put("serverName", entity.getServerName());
        map.put("sign", entity.getSign());
        map.put("timestamp", entity.getTimestamp());
        map.put("gameCode", ConfigUtil.getGameCode(context));
        map.put("language", ConfigUtil.getSdkLanguage(context));
        map.put("fromType", "app");

        return map;
    }

    /**
     * Device-level parameters shared by both top-up paths. eid is the device UUID, and NetHelper
     * adds the advertising id.
     */
    private HashMap<String, String> getBasePayParams(Context context) {
        HashMap<String, String> map = new HashMap<>();
        NetHelper.putAdvertisingId(context, map);
        map.put("source", "SDK-REFUND");
        map.put("deviceSource", "android");
        map.put("payFrom", "android");
        map.put("eid", DeviceUtil.getUUID(context));
        map.put("gameCode", ConfigUtil.getGameCode(context));
        map.put("language", ConfigUtil.getSdkLanguage(context));

        map.put("fromType", "app");
        return map;
    }

    /**
     * Logged in, KR and COC use /login and other regions use /enter/login. Logged out, every
     * region uses /login-redirect.html.
     */
    private String getBasePayUrl(Context context, boolean isLogin) {
        String region = ConfigUtil.getRegion(context);
        String baseUrl = getDomain(region);
        // 登录的充值路径/enter/login, 没有登录的充值路径/login-redirect.html
        if (isLogin) {
            if ("KR".equals(region) || "COC".equals(region)) {
                baseUrl += "/login";
            } else {
                baseUrl += BASE_METHOD;
            }
        } else {
            baseUrl += BASE_METHOD_PAY;
        }
        return baseUrl;
    }

    /**
     * KR/COC and TW/QTW have their own CS paths, and every other region uses
     * /customer/customerHuman. Logged out, the path is wrapped as
     * /login-redirect.html?redirectUrl=<encoded path> so the site can return there after login.
     */
    private String getBaseCsUrl(Context context, boolean isLogin) {
        String region = ConfigUtil.getRegion(context);
        String baseUrl = getDomain(region);
        switch (region) {
            case "KR":
            case "COC":
                if (isLogin) {
                    baseUrl += "/supportCenter/customer/customerService?fromType=app";
                } else {
                    baseUrl += BASE_METHOD_PAY + getRedirectUrl("/supportCenter/customer/customerService");
                }
                break;
            case "TW":
            case "QTW":
                if (isLogin) {
                    baseUrl += "/customer/questions";
                } else {
                    baseUrl += BASE_METHOD_PAY + getRedirectUrl("/customer/questions");
                }
                break;
            default: //其他站点路径是相同的，登录时路径为“/customer/customerHuman”没有登录为“/login-redirect.html?redirectUrl=登录后的URL”
                if (isLogin) {
                    baseUrl += BASE_METHOD_CS;
                } else {
                    baseUrl += BASE_METHOD_PAY + getRedirectUrl(BASE_METHOD_CS);
                }
                break;
        }
        return baseUrl;
    }
    /**
     * Regions not listed get the default domain. KR and COC share paths in the other methods but
     * resolve to different hosts here.
     */
    private String getDomain(String region) {
        String baseUrl;
        switch (region) {
            case "JP":
                baseUrl = "https://m.jp.example";
                break;
            case "KR":
                baseUrl = "https://www.kr.example";
                break;
            case "TW":
            case "QTW":
                baseUrl = "https://www.tw.example";
                break;
            case "COC":
                baseUrl = "https://www.coc.example";
                break;
            case "GL":
                baseUrl = "https://m.gl.example";
                break;
            case "QJP":
                baseUrl = "https://m.qjp.example";
                break;
            case "QRU":
                baseUrl = "https://m.ru.example";
                break;
            default:
                baseUrl = "https://m.en.example";
                break;
        }
        return baseUrl;
    }

    /**
     * Encodes the path so its slashes survive as a query value; for example, /customer/questions
     * becomes %2Fcustomer%2Fquestions.
     */
    private String getRedirectUrl(String url) {
        return "?redirectUrl=" + encodeUrl(url);
    }

    private String encodeUrl(String url) {
        try {
            // UTF-8 is always supported in Java, so the empty-string fallback is not reached in
            // practice.
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
