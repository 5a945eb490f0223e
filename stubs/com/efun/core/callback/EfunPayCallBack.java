/* Stand-in for the platform SDK's payment callback, written from its caller; not the SDK's own code. */
package com.efun.core.callback;

import android.os.Bundle;

public interface EfunPayCallBack {
    void onPaySuccess(Bundle bundle);

    void onPayFailure(Bundle bundle);
}
