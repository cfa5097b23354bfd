/*
 * String constants for subscription types. SOURCE retention drops the annotation after compiling,
 * but the constants stay usable.
 */
package com.jaltatia.iot.cloud.bean.cloudvideo.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SubType {
    String TAPO_CARE = "tapocare";
    String KASA_CARE_V2 = "lanmetro-v2";
    String KASA_CARE_V3 = "lanmetro-v3";
}
