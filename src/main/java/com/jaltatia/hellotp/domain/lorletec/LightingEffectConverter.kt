package com.jaltatia.hellotp.domain.lorletec

import app.support.GsonUtils
import com.jaltatia.hellotp.util.ColorConvertUtils
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.Type
import com.midetec.common.attributes.ColorHSBAttributeValue
import com.midetec.iot.devices.lorletec.model.DeviceLightingEffect
import com.midetec.lorletec.model.AbstractLightingEffect
import com.midetec.lorletec.model.ColorSequence
import com.midetec.lorletec.model.CustomizedEffect
import com.midetec.lorletec.model.ExpansionStrategy
import com.midetec.lorletec.model.LightingEffectSettings
import com.midetec.lorletec.model.PredefinedEffect
import com.midetec.lorletec.model.Segment

/**
 * Turns predefined and customized lighting effects into the effect a device runs.
 */
object LightingEffectConverter {

    @JvmStatic
    fun toDeviceEffect(effect: AbstractLightingEffect): DeviceLightingEffect =
        DeviceLightingEffect().apply {
            id = effect.id
            type = effect.type
            meta = effect.meta
            settings = effect.settings
            segments = effect.segments
            colorRegistry = effect.colorRegistry
            expansionStrategy = effect.expansionStrategy
            sourceType = when (effect) {
                is PredefinedEffect -> LightingEffectType.PREDEFINED.value
                is CustomizedEffect -> LightingEffectType.CUSTOM.value
                else -> LightingEffectType.UNKNOWN.value
            }
        }

    @JvmStatic
    fun fromPredefinedEffect(effect: PredefinedEffect): DeviceLightingEffect = toDeviceEffect(effect)

    @JvmStatic
    fun fromCustomizedEffect(effect: CustomizedEffect): DeviceLightingEffect = toDeviceEffect(effect)

    @JvmStatic
    fun toDeviceLightingEffect(effect: AbstractLightingEffect): DeviceLightingEffect = toDeviceEffect(effect)

    @JvmStatic
    fun isStatic(effect: DeviceLightingEffect): Boolean = effect.type == Type.STATIC

    /** The effect's registered colors as color ints (hue 0-360, saturation and brightness 0-100), in registry order. */
    @JvmStatic
    fun getColorList(effect: AbstractLightingEffect): MutableList<Int> =
        effect.colorRegistry.orEmpty().map {
            ColorConvertUtils.hsvToColor(it.h?.absolute ?: 0, it.s?.absolute ?: 0, it.b?.absolute ?: 0)
        }.toMutableList()

    /** Sets the brightness of every registered color, which is the effect's overall brightness. */
    @JvmStatic
    fun setBrightness(effect: AbstractLightingEffect, brightness: Int) = setBrightness(effect.colorRegistry, brightness)

    @JvmStatic
    fun setBrightness(effect: DeviceLightingEffect, brightness: Int) = setBrightness(effect.colorRegistry, brightness)

    private fun setBrightness(colorRegistry: List<ColorHSBAttributeValue>?, brightness: Int) {
        colorRegistry?.forEach { it.b?.absolute = brightness }
    }

    /**
     * Repeats the effect's segments, and the colors of its color sequence, until it has [length]
     * segments; each repeat is shifted past the LEDs the original segments cover. Only REPEAT
     * expands; an effect that is already long enough is returned as it is.
     */
    @JvmStatic
    fun <T : AbstractLightingEffect> expandEffect(effect: T, length: Int, strategy: ExpansionStrategy): T {
        val segments = effect.segments.orEmpty()
        if (strategy != ExpansionStrategy.REPEAT || segments.isEmpty() || segments.size >= length) {
            return effect
        }
        val span = segments.last().end - segments.first().start + 1
        effect.segments = List(length) { i ->
            val source = segments[i % segments.size]
            val shift = (i / segments.size) * span
            Segment.builder().start(source.start + shift).end(source.end + shift)
                .initialState(source.initialState).build()
        }
        val settings = effect.settings
        val colors = settings?.colorSequence?.seq
        if (settings != null && !colors.isNullOrEmpty()) {
            effect.settings = LightingEffectSettings.builder()
                .color(settings.color)
                .repeat(settings.repeat)
                .spread(settings.spread)
                .colorSequence(ColorSequence.builder().seq(List(length) { colors[it % colors.size] }).build())
                .transition(settings.transition)
                .direction(settings.direction)
                .background(settings.background)
                .build()
                .apply {
                    delay = settings.delay
                    randomSeed = settings.randomSeed
                }
        }
        return effect
    }

    @JvmStatic
    fun isPredefinedEffect(effect: DeviceLightingEffect?): Boolean =
        effect?.sourceType == LightingEffectType.PREDEFINED.value

    /** The converted device effect as JSON, so two effects with the same contents give equal keys. */
    fun toComparisonKey(effect: AbstractLightingEffect): String = GsonUtils.toJson2(toDeviceEffect(effect))
}

fun AbstractLightingEffect.toDeviceLightingEffect(): DeviceLightingEffect =
    LightingEffectConverter.toDeviceEffect(this)
