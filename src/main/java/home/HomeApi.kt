package home

import app.login.presenter.PresenterProvider
import appcontext.AppContextHolder
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager

/** Home-level device actions that screens run after the cloud has confirmed them. */
object HomeApi {

    /** Drops the device with this id MD5 from the signed-in account's device registry; listeners are told. */
    @JvmStatic
    fun removeDevice(deviceIdMd5: String) {
        val accountContext = AppContextHolder.getAccountContext() ?: return
        PresenterProvider.providePresenter(accountContext, TPIoTClientManager::class.java)
            ?.removeDeviceByMd5(deviceIdMd5)
    }
}
