package whitelight

import com.jaltatia.hellotp.ui.mvp.MvpView
import com.midetec.iot.devices.camera.SpotlightTime

/** View side of a camera's white light (spotlight) control. */
interface WhiteLightViewContract : MvpView {
    fun onSpotlightTimeChanged(time: SpotlightTime)
    fun onLampStateToggled()
    fun getLampStateFailed()
    fun setForceLampStateSucceed(enable: Boolean)
    fun setForceLampStateFailed()
    fun setLampState(enable: Boolean, forceTimeLeft: Int)
}
