package app.selrelix

import com.jaltatia.hellotp.ui.mvp.MvpPresenter
import com.midetec.iot.devices.DeviceContext

/** Presenter that fetches a device's setup info for a SelreLixSetupInfoView. */
interface SelreLixSetupInfoContract : MvpPresenter<SelreLixSetupInfoView> {
    fun requestSetupInfo(deviceContext: DeviceContext)
}
