/*
 * Manages the robot's do-not-disturb setting. setDoNotDisturb sends the on/off status with start
 * and end times. The outcome goes to this class's own doNotDisturbStatus rather than to the
 * inherited status. cacheDoNotDisturbEnabled stores locally, under the device's MD5 id, that the
 * feature was turned on. The device region is read once at construction.
 */
package com.jaltatia.iot.robot.setting.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.extensions.addTo
import app.util5.ErrorCodeMapper
import com.jaltatia.iot.Utils.AuthUtils
import com.jaltatia.libcloud.utils.SP
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo

class RobotDoNotDisturbModeViewModel(
    application: Application,
    iotDeviceContext: TPRobotDeviceContext
) : RobotSettingViewModel(application, iotDeviceContext) {

    private val statusLiveData2 = MutableLiveData<Int>()
    val doNotDisturbStatus: LiveData<Int> = statusLiveData2
    private var region: String? = null

    init {
        // Both the device and its local device must be present. Otherwise region stays null.
        if (iotDeviceContext.ioTDevice != null && iotDeviceContext.ioTDevice.localIoTDevice != null) {
            val localIoTDevice = iotDeviceContext.ioTDevice.localIoTDevice
            region = (localIoTDevice as RobotBaseDeviceInfo).region
        }
    }

    fun cacheDoNotDisturbEnabled() {
        // Always writes true. Nothing in this class clears the stored flag.
        SP.getInstance().setDoNotDisturbInfoEnabled(deviceContext.deviceIdMD5, true)
    }

    fun setDoNotDisturb(status: Boolean, startTime: Int, endTime: Int) {
        settingsRepository
            .setDoNotDisturb(status, startTime, endTime)
            .doOnSubscribe {
                loading.set(true)
            }
            .doFinally {
                loading.set(false)
            }
            .subscribe({
                // A status of 0 means success, and any other value is an error code.
                statusLiveData2.value = 0
            }, {
                // Auth failures collapse to -1012. Every other error is mapped to a code by
                // ErrorCodeMapper.
                statusLiveData2.value = if (AuthUtils.isAuthError(it)) {
                    -1012
                } else {
                    ErrorCodeMapper.getErrorCode(it)
                }
            })
            .addTo(disposables)
    }
}
