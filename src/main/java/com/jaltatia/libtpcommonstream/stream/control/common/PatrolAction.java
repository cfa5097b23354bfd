/*
 * String constants for the patrol states idle and patrolling.
 */
package com.jaltatia.libtpcommonstream.stream.control.common;

public @interface PatrolAction {
    String IDLE = "idle";
    String PATROLLING = "patrolling";
}
