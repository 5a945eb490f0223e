/* Stand-in for the platform SDK's promo order type, written from its caller; not the SDK's own code. */
package com.efun.googlepay.bean;

public enum PromoType {
    REDEEM
}
