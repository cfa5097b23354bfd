/*
 * Wraps a single integer volume, with no range check applied.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

data class VolumeParams(
    val volume: Int
)
