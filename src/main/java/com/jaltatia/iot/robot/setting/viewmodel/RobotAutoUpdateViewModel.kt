/*
 * Reads and writes a robot's automatic-update setting for a screen. The current setting comes from
 * the repository's autoUpdateInfoLiveData, and refreshAutoUpdateInfo starts a fetch with no
 * callbacks of its own. setAutoUpdate writes a new setting and reports loading and the outcome
 * through two one-shot events. All subscriptions are added to the inherited disposables.
 */
package com.jaltatia.iot.robot.setting.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import app.extensions.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jaltatia.libcloud.utils.SingleLiveEvent
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.AutoUpdateBean
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext

class RobotAutoUpdateViewModel(
    application: Application,
    iotDeviceContext: TPRobotDeviceContext
) : RobotSettingViewModel(application, iotDeviceContext) {

    private val updateResultEvent = SingleLiveEvent<Int>()
    private val loadingEvent = SingleLiveEvent<Boolean>()

    val autoUpdateInfoLiveData: LiveData<AutoUpdateBean> =
        settingsRepository.autoUpdateInfoLiveData
    /**
     * Emits 0 when a write succeeds and -1 when it fails.
     */
    val updateResultView: SingleLiveEvent<Int> = updateResultEvent
    val loadingView: SingleLiveEvent<Boolean> = loadingEvent
    var autoUpdateBean: AutoUpdateBean? = null

    fun refreshAutoUpdateInfo() {
        settingsRepository.thingAutoUpdateInfo.subscribe().addTo(disposables)
    }

    fun setAutoUpdate(isEnable: Boolean, time: Int) {
        // Only the enable flag and time come from the caller; the third argument is fixed at 120
        // on every call.
        val bean = AutoUpdateBean(isEnable, time, 120)
        // doOnSubscribe posts true before the request starts. doFinally posts false after either
        // success or failure, so the loading indicator is cleared on both paths.
        settingsRepository.setThingAutoUpdateInfo(bean)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingEvent.postValue(true) }
            .doFinally { loadingEvent.postValue(false) }
            .subscribe({ updateResultEvent.postValue(0) }, { updateResultEvent.postValue(-1) })
            .addTo(disposables)
    }
}
