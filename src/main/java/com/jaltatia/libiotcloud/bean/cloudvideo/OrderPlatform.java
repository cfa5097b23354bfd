/*
 * String constants for order platform values, grouped in an annotation with source-only retention.
 * The values mix case styles, so comparisons must match them exactly.
 */
package com.jaltatia.libiotcloud.bean.cloudvideo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OrderPlatform {
    String PAY_PAL = "PayPal";
    String STRIPE = "Stripe";
    String IOS_IAP = "ios_iap";
    String ANDROID_IAP = "android_iap";
    String REDEEM_CODE = "redeem_code";

}
