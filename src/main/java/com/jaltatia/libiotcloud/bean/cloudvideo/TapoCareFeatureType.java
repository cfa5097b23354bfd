/*
 * Feature type string constants in an annotation that is discarded at compile time. Each value
 * equals its constant name.
 */
package com.jaltatia.libiotcloud.bean.cloudvideo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TapoCareFeatureType {
    String TAPOCARE_BASIC_PRODUCT = "TAPOCARE_BASIC_PRODUCT";
    String TAPOCARE_PAYMENT = "TAPOCARE_PAYMENT";
    String TAPOCARE_PROMOTIONAL_CODE = "TAPOCARE_PROMOTIONAL_CODE";
}
