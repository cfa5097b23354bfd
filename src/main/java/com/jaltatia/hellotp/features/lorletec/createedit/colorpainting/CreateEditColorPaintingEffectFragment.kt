/*
 * Hosts the color-painting create/edit screen. It builds its presenter from app services and the
 * shared view model, creates ColorPaintingEffectView2 as its view, and turns view events into
 * presenter calls. It keeps one mutable LightState, paintToolValue, as the current paint color:
 * onCreate seeds it from DEFAULT_VALUE plus a resolved brightness, paint-tool events rewrite it,
 * and each segment tap hands the presenter a separate copy. Handled events still go on to the base
 * class's onEvent, except an AddEffectClicked that succeeds, which returns early.
 */
package com.jaltatia.hellotp.features.lorletec.createedit.colorpainting

import android.os.Bundle
import android.view.ViewGroup
import app.config.AppConfig
import app.event.Event2
import app.lighting2.LightControlUtils
import app.resources4.LayoutRes2
import app.resources4.StringIds
import com.jaltatia.hellotp.data.lorletec.LightingEffectRepository2
import com.jaltatia.hellotp.domain.lorletec.createedit.LightingEffectEditor
import com.jaltatia.hellotp.domain.lorletec.createedit.colorpainting.ColorPaintingApplier
import com.jaltatia.hellotp.domain.lorletec.createedit.colorpainting.ColorPaintingLightApplier
import com.jaltatia.hellotp.domain.lorletec.createedit.colorpainting.ColorPaintingRepository
import com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice.LightingEffectSyncApi
import com.jaltatia.hellotp.domain.lorletec.createedit.syncdevice.SyncDeviceEffectsInteractor
import com.jaltatia.hellotp.features.device.DeviceRateLimiter
import com.jaltatia.hellotp.features.lorletec.createedit.base.AbstractCreateEditCustomEffectFragment
import com.jaltatia.hellotp.features.lorletec.createedit.base.CreateEditEvent
import com.jaltatia.hellotp.util.AppLog
import com.midetec.iot.devices.common.LightState
import events2.ColorPaintingEventData
import events2.SegmentEvent
import paint.PaintToolEvent
import paint.PaintToolViewState

class CreateEditColorPaintingEffectFragment : AbstractCreateEditCustomEffectFragment<ColorPaintingEventView, ColorPaintingEffectView, ColorPaintingSubscriber>(), ColorPaintingSubscriber {

    /**
     * This is lateinit and assigned only in onCreate, so reading it earlier (for example in
     * createPresenter) throws UninitializedPropertyAccessException.
     */
    private lateinit var paintToolValue: LightState

    override fun getLayoutResId(): Int = LayoutRes2.fragment_color_painting_effect_create_edit

    /**
     * Brightness stored in the view model, falling back to the device's current
     * brightness (at least 1) when the view model has none.
     */
    private fun resolveBrightness(): Int {
        // The view model is read only when sharedViewModel is present. If no brightness comes
        // back, the device brightness is used: 100 when the device has no light state, and 0 is
        // raised to 1. A brightness taken from the view model is returned unchanged.
        val viewModelBrightness = if (sharedViewModel != null) viewModel.effectData.value?.brightness else null

        return if (viewModelBrightness != null) {
            viewModelBrightness
        } else {
            val deviceBrightness = LightControlUtils.getCurrentLightState(device)?.brightness ?: 100
            maxOf(deviceBrightness, 1)
        }
    }

    /**
     * Formats the resource with 1 and keeps the text before the first space; for example "Name 1"
     * gives "Name". If formatting throws, the error is logged and "Painting" is used.
     */
    private fun resolveDefaultName(): String {
        return try {
            resources.getString(StringIds.lighting_effects_color_painting_default_name, 1)
                    .split(" ").firstOrNull() ?: "Painting"
        } catch (ex: Exception) {
            AppLog.warn(TAG, AppLog.getStackTraceString(ex))
            "Painting"
        }
    }

    override fun createPresenter(): ColorPaintingEffectView {
        // The rate limiter is given a transition time of 100 ms; defaultName and paintToolValue
        // are resolved at the moment the presenter is built.
        return CreateEditColorPaintingEffectPresenter(
                appConfig = AppConfig.getOrCreateInstance(app),
                effectRepository = app.getServices().get(LightingEffectRepository2::class.java),
                colorPaintingRepository = app.getServices().get(ColorPaintingRepository::class.java),
                colorPaintingApplier = app.getServices().get(ColorPaintingApplier::class.java),
                effectEditor = app.getServices().get(LightingEffectEditor::class.java),
                syncDeviceEffectsInteractor = app.getServices().get(SyncDeviceEffectsInteractor::class.java),
                lightingEffectSyncApi = app.getServices().get(LightingEffectSyncApi::class.java),
                lightApplier = app.getServices().get(ColorPaintingLightApplier::class.java),
                rateLimiter = DeviceRateLimiter(transitionTimeMilliseconds = 100.0),
                defaultName = resolveDefaultName(),
                model = viewModel,
                device = device,
                paintToolValue = paintToolValue
        )
    }

