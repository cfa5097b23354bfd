/*
 * Handles the reply to a link-status request. A successful reply carrying IsLinkedResponse data
 * has its linked flag passed to the presenter's view. Errors and completion go to the base
 * handler.
 */
package app.account.link

import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.midetec.iot.IOTResponse
import com.midetec.iot.authentication.impl.IsLinkedResponse
import app.device.util.AppIotUtils

class IsLinkedCallback(requestContext: DeviceRequestContext?, private val presenter: LinkStatusPresenter) :
  DeviceResponseHandler(requestContext) {

  override fun onSuccess2(iotResponse: IOTResponse<*>) {
    super.onSuccess2(iotResponse)
    // The data is cast only after this type check, so a successful reply of any other type is
    // ignored.
    if (AppIotUtils.isDataOfType(iotResponse, IsLinkedResponse::class.java)) {
      val data = iotResponse.data as IsLinkedResponse
      val isLinked = data.linked
      // If the presenter has no view, the result is dropped.
      presenter.view?.showLinkStatus(isLinked!!)
    }
  }

  override fun onError(iotResponse: IOTResponse<*>) {
    super.onError(iotResponse)
  }

  override fun onFailure2(iotResponse: IOTResponse<*>) {

  }

  override fun onFinished(response: IOTResponse<*>?) {
    super.onFinished(response)
  }
}
