/*
 * Connects the color preset section to the rest of the overview. onStart subscribes to the section
 * view and loads presets for the device. A preset tap renders the selection, may send the preset
 * to the device, and is forwarded to this component's listeners. Title bar toggles switch the
 * section's edit mode on and off, while a customized effect being selected or going idle turns
 * edit mode off. View and presenter are both created during construction through open factory
 * methods, so subclasses can replace either.
 */
package com.jaltatia.hellotp.features.lorletec.overview.colorpreset

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.core.AppController
import com.jaltatia.hellotp.data.colorpreset.ColorPresetRepository
import com.jaltatia.hellotp.domain.device.light.LightCommand
import com.jaltatia.hellotp.features.lorletec.overview.customized.CustomizedEffectPresenter
import com.jaltatia.hellotp.features.lorletec.overview.customized.CustomizedEffectViewState
import com.jaltatia.hellotp.features.lorletec.overview.titlebar.TitleBarEvent
import com.jaltatia.hellotp.features.lorletec.overview.titlebar.TitleBarView2
import com.jaltatia.hellotp.model.AppManager
import com.jaltatia.hellotp.ui.mvp.component.AbstractObservableUIComponent
import com.midetec.iot.devices.DeviceContext

/**
 * Color Preset Section UI component
 */
open class ColorPresetSectionComponent(
        private val container: ViewGroup,
        private val deviceContext: DeviceContext?,
        private val groupId: String? = null

) : AbstractObservableUIComponent<ColorPresetPresenter, ColorPresetView2, ColorPresetPresenter.EventListener>(),
    TitleBarView2.EventListener,
    ColorPresetPresenter.EventListener,
        CustomizedEffectPresenter.EventListener {

    /**
     * Runs during construction, before a subclass's own fields are set, so an override of
     * createView must not rely on them.
     */
    private var view: ColorPresetPresenter = createView(container)

    private fun notifyListeners(event: ColorPresetEvent) {
        listeners.forEach {
            it.onEvent(event)
        }
    }

    private var presenter: ColorPresetView2 = createPresenter()

    open fun createPresenter(): ColorPresetView2 {
        val appController = AppController.getInstance()
        // Both dependencies must already be registered in the container, because the !! makes
        // construction throw otherwise.
        val colorPresetRepository: ColorPresetRepository = appController.dependencyContainer.get(
            ColorPresetRepository::class.java)!!
        val lightCommand: LightCommand = appController.dependencyContainer.get(
            LightCommand::class.java)!!
        val manager: AppManager = appController.appManager
        return ColorPresetSectionPresenter(colorPresetRepository, lightCommand, manager)
    }

    open fun createView(container: ViewGroup): ColorPresetPresenter {
        return ColorPresetSection(container, deviceContext)
    }

    override fun getView(): ColorPresetPresenter {
        return view
    }

    override fun getPresenter(): ColorPresetView2 {
        return presenter
    }

    override fun onStart(owner: LifecycleOwner) {

        super.onStart(owner)

        getView().onItemAdded(this)

        getPresenter().loadColorPresets(deviceContext)
    }

    override fun onStop(owner: LifecycleOwner) {

        super.onStop(owner)

        getView().onItemRemoved(this)
    }

    override fun onEvent(event: ColorPresetEvent) {
        // Only ColorPresetApplied events are handled, and the cast assumes no other kind arrives.
        val applied = event as ColorPresetEvent.ColorPresetApplied
        view.render(ColorPresetSectionState.ColorPresetAppliedState(applied.viewModel, applied.position))
        // With a groupId, the tapped preset is only shown as selected and forwarded; this
        // component sends it to the device only when no groupId was given.
        if (groupId == null ) {
            presenter.applyColorPreset(deviceContext, applied.viewModel.colorPreset)
        }

        notifyListeners(event)
    }

    override fun onEvent(event: TitleBarEvent) {
        when(event) {
            is TitleBarEvent.ToggleOnEvent -> {
                view.render(ColorPresetSectionState.EditModeState(true))
            }
            is TitleBarEvent.ToggleOffEvent -> {
                view.render(ColorPresetSectionState.EditModeState(false))
            }
        }
    }

    /**
     * Example: EffectSelected or Idle renders EditModeState(false), while any other state leaves
     * edit mode as it is.
     */
    override fun onEvent(event: CustomizedEffectViewState) {
        when(event) {
            is CustomizedEffectViewState.EffectSelected,
                CustomizedEffectViewState.Idle -> {
                view.render(ColorPresetSectionState.EditModeState(false))
            }
            else -> Unit
        }
    }

}
