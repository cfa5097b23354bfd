package com.jaltatia.hellotp.features.device.detail.light.preset.component

import androidx.lifecycle.LifecycleOwner
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaPresenter
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaSelectionView
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaView2
import com.jaltatia.hellotp.features.device.detail.light.preset.PresetAction
import com.jaltatia.hellotp.features.device.detail.light.preset.PresetEventListener
import com.jaltatia.hellotp.ui.mvp.component.AbstractObservableUIComponent
import com.midetec.iot.devices.DeviceContext

class SysaRiaSelectionComponent(

    private val presetsView: SysaRiaSelectionView, private val deviceContext: DeviceContext?

) : AbstractObservableUIComponent<SysaRiaView2, SysaRiaPresenter, PresetEventListener>(),
    PresetEventListener {

    private val view: SysaRiaView2

    private val presenter: SysaRiaPresenter

    /**
     * The view may already carry a presenter, in which case it is reused; the component always
     * reads it back from the view.
     */
    init {
        //get the device context and set it to the view
        this.presetsView.run {
            this.deviceContext = deviceContext

            //create a presenter for this view if it has none
            if (getPresenter() == null) {
                setPresenter(createPresenter())
            }
        }
        view = presetsView
        // Throws ClassCastException if the view's presenter is not a SysaRiaPresenter.
        presenter = presetsView.getPresenter() as SysaRiaPresenter
    }

    private fun dispatchEvent(event: PresetAction) {
        for (listener in listeners) {
            listener.onEvent(event)
        }
    }

    fun clearSelections() {
        presetsView.clearSelectionsAnimated()
    }

    override fun getPresenter(): SysaRiaPresenter {
        return this.presenter
    }

    override fun getView() = view

    override fun onEvent(event: PresetAction) {
        // Only ApplyPreset sends a state to the device, and only when the preset has a light
        // state; every event, applied or not, is still forwarded to listeners.
        if (event is PresetAction.ApplyPreset) {
            //we have had an interaction with a preset.
            //hand the preset's light state for this device to the presenter
            event.viewModel.lightState?.let { state ->
                getPresenter().applyPreset(deviceContext, state, null, false)
            }
        }
        //forward the event.
        dispatchEvent(event)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Selections are cleared whenever the screen pauses, so they never survive a resume.
        clearSelections()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Presets are reloaded on every resume, not only the first.
        presenter.loadPresets(deviceContext)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Registration with the view is paired with onItemRemoved in onStop.
        presetsView.onItemAdded(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        // This calls super.onStop, undoing super.onStart.
        super.onStop(owner)
        presetsView.onItemRemoved(this)
    }
}
