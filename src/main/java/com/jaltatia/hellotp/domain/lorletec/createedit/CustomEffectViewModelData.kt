/*
 * Immutable state of a custom lighting effect being created or edited, holding its name, HSB
 * colors, speed, brightness and painted segments.
 */
package com.jaltatia.hellotp.domain.lorletec.createedit

import com.jaltatia.hellotp.features.lorletec.createedit.colorpainting.selector.ColorPaintingSegment
import com.midetec.common.color.HSB

data class CustomEffectViewModelData(
    val name: String,
    val colors: List<HSB>,
    val speed: Int,
    val brightness: Int = 100,
    val colorSegments: List<ColorPaintingSegment> = listOf()
) {
    /**
     * Leaves brightness and colorSegments out of the text.
     */
    override fun toString(): String {
        return "CustomEffectViewModelData(name='$name', colors=$colors, speed=$speed)"
    }
}
