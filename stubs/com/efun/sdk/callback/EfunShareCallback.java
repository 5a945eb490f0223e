/* Stand-in for the platform SDK's share callback, written from its caller; not the SDK's own code. */
package com.efun.sdk.callback;

import android.os.Bundle;

public interface EfunShareCallback {
    void onShareSuccess(Bundle bundle);

    void onShareFail(Bundle bundle);
}
