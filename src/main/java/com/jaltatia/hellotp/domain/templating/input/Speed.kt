/*
 * Wraps a speed value for effect template input; the value may be null.
 */
package com.jaltatia.hellotp.domain.templating.input

data class Speed(
	val value: Int?
)
