package com.jaltatia.hellotp.features.groups.detail.lorletec

import com.jaltatia.hellotp.ui.mvp.MvpPresenter
import com.jaltatia.hellotp.ui.mvp.MvpView
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.LightState

/** View and presenter of a group's lighting effects page. */
interface GroupLorleTecContract {

    /** Shows whether the last effect or colour sent to the group took. */
    interface View : MvpView {
        fun renderViewState(viewState: ViewState)
    }

    /** Runs a lighting effect on a group, or sets a colour preset's light state on its devices. */
    interface Presenter : MvpPresenter<View> {
        fun applyLightingEffect(groupId: String, effectId: String)

        fun applyColorPreset(deviceContexts: List<DeviceContext>?, lightState: LightState)
    }

    sealed class ViewState {
        object Success : ViewState()
        object Failure : ViewState()
    }
}
