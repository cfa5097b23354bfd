/*
 * Sends a chosen carpet-cleaning mode to the robot through the inherited settings repository. It
 * raises the shared loading flag while the request runs. Success is recorded as status 0, and
 * failures are logged and passed to handleError.
 */
package com.jaltatia.iot.robot.setting.viewmodel

import android.app.Application
import android.util.Log
import app.extensions.addTo
import com.jaltatia.iot.robot.setting.model.CarpetCleanType
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext

class RobotCarpetCleaningViewModel(
    application: Application,
    iotDeviceContext: TPRobotDeviceContext
) : RobotSettingViewModel(application, iotDeviceContext) {

    fun setCarpetClean(mode: CarpetCleanType) {
        // The request sends the enum's value rather than the enum itself.
        settingsRepository.setCarpetClean(mode.value)
            .doOnSubscribe {
                loading.set(true)
            }
            .doFinally {
                // doFinally runs after success, error or disposal, so loading never stays set once
                // the request ends.
                loading.set(false)
            }
            .subscribe(
                {
                    statusLiveData_backingField.value = 0
                },
                {
                    Log.e(TAG, "setCarpetClean: ", it)
                    handleError(it)
                }
            )
            .addTo(disposables)
    }

    companion object {
        private const val TAG = "RobotCarpetCleaningViewModel"
    }
}
