/*
 * Bundles colors and a speed as effect template input; version defaults to 1.
 */
package com.jaltatia.hellotp.domain.templating.input

data class PredefinedEffectsTemplateInput(
	val colors: List<Color>,
	val speed: Speed,
	val version: Int = 1
)
