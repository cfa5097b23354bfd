/*
 * Holds one mutable pause flag and, unlike nearby classes, no SerializedName annotation.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

data class RobotPause(
    var pause: Boolean
)
