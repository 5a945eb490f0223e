/* Stand-in for the platform SDK's promo order check callback, written from its caller; not the SDK's own code. */
package com.efun.sdk.callback;

import com.efun.googlepay.callback.CheckPromoCallback;

public interface EfunCheckPromoCallback extends CheckPromoCallback {
}
