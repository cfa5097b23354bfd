/*
 * Subclasses DeviceContextPresenter, passing the config and request invoker straight through and
 * adding no members.
 */
package app.devicedetail

import app.config.AppConfig
import com.jaltatia.hellotp.domain.device.common.DeviceRequestInvoker

class IotAppConfigHandler(private val appConfig: AppConfig, iotDeviceInteractor: DeviceRequestInvoker) :
    DeviceContextPresenter(appConfig, iotDeviceInteractor) {
}
