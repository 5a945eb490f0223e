/* Stand-in for the platform SDK's promo order consume callback, written from its caller; not the SDK's own code. */
package com.efun.googlepay.callback;

import java.util.List;

public interface ConsumePromoCallback {
    enum ConsumePromoResult { consume_success, consume_failed }

    void onConsumeFinish(ConsumePromoResult result, List<String> orders);
}
