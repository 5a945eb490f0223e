/* Stand-in for the platform SDK's promo order check callback, written from its caller; not the SDK's own code. */
package com.efun.googlepay.callback;

import java.util.List;

public interface CheckPromoCallback {
    enum CheckPromoResult { query_success, no_order, query_failed }

    void onCheckFinish(CheckPromoResult result, List<String> orders);
}
