/*
 * Converts between the effect editor state and the templating input, and offers updaters that each
 * return a modified copy. The template input keeps only colors and speed, so name, brightness and
 * segments live only in the view-model data. Index-based updaters replace an existing element and
 * never grow a list.
 */
package com.jaltatia.hellotp.domain.lorletec.createedit

import com.jaltatia.hellotp.domain.templating.input.Color
import com.jaltatia.hellotp.domain.templating.input.PredefinedEffectsTemplateInput
import com.jaltatia.hellotp.domain.templating.input.Speed
import com.jaltatia.hellotp.features.lorletec.createedit.colorpainting.selector.ColorPaintingSegment
import com.midetec.common.color.HSB

/**
 * Brightness and colorSegments take the constructor defaults, and a missing speed becomes 50.
 */
fun PredefinedEffectsTemplateInput.fromTemplateInput(name: String): CustomEffectViewModelData =
    CustomEffectViewModelData(
        name = name,
        colors = this.colors.map { HSB(it.h?.toDouble(), it.s?.toDouble(), it.b?.toDouble()) },
        speed = this.speed.value ?: 50
    )

fun CustomEffectViewModelData.toTemplateInput(): PredefinedEffectsTemplateInput =
    PredefinedEffectsTemplateInput(
        colors = this.colors.map {
            // Each component is truncated to Int, so a hue of 120.9 becomes 120; a null brightness
            // stays null.
            Color(
                it.hue.toInt(),
                it.saturation.toInt(),
                it.brightness?.toInt()
            )
        },
        speed = Speed(this.speed)
    )

fun CustomEffectViewModelData.withSpeed(speed: Int): CustomEffectViewModelData {
    return this.copy(speed = speed)
}

fun CustomEffectViewModelData.withSegment(
    index: Int,
    segment: ColorPaintingSegment
): CustomEffectViewModelData {
    // The index must already exist, so with the default empty segment list any index throws
    // IndexOutOfBoundsException.
    val colorSegments = this.colorSegments.toMutableList().apply {
        this[index] = segment
    }
    return this.copy(colorSegments = colorSegments)
}

fun CustomEffectViewModelData.withColor(index: Int, hsb: HSB): CustomEffectViewModelData {
    val colors = this.colors.toMutableList().apply {
        this[index] = hsb
    }
    return this.copy(colors = colors)
}

fun CustomEffectViewModelData.withName(name: String): CustomEffectViewModelData {
    return this.copy(name = name)
}

fun CustomEffectViewModelData.withColors(newColors: List<HSB>): CustomEffectViewModelData {
    return this.copy(colors = newColors)
}
