/*
 * Wraps a switch-with-progress that reads and writes a camera's clip audio setting through a
 * presenter built from the injected query and updater. The presenter is created in
 * onFinishInflate, so bindDevice must be called only after inflation; bindDevice stores the device
 * and asks the presenter to fetch the current value. Toggling the switch shows its spinner and
 * sends the new value. setAudioToggle swaps between spinner and switch, and showAudioEnabled sets
 * the shown value and notifies the optional listener.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.clipaudiosetting

import android.content.Context
import android.util.AttributeSet

import app.config.AppConfig
import com.jaltatia.hellotp.domain.device.camera.clipaudiosetting.ClipAudioSettingQuery
import com.jaltatia.hellotp.domain.device.camera.clipaudiosetting.ClipAudioSettingUpdater
import com.jaltatia.hellotp.ui.SwitchWithProgressView
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout
import com.midetec.iot.devices.DeviceContext
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled
import app.core.AppController
import resources.R

class CameraClipAudioSettingComponentView : AbstractMvpLinearLayout<ClipAudioSettingView, ClipAudioSettingPresenter>, ClipAudioSettingView {
    private var switchView: SwitchWithProgressView? = null
    private var deviceContext: DeviceContext? = null
    var listener: OnEnabledChangedListener? = null

    interface OnEnabledChangedListener {
        fun onEnabledChanged(enabled: Boolean)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun createPresenter(): ClipAudioSettingPresenter {
        val appController: AppController = AppController.getInstance()
        return CameraClipAudioSettingPresenter(AppConfig.getOrCreateInstance(this.context),
                appController.dependencyContainer.get(ClipAudioSettingQuery::class.java) as ClipAudioSettingQuery,
                appController.dependencyContainer.get(ClipAudioSettingUpdater::class.java) as ClipAudioSettingUpdater)
    }

    /**
     * In the layout editor it returns before super and before creating a presenter, so no
     * presenter or listeners exist there.
     */
    override fun onFinishInflate() {
        if (this.isInEditMode) {
            return
        }
        super.onFinishInflate()
        setPresenter(createPresenter())
        switchView = this.findViewById(R.id.switch_with_progress_view)
        // Ignored until a device is bound; otherwise shows the spinner before sending the checked
        // value.
        switchView?.setOnCheckedChangeListener { _, isChecked ->
            if (deviceContext != null) {
                setAudioToggle(true)
                presenter.setClipAudio(isChecked, deviceContext!!)
            }
        }
        setOnClickListener {
            // With TalkBack on, a click anywhere on the row flips the switch.
            if (isTalkBackEnabled(context)) {
                switchView?.flipSwitch()
            }
        }
    }

    override fun setAudioToggle(requesting: Boolean) {
        if (requesting) {
            switchView?.showProgress()
        } else {
            switchView?.showSwitch()
        }
    }

    override fun showAudioEnabled(mode: Boolean) {
        // The listener hears the new value before the switch itself is updated.
        listener?.onEnabledChanged(mode)
        switchView?.setEnableState(mode, true)
    }

    fun bindDevice(deviceContext: DeviceContext) {
        this.deviceContext = deviceContext

        // The spinner shows during the fetch only when no listener is attached; with a listener
        // the switch stays visible.
        val requesting = (listener == null)
        setAudioToggle(requesting)

        presenter.fetchClipAudio(deviceContext)
    }

    /**
     * Changes the target device for later toggles without fetching again.
     */
    fun updateDeviceContext(deviceContext: DeviceContext) {
        this.deviceContext = deviceContext
    }
}
