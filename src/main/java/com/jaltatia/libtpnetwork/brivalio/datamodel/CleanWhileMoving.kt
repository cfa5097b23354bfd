/*
 * Carries a single boolean setting, sweepWalk, as an immutable value.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

data class CleanWhileMoving(
    val sweepWalk: Boolean
)
