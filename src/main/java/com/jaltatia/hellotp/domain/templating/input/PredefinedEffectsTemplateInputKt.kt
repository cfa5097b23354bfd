/*
 * Turns a Color into a packed int with hsvToColor; a missing h or s becomes 0 and a missing b
 * becomes 100.
 */
@file:JvmName("PredefinedEffectsTemplateInputKt")

package com.jaltatia.hellotp.domain.templating.input

import com.jaltatia.hellotp.util.ColorConvertUtils

fun Color.toRGBColor(): Int {
	return ColorConvertUtils.hsvToColor(h ?: 0, s ?: 0, b ?: 100)
}
