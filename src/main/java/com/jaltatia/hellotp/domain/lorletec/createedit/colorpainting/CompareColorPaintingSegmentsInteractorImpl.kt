/*
 * Decides whether the user's color painting selections differ from a reference set of segments,
 * and wraps the answer in a CacheResult. In create mode the reference is built by copying a
 * default light state. In edit mode it is loaded from the repository by effect id, converted to a
 * model effect, expanded if it has too few segments, and turned into device light states. Both
 * paths pass the first lengthToCompare entries of each list to compareSegments, which judges
 * equality by hue and saturation only. Any exception raised along the way is returned as an
 * ErrorResult instead of being thrown.
 */
package com.jaltatia.hellotp.domain.lorletec.createedit.colorpainting

import app.coroutine.CoroutineTaskBase
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.lorletec.LightingEffectConverter
import com.jaltatia.hellotp.data.lorletec.LightingEffectConverter as ModelConverter
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.common.exceptions.IOTRuntimeException
import com.midetec.iot.devices.common.LightState
import com.midetec.iot.devices.lorletec.DeviceLorleTecHelper
import com.midetec.lorletec.model.ExpansionStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ErrorResult
import result.CacheResult
import result.Success
import org.apache.commons.lang.builder.CompareToBuilder
import java.util.Comparator

class CompareColorPaintingSegmentsInteractorImpl(
    val lorleTecRepository: LightingEffectRepository2,
) : CoroutineTaskBase(), ColorPaintingLightApplier {

    companion object {
        private val TAG = CompareColorPaintingSegmentsInteractorImpl::class.java.simpleName
    }

    private val helper: DeviceLorleTecHelper by lazy {
        DeviceLorleTecHelper()
    }

    /**
     * Runs on Dispatchers.Default. Success(true) means at least one of the first lengthToCompare
     * segments differs in hue or saturation; Success(false) means none does.
     */
    override suspend fun applyColorPaintingLight(
        lengthToCompare: Int,
        updatedSelections: List<LightState>,
        effectId: String?,
        defaultPaintValue: LightState,
        editMode: Boolean
    ): CacheResult {
        return withContext(Dispatchers.Default) {
            try {
                if (!editMode) {
                    val currentColorSegments = createLightStates(lengthToCompare, defaultPaintValue)
                    // subList throws if updatedSelections holds fewer than lengthToCompare
                    // entries, and the catch below turns that into an ErrorResult.
                    return@withContext Success(
                        compareSegments(
                            lengthToCompare,
                            updatedSelections.subList(0, lengthToCompare),
                            currentColorSegments
                        )
                    )

                } else {
                    // A null effectId skips the lookup and falls through to the error result
                    // below; otherwise the repository is read with the cache-first policy.
                    val bleLightingEffect = effectId?.let { lorleTecRepository.getCustomized(it, CachePolicy.Type.CACHE_FIRST) }
                    var effect = bleLightingEffect?.let { ModelConverter.toModelCustomizedEffect(it) }
                    if (effect != null) {
                        // If the stored effect has, say, 3 segments and 5 are to be compared, it
                        // is expanded toward 5 with the REPEAT strategy so the subList below has
                        // entries to take.
                        if (lengthToCompare > effect.segments.size) {
                            // Expand the effect
                            effect =
                                LightingEffectConverter.expandEffect(
                                    effect,
                                    lengthToCompare,
                                    ExpansionStrategy.REPEAT
                                )
                        }
                        val staticEffect = LightingEffectConverter.toDeviceEffect(effect)
                        val currentColorSegments = helper.convertFromStaticEffect(staticEffect)
                            .lightStates
                            .subList(0, lengthToCompare)
                        return@withContext Success(
                            compareSegments(
                                lengthToCompare,
                                updatedSelections.subList(0, lengthToCompare),
                                currentColorSegments
                            )
                        )
                    } else {
                        return@withContext ErrorResult(
                            IOTRuntimeException(
                                -99402,
                                "Could not find effect: $effectId"
                            )
                        )
                    }
                }
            } catch (throwable: Exception) {
                return@withContext ErrorResult(throwable)
            }
        }
    }

    /**
     * Appends every index pair to one CompareToBuilder, which skips later pairs after the first
     * non-zero result, so the answer only tells whether some pair differs, not which one.
     */
    private fun compareSegments(
        count: Int,
        lightStates1: List<LightState>,
        lightStates2: List<LightState>
    ): Boolean {
        val builder = CompareToBuilder()
        val lightStateComparator = LightStateComparator()

        (0 until count).forEach {
            builder.append(lightStates1[it], lightStates2[it], lightStateComparator)
        }
        return builder.toComparison() != 0
    }

    private fun createLightStates(count: Int, lightState: LightState): List<LightState> {
        val defaultLightStates = mutableListOf<LightState>()

        (0..count).forEach {
            val newLightState = LightState.builder()
                .hue(lightState.hue)
                .saturation(lightState.saturation)
                .brightness(lightState.brightness)
                .relayState(lightState.relayState)
                .build()
            defaultLightStates.add(newLightState)
        }

        return defaultLightStates
    }

    /**
     * Besides the base class, the repository also receives the same scope.
     */
    override fun attachScope(scope: CoroutineScope) {
        super.attachScope(scope)
        lorleTecRepository.attachScope(scope)
    }

    /**
     * Sort by hue and saturation only. We will say all colored LEDs except for brightness are the
     * same
     */
    private class LightStateComparator : Comparator<LightState> {
        /**
         * A state with hue 120 and saturation 50 against one with hue 120 and saturation 60 gives
         * a non-zero result. Two states that differ only in brightness or relay state compare as
         * 0.
         */
        override fun compare(lhs: LightState, rhs: LightState): Int {
            val builder = CompareToBuilder()
            // Both values are compared after toInt, so values that convert to the same Int count
            // as equal; hue is decided before saturation.
            builder.append(lhs.hue.toInt(), rhs.hue.toInt())
                .append(lhs.saturation.toInt(), rhs.saturation.toInt())
            return builder.toComparison()
        }

    }
}
