/*
 * Asks the server whether the account is linked. It builds an IsLinkedRequest, wraps it in an
 * IOTRequest with a new user context, and sends it through the authentication client. checkLinked
 * returns at once. The answer arrives later through IsLinkedCallback, which holds this presenter
 * so it can reach the view.
 */
package app.account.link

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.midetec.iot.IOTRequest
import com.midetec.iot.authentication.impl.IsLinkedRequest
import com.midetec.iot.networks.ExternalNetwork
import com.midetec.iotclient.ClientFactory

class LinkStatusPresenter : WeakViewPresenter<LinkStatusView>(), LinkStatusApi {

  override fun checkLinked() {
    val req = IsLinkedRequest().apply {
      network = ExternalNetwork.tplink
      appType = "kasa"
      requestSource = "app"
      // The client id depends on whether the build is production flavor A.
      clientId = if (ServiceKeys.isProductionFlavorA()) {
        "YOUR_FLAVOR_A_CLIENT_ID"
      } else {
        "YOUR_CLIENT_ID"
      }
      createAuthorization = false
    }
    // The same user context goes into both the request and the handler's DeviceRequestContext, so
    // the request and its callback share one context.
    val ctx = AppIotUtils.newUserContext(AppConfig.getInstance())
    val iotReq = IOTRequest.builder<IsLinkedRequest>()
      .request(req)
      .userContext(ctx)
      .build()
    val context = DeviceRequestContext.Builder()
      .setUserContext(ctx)
      .build()
    val client = ClientFactory.getAuthenticationClient()
    client.invoke(iotReq, IsLinkedCallback(context, this))
  }

}
