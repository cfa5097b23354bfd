/*
 * Pairs two integer coordinates with a nullable list of integer codes.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

data class CleanErrorInfo(
    val posX: Int,
    val posy: Int,
    val errorList: List<Int>?
)
