/*
 * String constants for the two motor states, moving and idle, kept only at source level.
 */
package com.jaltatia.libtpcommonstream.stream.control.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MotorStatus {
    String MOVING = "moving";
    String IDLE = "idle";
}
