/*
 * Holds the eight motor direction strings as constants: four single directions and four diagonal
 * combinations. Source retention means the annotation type itself is dropped at compile time.
 */
package com.jaltatia.libtpcommonstream.stream.control.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MotorDirection {
    String LEFT = "left";
    String RIGHT = "right";
    String UP = "up";
    String DOWN = "down";
    String LEFT_UP = "left_up";
    String LEFT_DOWN = "left_down";
    String RIGHT_UP = "right_up";
    String RIGHT_DOWN = "right_down";
}
