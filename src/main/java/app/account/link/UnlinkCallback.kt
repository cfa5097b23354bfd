/*
 * Handles the reply to an unlink request. A successful reply with UnlinkResponse data tells the
 * view the unlink succeeded. Both error and failure replies send their error code to the
 * presenter's dispatchError, with 0 given to Utils.get as the default.
 */
package app.account.link

import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.common.utils.Utils
import com.midetec.iot.IOTResponse
import com.midetec.iot.authentication.impl.UnlinkResponse
import app.device.util.AppIotUtils

class UnlinkCallback(requestContext: DeviceRequestContext?, private val presenter: UnlinkPresenter) :
  DeviceResponseHandler(requestContext) {

  override fun onSuccess2(iotResponse: IOTResponse<*>) {
    super.onSuccess2(iotResponse)
    // A successful reply with other data leaves the view uncalled.
    if (AppIotUtils.isDataOfType(iotResponse, UnlinkResponse::class.java)) {
      presenter.view?.onUnlinkSuccess()
    }
  }

  override fun onError(iotResponse: IOTResponse<*>) {
    super.onError(iotResponse)
    presenter.dispatchError(Utils.get(iotResponse.errorCode, 0))
  }

  /**
   * Unlike onError, this does not call the base handler, but it reports the error to the view in
   * the same way.
   */
  override fun onFailure2(iotResponse: IOTResponse<*>) {
    presenter.dispatchError(Utils.get(iotResponse.errorCode, 0))
  }
}
