/*
 * Loads color presets for a device and applies a chosen one, each in a coroutine started through
 * launch. Loading asks the repository for presets, wraps each in an item view model bound to the
 * device context and renders a DataState. Applying sends the preset's light state as a command,
 * then updates the local light state and renders EmptyState. Any exception in either path renders
 * an ErrorState that carries it.
 */
package com.jaltatia.hellotp.features.lorletec.overview.colorpreset

import app.lighting2.LightControlUtils
import com.jaltatia.hellotp.data.colorpreset.ColorPresetRepository
import com.jaltatia.hellotp.domain.device.light.LightCommand
import com.jaltatia.hellotp.features.lorletec.overview.colorpreset.model.ColorPreset
import com.jaltatia.hellotp.model.AppManager
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.util.IOTUtils
import kotlinx.coroutines.launch

class ColorPresetSectionPresenter(
    private val colorPresetRepository: ColorPresetRepository,
    private val applyLightStateInteractor: LightCommand,
    private val appManager: AppManager
) : CoroutinePresenter(),
    ColorPresetView2 {

    override fun applyColorPreset(
        context: DeviceContext?,
        colorPreset: ColorPreset
    ){
        launch {
            try {
                // A null context ends the coroutine with no command and no render at all.
                context?:return@launch

                val response = applyLightStateInteractor.executeLightState(
                    context, colorPreset.lightState, "lighting_effects"
                )
                // The response is checked before the local state is applied, so if checkError
                // throws, the local update is skipped and the catch renders ErrorState.
                IOTUtils.checkError(response)
                LightControlUtils.applyLightState(context, colorPreset.lightState)

                (view as? ColorPresetPresenter)?.render(ColorPresetSectionState.EmptyState)
            } catch (e: Exception) {
                (view as? ColorPresetPresenter)?.render(ColorPresetSectionState.ErrorState(e))
            }
        }
    }

    override fun loadColorPresets(context: DeviceContext?) {
        launch {
            try {
                val colorPresets = colorPresetRepository.getColorPresets(context)
                val viewModels = createViewModels(colorPresets, context)

                (view as? ColorPresetPresenter)?.render(
                    ColorPresetSectionState.DataState(viewModels)
                )
            } catch (e: Exception) {
                (view as? ColorPresetPresenter)?.render(
                    ColorPresetSectionState.ErrorState(e)
                )
            }
        }
    }

    private fun createViewModels(
        colorPresets: List<ColorPreset>,
        context: DeviceContext?
    ): List<ColorPresetItemViewModel> {
        val viewModels = mutableListOf<ColorPresetItemViewModel>()
        // Without a context no items are built, so a null context yields a DataState with an empty
        // list. Each built item starts unselected and selectable from the constructor defaults.
        context ?: return viewModels
        colorPresets.forEach { preset ->
            viewModels.add(
                ColorPresetItemViewModel(
                    deviceContext = context,
                    colorPreset = preset
                )
            )
        }
        return viewModels
    }
}
