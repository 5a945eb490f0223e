package com.efun.sdk.entrance;

/** Test-side switch for the billing stand-in's paid state. */
public final class BillingSwitch {
    public static void setPaid(boolean paid) {
        EfunSDK.billingPaid = paid;
    }
}
