/*
 * Holds one color as h, s and b integers, each of which may be missing.
 */
package com.jaltatia.hellotp.domain.templating.input

data class Color(
	val h: Int?,
	val s: Int?,
	val b: Int?
)
