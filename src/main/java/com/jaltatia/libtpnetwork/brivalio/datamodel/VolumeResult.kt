/*
 * Holds one integer volume, with the same shape as VolumeParams.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

data class VolumeResult(
    val volume: Int
)
