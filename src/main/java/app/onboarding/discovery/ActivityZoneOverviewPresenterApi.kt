package app.onboarding.discovery

import app.config.AppConfig
import com.jaltatia.hellotp.ui.mvp.MvpPresenter
import com.midetec.iot.devices.DeviceContext

/** Presenter side of local discovery of one device, optionally binding it to the cloud first. */
interface ActivityZoneOverviewPresenterApi : MvpPresenter<ActivityZoneOverviewView> {
    fun startDiscovery(deviceContext: DeviceContext)

    fun bindCloud(appConfig: AppConfig, deviceContext: DeviceContext)
}
