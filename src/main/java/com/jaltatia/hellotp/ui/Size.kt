/*
 * Holds a width and height, plus a unit that defaults to one.
 */
package com.jaltatia.hellotp.ui

data class Size(
    val width: Int,
    val height: Int,
    val unit: Int = 1,
)
