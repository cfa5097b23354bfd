/*
 * Backs the robot cloud-connect screens by turning repository streams into LiveData that views
 * observe: the connect state, the connect status, the live status and the thing device list. Each
 * stream posts its value with 0 on success, or 1 with no payload on error. It uses postValue so
 * that emissions from any thread reach the main-thread observers. The two status streams keep
 * their Disposable, so a matching stop call can dispose it and then tell the repository to drop
 * its connection; callers start a watch before stopping it.
 */
package com.jaltatia.iot.robot.tab

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import appcontext.AppContextHolder
import com.jaltatia.iot.robot.setting.base.RobotSettingsBaseViewModel
import com.jaltatia.libiotcloud.bean.ThingDevice
import com.jaltatia.libiotcloud.repository.ThingCloudRepository
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStateResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStatus
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotCloudConnectRepository
import io.reactivex.disposables.Disposable
import app.login.presenter.PresenterProvider
import result.ApiResult
import io.reactivex.schedulers.Schedulers

class RobotCloudConnectViewModel(mApplication: Application,
                                 private val tPRobotDeviceContext: TPRobotDeviceContext)
    : RobotSettingsBaseViewModel(mApplication) {

    /**
     * Looked up from the robot device context on first use, so creating the view model does not
     * touch the repository.
     */
    private val cloudConnectRepository by lazy {
        RepositoryLookup.forRobotDevice(
            tPRobotDeviceContext,
            RobotCloudConnectRepository::class.java
        )
    }

    private val ioTClientManager =
        PresenterProvider.providePresenter(AppContextHolder.get(), TPIoTClientManager::class.java)

    /**
     * Unlike ioTClientManager, this is resolved lazily, only when loadThingDevices first runs.
     */
    private val thingCloudRepository by lazy {
        PresenterProvider.providePresenter(AppContextHolder.get(), ThingCloudRepository::class.java)
    }

    private val connectStateLiveData = MutableLiveData<ApiResult<CloudConnectStateResult>>()

    private val connectStatusLiveData = MutableLiveData<CloudConnectStatus>()

    private val liveStatusLiveData = MutableLiveData<CloudConnectStatus>()
    
    val connectState: LiveData<ApiResult<CloudConnectStateResult>> = connectStateLiveData

    /**
     * The subscription is not stored, so stopStatusWatch and stopLiveStatusWatch do not cancel it.
     */
    fun loadConnectState() {
        cloudConnectRepository.getCloudConnectState()
            .doOnNext { t ->
                connectStateLiveData.postValue(ApiResult(0, t))
            }
            .doOnError {
                connectStateLiveData.postValue(ApiResult(1, null))
            }
            .subscribe()
    }

    private var statusDisposable: Disposable? = null

    val connectStatus: LiveData<CloudConnectStatus> = connectStatusLiveData

    val liveStatus: LiveData<CloudConnectStatus> = liveStatusLiveData

    private var liveStatusDisposable : Disposable? = null

    private val connectingFlag = ObservableBoolean(false)

    private val thingDevicesLiveData = MutableLiveData<ApiResult<List<ThingDevice>>>()

    val thingDevices: LiveData<ApiResult<List<ThingDevice>>> = thingDevicesLiveData

    fun resetConnect() {
        cloudConnectRepository.notifyConnected()
    }

    fun observeConnectStatus() {
        // Any earlier handle in statusDisposable is replaced, so only the latest subscription is
        // reached by stopStatusWatch.
        statusDisposable = cloudConnectRepository.createConnectStream()
            .doOnNext { status ->
                connectStatusLiveData.postValue(status)
            }
            .doOnError {
                connectStatusLiveData.postValue(CloudConnectStatus(1, null))
            }
            .subscribe()
    }

    fun observeLiveStatus() {
        liveStatusDisposable = cloudConnectRepository.connectCloud()
            .doOnNext { status ->
                liveStatusLiveData.postValue(status)
            }
            .doOnError {
                liveStatusLiveData.postValue(CloudConnectStatus(1, null))
            }
            .subscribe()
    }

    fun stopStatusWatch() {
        // The local subscription is disposed before the repository tears down its connection, so
        // statuses emitted after disposal are not posted.
        checkDispose()
        cloudConnectRepository.disposeConnection()
    }

    fun stopLiveStatusWatch() {
        liveStatusDisposable?.dispose()
        liveStatusDisposable = null
        cloudConnectRepository.disposeConnection()
    }

    private fun checkDispose() {
        statusDisposable?.dispose()
        statusDisposable = null
    }

    fun loadThingDevices() {
        thingCloudRepository.getThingDevices()
            .subscribeOn(Schedulers.io())
            .doOnNext { thingDevices ->
                thingDevicesLiveData.postValue(ApiResult(0, thingDevices))
            }
            .doOnError {
                thingDevicesLiveData.postValue(ApiResult(1, null))
            }
            .subscribe()
    }
}
