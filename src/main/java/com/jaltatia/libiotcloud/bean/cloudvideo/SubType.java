/*
 * String constants in a source-retained annotation. Each value differs from its constant name, so
 * comparisons must use the value.
 */
package com.jaltatia.libiotcloud.bean.cloudvideo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SubType {
    String KASA_CARE_V2 = "lanmetro-v2";
    String TAPO_CARE = "tapocare";
    String KASA_CARE_V3 = "lanmetro-v3";
}
