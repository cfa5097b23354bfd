package whitelight

import com.jaltatia.hellotp.ui.mvp.MvpPresenter
import com.midetec.iot.devices.DeviceContext

/** Presenter side of a camera's white light (spotlight) control. */
interface WhiteLightPresenterContract : MvpPresenter<WhiteLightViewContract> {
    fun refreshLampState(deviceContext: DeviceContext?)
    fun switchLamp(deviceContext: DeviceContext?, enable: Boolean)
    fun cancelForceState(deviceContext: DeviceContext?)
}
