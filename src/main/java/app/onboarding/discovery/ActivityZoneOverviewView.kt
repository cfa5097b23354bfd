package app.onboarding.discovery

import com.jaltatia.hellotp.ui.mvp.MvpView
import com.midetec.iot.devices.DeviceContext

/** View side of local discovery: the device found, or the timeout. */
interface ActivityZoneOverviewView : MvpView {
    fun onDeviceFound(deviceContext: DeviceContext)

    fun onDiscoveryTimeout()
}
