/*
 * Updates the robot's dust-collection (auto-emptying) setting through the inherited settings
 * repository. It raises the shared loading flag while the request runs. Success is recorded as
 * status 0, and failures are logged and passed to handleError.
 */
package com.jaltatia.iot.robot.setting.viewmodel

import android.app.Application
import android.util.Log
import app.extensions.addTo
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext

class RobotEmptyingSettingsViewModel(
    application: Application,
    iotDeviceContext: TPRobotDeviceContext
) : RobotSettingViewModel(application, iotDeviceContext) {

    /**
     * Either argument may be null and is passed to the repository unchanged.
     */
    fun setAutoEmptying(state: Boolean?, mode: Int?) {
        settingsRepository.setDustCollectionInfo(state, mode)
            .doOnSubscribe {
                loading.set(true)
            }
            .doFinally {
                loading.set(false)
            }
            .subscribe(
                {
                    statusLiveData_backingField.value = 0
                },
                {
                    Log.e(TAG, "setAutoEmptying: ", it)
                    handleError(it)
                }
            )
            .addTo(disposables)
    }

    companion object {
        private const val TAG = "RobotEmptyingSettingsViewModel"
    }
}
