/* Stand-in for the platform SDK's promo order consume callback, written from its caller; not the SDK's own code. */
package com.efun.sdk.callback;

import com.efun.googlepay.callback.ConsumePromoCallback;

public interface EfunConsumePromoCallback extends ConsumePromoCallback {
}