    override fun createView(container: ViewGroup): ColorPaintingEventView {
        // isEditMode becomes the view's editable flag, which decides whether the action-sheet
        // button is shown.
        return ColorPaintingEffectView2(container, isEditMode)
    }

    /**
     * DEFAULT_VALUE sets no brightness, so the paint value is rebuilt here with the resolved
     * brightness.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Start painting with the default color at the resolved brightness
        paintToolValue = LightState.builder()
                .hue(DEFAULT_VALUE.hue)
                .saturation(DEFAULT_VALUE.saturation)
                .brightness(resolveBrightness())
                .relayState(DEFAULT_VALUE.relayState)
                .build()
    }

    /**
     * Loaded passes the preview's color segments to the view. AddEffectClicked shows the segment
     * effect and returns without calling super, but only when both the device and the effect data
     * exist; otherwise it falls through to super.onEvent like every other event.
     */
    override fun onEvent(event: Event2) {
        when (event) {
            is CreateEditEvent.Loaded -> createEditView.setEventData(ColorPaintingEventData.SegmentsLoaded(segmentEffect = event.previewEffect.colorSegments))
            is CreateEditEvent.AddEffectClicked -> {
                val nonNullDevice = device
                val viewModelData = viewModel.effectData.value
                if (nonNullDevice != null && viewModelData != null) {
                    presenter.showSegmentEffect(nonNullDevice, effectId, viewModelData, DEFAULT_VALUE, isEditMode)
                    return
                }
            }
            is SegmentEvent -> {
                handleSegmentEvent(event)
            }
            is PaintToolEvent -> {
                handlePaintToolEvent(event)
            }
        }
        super.onEvent(event)
    }

  /**
   * Each branch updates paintToolValue before previewing it, so the presenter always shows the
   * tool's current color.
   */
  private fun handlePaintToolEvent(event: PaintToolEvent) {
        when (event) {
            is PaintToolEvent.ColorPickerTapped -> {
                // make sure the paint tool is set to the saved value
                createEditView.setPaintingListener(PaintToolViewState.RgbPaintToolSelectedState(paintToolValue))
                presenter.showLightState(paintToolValue)
            }
            is PaintToolEvent.RgbColorSelected -> {
                // Only the final update of a user drag changes the stored color. Every update
                // still previews paintToolValue and deselects the off tool.
                if (event.lastFromUser) {
                    // merge both the saturation and the hue, the brightness value will be ignored
                    paintToolValue.merge(event.lightState)
                    // The view model or device brightness overrides whatever brightness the merge
                    // brought in.
                    paintToolValue.brightness = resolveBrightness()
                }
                presenter.showLightState(paintToolValue)
                createEditView.setPaintingListener(PaintToolViewState.OffPaintToolSelectedState(false))
            }
            is PaintToolEvent.OffColorSelected -> {
                // Turning "off" on merges RESET_STATE, which zeroes hue, saturation and
                // brightness. Turning it off restores the previous paint value with a freshly
                // resolved brightness.
                if (event.active) {
                    paintToolValue.merge(RESET_STATE)
                } else {
                    paintToolValue.merge(event.previousPaintValue)
                    paintToolValue.brightness = resolveBrightness()
                }
                createEditView.setPaintingListener(PaintToolViewState.OffPaintToolSelectedState(event.active))
                // The RGB tool's active state is set to the opposite of the off tool's state, so
                // only one of them is active at a time.
                createEditView.setPaintingListener(PaintToolViewState.RgbPaintToolActiveState(!event.active))
                presenter.showLightState(paintToolValue)
            }
            else -> {
            }
        }
    }

    private fun handleSegmentEvent(event: SegmentEvent) {
        when (event) {
            is SegmentEvent.SegmentTapped -> {

                // The segment is copied so the presenter gets its own instance rather than the
                // event's.
                val segment = event.segment.copy()
                // the segment gets its own copy of the paint tool value
                var segmentLightState = LightState.builder().build()
                segmentLightState.merge(paintToolValue)
                // Without a device, the tap is ignored.
                device?.let { nonNullDevice ->
                    presenter.showSegmentLight(nonNullDevice, segment, segmentLightState, event.fromUser)
                }
            }
            else -> {
            }
        }
    }

    companion object {

        /**
         * DEFAULT_VALUE sets hue, saturation and relay state but no brightness; onCreate adds the
         * brightness.
         */
        private val DEFAULT_VALUE: LightState = LightState.builder()
                .hue(39)
                .saturation(50)
                .relayState(1)
                .build()

        /**
         * RESET_STATE zeroes hue, saturation and brightness but leaves relay state unset.
         */
        private val RESET_STATE: LightState = LightState.builder()
                .hue(0)
                .saturation(0)
                .brightness(0)
                .build()
    }

}
