/*
 * Unlinks the account. It builds an UnlinkRequest that has notifyPartner set, wraps it with a new
 * user context, and sends it through the authentication client. UnlinkCallback sends success
 * straight to the view. Errors come back through dispatchError, which shows one of two error
 * messages.
 */
package app.account.link

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.midetec.iot.IOTRequest
import com.midetec.iot.authentication.impl.UnlinkRequest
import com.midetec.iot.networks.ExternalNetwork
import com.midetec.iotclient.ClientFactory

class UnlinkPresenter : WeakViewPresenter<UnlinkView>(), UnlinkPresenterApi {

  override fun unlink() {
    val req = UnlinkRequest().apply {
      network = ExternalNetwork.tplink
      clientId = if (ServiceKeys.isProductionFlavorA()) {
        "YOUR_FLAVOR_A_CLIENT_ID"
      } else {
        "YOUR_CLIENT_ID"
      }
      notifyPartner = true
    }

    val ctx = AppIotUtils.newUserContext(AppConfig.getInstance())
    val iotReq = IOTRequest.builder<UnlinkRequest>()
      .request(req)
      .userContext(ctx)
      .build()
    val context = DeviceRequestContext.Builder()
      .setUserContext(ctx)
      .build()
    val client = ClientFactory.getAuthenticationClient()
    client.invoke(iotReq, UnlinkCallback(context, this))
  }

  /**
   * This is the public entry point for UnlinkCallback; the mapping itself stays private.
   */
  fun dispatchError(errorCode: Int) {
    handleErrorCode(errorCode)
  }

  private fun handleErrorCode(errorCode: Int) {
    // For example, -99149 shows the retry error, while 0 or any other code shows the plain unlink
    // error. If there is no view, neither is shown.
    when (errorCode) {
      -99149 -> view?.showUnlinkRetryError()
      else -> view?.showUnlinkError()
    }
  }
}
