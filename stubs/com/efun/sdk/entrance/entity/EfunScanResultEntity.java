/* Stand-in for the platform SDK's scan result entity, written from its caller; not the SDK's own code. */
package com.efun.sdk.entrance.entity;

public class EfunScanResultEntity {
}
