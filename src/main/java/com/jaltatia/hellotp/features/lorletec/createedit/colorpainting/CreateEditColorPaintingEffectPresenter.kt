/*
 * Drives a screen for painting a lighting effect segment by segment. It loads either a fresh set
 * of segments seeded from the paint tool or an existing stored effect, sends the result to the
 * view as CreateEditState events, previews single segments or the whole effect on the device over
 * a UDP clone of the device context, and saves or applies the result. showGroupEffect picks the
 * create or edit path, and both paths build segments through buildSegments and createLightStates.
 * Segment edits enter through showSegmentLight, which merges the tool value, updates the shared
 * view model and then previews under a mutex. All work runs in coroutines launched from this
 * presenter.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.colorpainting

import app.config.AppConfig
import app.device.util.DeviceUtils
import com.jaltatia.hellotp.domain.lorletec.LightingEffectConverter
import com.jaltatia.hellotp.domain.lorletec.createedit.CustomEffectViewModelData
import com.jaltatia.hellotp.domain.lorletec.createedit.LightingEffectEditor
import com.jaltatia.hellotp.domain.lorletec.createedit.colorpainting.ColorPaintingApplier
import com.jaltatia.hellotp.domain.lorletec.createedit.colorpainting.ColorPaintingLightApplier
import com.jaltatia.hellotp.domain.lorletec.createedit.colorpainting.ColorPaintingRepository
import com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice.LightingEffectSyncApi
import com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice.SyncDeviceEffectsInteractor
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.features.device.DeviceRateLimiter
import com.jaltatia.hellotp.features.lorletec.createedit.CreateEditSharedViewModel
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditCustomEffectCommonPresenter
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditState
import com.jaltatia.hellotp.features.lorletec.createedit.colorpainting.selector.ColorPaintingSegment
import com.jaltatia.hellotp.util.AppLog
import com.midetec.iot.context.DeviceContextImpl
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightState
import com.midetec.iot.devices.common.Protocol
import com.midetec.iot.devices.light.impl.LightDeviceState
import com.midetec.iot.devices.lorletec.DeviceLorleTecHelper
import com.midetec.iot.devices.lorletec.model.DeviceLightingEffect
import com.midetec.iot.util.IOTUtils
import com.midetec.lorletec.impl.CreateCustomizedEffectResponse
import com.midetec.lorletec.impl.UpdateCustomizedEffectResponse
import com.midetec.lorletec.model.AbstractLightingEffect
import com.midetec.lorletec.model.ExpansionStrategy
import events2.ColorPaintingEventData
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.lighting2.LightControlUtils
import result.ErrorResult
import result.Success

/**
 * Implements the ColorPaintingEffectView callbacks on top of the common presenter; the view is
 * cast to ColorPaintingEventView at each use, and when the view is null the event is simply
 * dropped.
 */
