/*
 * Plain holder of three integers named barrier, none and clean.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

data class BitList(
    val barrier: Int,
    val none: Int,
    val clean: Int
)
