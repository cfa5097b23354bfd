/*
 * Groups event type string constants. SOURCE retention means the compiler discards the annotation,
 * while the constants stay usable as compile-time strings.
 */
package com.jaltatia.libiotcloud.bean.cloudvideo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EventType {
    /**
     * Unlike the other constants, this value differs from its name.
     */
    String PERSON = "PD";
    String PERSON_ENHANCED = "PERSON_ENHANCED";
    String INTRUSION = "INTRUSION";
    String LINE_CROSSING = "LINE_CROSSING";
    String MOTION = "MOTION";
    String VEHICLE = "VEHICLE";
    String PET = "PET";
    String OCCLUSION = "OCCLUSION";
    String BABY_CRY = "BABY_CRY";
}