class CreateEditColorPaintingEffectPresenter(private val appConfig: AppConfig,
    private val lorleTecRepository: LightingEffectRepository2,
    private val previewInteractor: ColorPaintingRepository,
    private val saveInteractor: ColorPaintingApplier,
    private val sanitizeNameInteractor: LightingEffectEditor,
    private val syncDeviceInteractor: SyncDeviceEffectsInteractor,
    private val usageInteractor: LightingEffectSyncApi,
    private val compareSegmentsInteractor: ColorPaintingLightApplier,
    private val defaultName: String,
    private val rateLimiter: DeviceRateLimiter,
    private val viewModelData: CreateEditSharedViewModel,
    private val deviceContext: DeviceContext?,
    private val paintTool: LightState) :
    CreateEditCustomEffectCommonPresenter(appConfig, lorleTecRepository, usageInteractor, syncDeviceInteractor),
    ColorPaintingEffectView {

    companion object {
        /**
         * Log tag used by every AppLog call in this class.
         */
        val TAG: String = CreateEditColorPaintingEffectPresenter::class.java.simpleName
    }

    /**
     * Serializes previewSegment so the rate-limit check, the optional wait and the send happen one
     * preview at a time; previews launched concurrently from showSegmentLight queue behind it.
     */
    private val mutex = Mutex()

    /**
     * Created on first use, which happens only when createLightStates converts an existing effect.
     */
    private val effectsHelper: DeviceLorleTecHelper by lazy { createEffectsHelper() }

    /**
     * Builds one segment per index in [start, end), so states must hold at least end entries. The
     * state at each index is itself given startIndex and endIndex equal to its position (i = 3
     * gives 3 and 3), and every segment gets the same isEnabled flag.
     */
    private fun createSegments(start: Int, end: Int, states: List<LightState>, isEnabled: Boolean) = ArrayList<ColorPaintingSegment>().apply {
        for (i in start until end) {
            val lightState = states[i].apply {
                startIndex = i
                endIndex = i
            }
            add(ColorPaintingSegment(lightState, i, isEnabled))
        }
    }

    private fun buildSegments(deviceContext: DeviceContext?,
                              effect: DeviceLightingEffect?): List<ColorPaintingSegment> {
        // Falls back to 8 segments when the device context has no LightDeviceState.
        val deviceLength = DeviceUtils.getStateOfClass(deviceContext, LightDeviceState::class.java)?.length ?: 8
        val segmentsCount = effect?.segments?.size ?: 0
        // States are created for the larger of device length and effect size so both ranges below
        // can be filled. Device 10 and effect 6 give 10 states from the effect expanded to 10;
        // device 6 and effect 10 give 10 states, the first 6 enabled and the last 4 disabled.
        val segmentsLightState = createLightStates(max(deviceLength, segmentsCount), effect)
        val segments = ArrayList<ColorPaintingSegment>().apply {
            addAll(createSegments(0, deviceLength, segmentsLightState, true))
            // Effect segments beyond the device length stay in the list but are marked disabled.
            if (deviceLength < segmentsCount) {
                addAll(createSegments(deviceLength, segmentsCount, segmentsLightState, false))
            }
        }
        return segments
    }

    private fun createEffectsHelper() = DeviceLorleTecHelper()

    /**
     * Expands the effect to targetSize with the REPEAT strategy, then converts it back to device
     * form.
     */
    private fun expandEffect(targetSize: Int, effect: DeviceLightingEffect) = LightingEffectConverter.toDeviceEffect(LightingEffectConverter.expand(effect, targetSize, ExpansionStrategy.REPEAT))

    private fun resolveDefaultBrightness(segments: List<ColorPaintingSegment>,
                                         paintTool: LightState): Int {
        // Uses the brightness of the first segment that is not off; with an empty list or all
        // segments off it falls back to the paint tool's brightness.
        return (segments.firstOrNull { it.isOff().not() }?.lightState?.brightness
            ?: paintTool.brightness).toInt()
    }

    // Without an effect, every segment starts from the paint tool's state.
    private fun createLightStates(targetSize: Int, effect: DeviceLightingEffect?): List<LightState> =
        ArrayList<LightState>().apply {
            if (effect != null) {
                // A shorter effect is expanded to the target size before conversion, so the
                // converted states cover every segment.
                val source = if (targetSize > effect.segments.size) expandEffect(targetSize, effect) else effect
                // This return leaves createLightStates itself with the helper's list, so the
                // ArrayList built by apply is discarded on this path.
                return effectsHelper.convertFromStaticEffect(source).lightStates
            }
            for (i in 0 until targetSize) {
                // Each index gets its own state built from the tool's hue, saturation, brightness
                // and relay state.
                val lightState = LightState.builder().hue(paintTool.hue).saturation(paintTool.saturation).brightness(paintTool.brightness).relayState(paintTool.relayState).build()
                add(lightState)
            }
        }

    private fun loadEffectForCreation() {
        launch {
            try {
                // In the create flow the name comes from saveWithDefaults with the injected
                // default name.
                val name = resolveEffectName(null, false)
                val brightness = paintTool.brightness
                val segments = buildSegments(deviceContext, null)
                // With no effect, segmentsCount is 0, so only the device-length range is built and
                // every segment is enabled; brightness is taken from the paint tool.
                val data =
                    CustomEffectViewModelData(name, emptyList(), 0, brightness, segments)
                (view as ColorPaintingEventView?)?.handleEvent(CreateEditState.DataState(data))
            } catch (e: Exception) {
                // Failures in the create flow are only logged; no error state reaches the view.
                AppLog.warn(TAG, AppLog.getStackTraceString(e))
            }
        }
    }

    private fun loadEffectForEdit(effectId: String) {
        launch {
            try {
                // The stored effect is converted to the abstract model and back to device form
                // before segments are built. The warning below runs whenever the let chain yields
                // null, which includes getCustomized returning null and the abstract conversion
                // returning null.
                lorleTecRepository.getCustomized(effectId)?.let { effect ->
                    val abstractEffect = LightingEffectConverter.toAbstractEffect(effect)
                    abstractEffect?.let { lightingEffect ->
                        val deviceLightingEffect =
                            LightingEffectConverter.toDeviceEffect(lightingEffect)
                        val segments = buildSegments(deviceContext, deviceLightingEffect)
                        // Initial brightness follows the first lit segment of the stored effect.
                        val resolveDefaultBrightness = resolveDefaultBrightness(segments, paintTool)
                        // In the edit flow the name is the stored alias, falling back to an empty
                        // name.
                        val name = resolveEffectName(lightingEffect, true)
                        val data =
                            CustomEffectViewModelData(name, emptyList(), 0, resolveDefaultBrightness, segments)
                        (view as ColorPaintingEventView?)?.handleEvent(CreateEditState.DataState(data))
                    }
                }
                        ?: AppLog.warn(TAG, "Could not find effect with effectId: $effectId")
            } catch (e: Exception) {
                // Unlike the create flow, edit failures are also reported to the view as
                // ErrorState.
                AppLog.warn(TAG, AppLog.getStackTraceString(e))
                (view as ColorPaintingEventView?)?.handleEvent(CreateEditState.ErrorState(e))
            }
        }
    }

    // Previews are serialized and throttled by the device rate limiter.
    private suspend fun previewSegment(deviceContext: DeviceContext,
                                       segment: ColorPaintingSegment) {
        mutex.withLock {
            // applyLimit runs first; if the limiter then reports a limit, the preview waits
            // localInterval milliseconds while still holding the mutex.
            rateLimiter.applyLimit(deviceContext)
            if (rateLimiter.isRateLimited) {
                delay(rateLimiter.localInterval.toLong())
            }
            AppLog.debug(TAG, "previewSegment - index: ${segment.index} + data: ${segment.lightState}")

            // The preview is sent on a clone set to UDP rather than on the passed context itself.
            val clone = (deviceContext.clone() as DeviceContextImpl).apply {
                setProtocol(Protocol.UDP)
            }
            previewInteractor.selectColorPaintingSegment(clone, segment)
        }
    }

    private suspend fun resolveEffectName(lightingEffect: AbstractLightingEffect?,
                                          isEditFlow: Boolean): String {
        // Edit flow reads the existing alias; create flow asks the editor for a default name.
        return if (isEditFlow) {
            lightingEffect?.meta?.alias ?: ""
        } else {
            sanitizeNameInteractor.saveWithDefaults(defaultName = defaultName)
        }
    }

    /**
     * Forwards the tool state to the view as a LightStateChanged event.
     */
    override fun showLightState(lightState: LightState) {
        (view as ColorPaintingEventView?)?.addEventListener(ColorPaintingEventData.LightStateChanged(lightState))
    }

    /**
     * Previews the whole effect: all color segments, the id and the edit flag go to
     * fetchColorPainting on a UDP clone.
     */
    override fun showEffectSaved(deviceContext: DeviceContext, id: String?, effectData: CustomEffectViewModelData, isEdit: Boolean) {
        launch {
            AppLog.debug(TAG, "previewEffect - id: $id + data: $effectData")
            val clone = (deviceContext.clone() as DeviceContextImpl).apply {
                setProtocol(Protocol.UDP)
            }
            previewInteractor.fetchColorPainting(clone, id, effectData.colorSegments, isEdit)
        }
    }

    override fun showSegmentEffect(deviceContext: DeviceContext,
                                   id: String?,
                                   effectData: CustomEffectViewModelData,
                                   defaultPaintValue: LightState, isEdit: Boolean) {
        launch {
            // Same 8-segment fallback as buildSegments.
            val deviceLength = DeviceUtils.getStateOfClass(deviceContext, LightDeviceState::class.java)?.length ?: 8
            val states = effectData.colorSegments.map { it.lightState }
            // Only the first deviceLength states are applied, so disabled segments past the device
            // length are left out; with 12 segments on a 10-light device, indices 0 to 9 are sent.
            val lightStates = states.subList(0, deviceLength)
            // Both outcomes exit the screen; success passes its value along, while an error is
            // logged and exits without a value.
            when (val result = compareSegmentsInteractor.applyColorPaintingLight(deviceLength, lightStates, id, defaultPaintValue, isEdit)) {
                is Success -> (view as ColorPaintingEventView?)?.handleEvent(CreateEditState.ExitScreenState(result.value))
                is ErrorResult -> {
                    AppLog.warn(TAG, AppLog.getStackTraceString(result.value))
                    (view as ColorPaintingEventView?)?.handleEvent(CreateEditState.ExitScreenState())
                }
            }
        }
    }

    /**
     * Entry point for loading; edit mode without an id only logs a trace and loads nothing.
     */
    override fun showGroupEffect(effectId: String?, isEditMode: Boolean) {
        if (isEditMode) {
            effectId?.let {
                loadEffectForEdit(it)
            } ?: AppLog.trace(TAG, "Trying to edit a effect with no id")
        } else {
            loadEffectForCreation()
        }
    }

    /**
     * Loading is shown before the coroutine starts, and the finally block clears it after success
     * or failure.
     */
    override fun showEffectDetail(id: String?, effectData: CustomEffectViewModelData, isEditFlow: Boolean) {
        (view as ColorPaintingEventView?)?.handleEvent(CreateEditState.LoadingState(true))
        launch {
            try {
                val response = saveInteractor.applyColorPainting(id, effectData, isEditFlow)
                // If checkError throws, the catch below logs it and reports ErrorState.
                IOTUtils.checkError(response)
                // The saved effect is read from whichever response type came back; any other data
                // gives null, and then only the loading state is cleared.
                val effect = when (val data = response.data) {
                    is CreateCustomizedEffectResponse -> data.effect
                    is UpdateCustomizedEffectResponse -> data.effect
                    else -> null
                }
                effect?.let {
                    // New effects report SaveSuccessfulState, while edited effects go to
                    // syncEffect from the common presenter instead.
                    if (isEditFlow.not()) {
                        (view as ColorPaintingEventView?)?.handleEvent(CreateEditState.SaveSuccessfulState(effect))
                    } else {
                        syncEffect(effect)
                    }
                }
            } catch (e: Exception) {
                AppLog.warn(TAG, AppLog.getStackTraceString(e))
                (view as ColorPaintingEventView?)?.handleEvent(CreateEditState.ErrorState(e))
            } finally {
                (view as ColorPaintingEventView?)?.handleEvent(CreateEditState.LoadingState(false))
            }
        }
    }

    override fun showSegmentLight(deviceContext: DeviceContext,
                                  colorPaintingSegment: ColorPaintingSegment,
                                  paintToolValue: LightState, force: Boolean) {
        launch {
            // Acts only when the tool value differs from the segment's state, unless force is set.
            if (LightControlUtils.isStateChanged(colorPaintingSegment.lightState, paintToolValue) || force) {
                // Merging comes first so the view event, the view model update and the preview all
                // see the merged state.
                colorPaintingSegment.lightState.merge(paintToolValue)
                (view as ColorPaintingEventView?)?.addEventListener(ColorPaintingEventData.SegmentChanged(colorPaintingSegment))
                viewModelData.updateSegment(colorPaintingSegment.index, colorPaintingSegment)
                // Suspends until the mutex is free, so rapid edits preview in order.
                previewSegment(deviceContext, colorPaintingSegment)
            }
        }
    }

    init {
        // Registers this presenter with each of its seven repository and interactor collaborators.
        lorleTecRepository.register(this)
        previewInteractor.register(this)
        saveInteractor.register(this)
        sanitizeNameInteractor.register(this)
        syncDeviceInteractor.register(this)
        usageInteractor.register(this)
        compareSegmentsInteractor.register(this)
    }
}
