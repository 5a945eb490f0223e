/* Stand-in for the platform SDK's payment channel type, written from its caller; not the SDK's own code. */
package com.efun.sdk.entrance.constant;

public enum EfunPayType {
    PAY_GOOGLE
}
