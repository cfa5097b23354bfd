/*
 * Backs a camera preview screen with three account-scoped streams: the device list narrowed to
 * cameras, the cloud product list, and account info. At construction it looks up each service for
 * the current account context, and two mediators relay the services' LiveData. refreshCameraStatus
 * starts a device list refresh on the io scheduler and separately triggers a firmware info
 * refresh. cameraList changes only when the client manager's device list LiveData publishes. The
 * device list refresh is the only subscription kept, and it is disposed both on each new refresh
 * and in onCleared.
 */
package com.jaltatia.iot.viewmodel.ipcamera

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import appcontext.AppContextHolder
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libcloud.repository.TCAccountRepository
import com.jaltatia.libiotcloud.repository.CloudVideoRepository
import com.jaltatia.libtapocameraapi.firmware.FirmwareManager
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import io.reactivex.disposables.Disposable
import widget2.DrawableUtils as NetworkUtils
import app.login.presenter.PresenterProvider
import io.reactivex.Observable
import app.camera.retry.DecelerateRetryHandler
import io.reactivex.schedulers.Schedulers

class CameraPreviewViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Fed only through filterCameras; a null source list posts nothing, so observers keep the last
     * camera list.
     */
    private val cameraList = MediatorLiveData<List<BaseALIoTDevice>?>()
    private val cloudDeviceList = MediatorLiveData<List<Any>?>()
    private val clientManager: TPIoTClientManager
    private val firmwareManager: FirmwareManager
    private val cloudVideoRepository: CloudVideoRepository
    private var accountRepository: TCAccountRepository

    private var disposable: Disposable? = null

    init {
        val accountContext = AppContextHolder.getAccountContext()
        clientManager = PresenterProvider.providePresenter(accountContext, TPIoTClientManager::class.java)
        firmwareManager = PresenterProvider.providePresenter(accountContext, FirmwareManager::class.java)
        // The filter runs whenever the client manager publishes a list, but only while cameraList
        // itself has an active observer, as with any MediatorLiveData source.
        cameraList.addSource(clientManager.getDeviceListLiveData(), ::filterCameras)
        cloudVideoRepository = PresenterProvider.providePresenter(accountContext, CloudVideoRepository::class.java)
        cloudDeviceList.addSource(cloudVideoRepository.getProductListLiveData(), ::postCloudDevices)
        accountRepository = PresenterProvider.providePresenter(accountContext, TCAccountRepository::class.java)
    }


    private fun filterCameras(list: List<BaseALIoTDevice>?) {
        list?.let {
            val cameras = it.filter { device -> device.isCamera }
            cameraList.postValue(cameras)
        }
    }

    private fun postCloudDevices(list: List<Any>?) {
        cloudDeviceList.postValue(list)
    }

    /**
     * Both checks must pass; the combined result is handed to refreshDeviceList on every refresh.
     */
    private fun hasNetworkConnection(): Boolean = NetworkUtils.isNetworkAvailable(getApplication()) && NetworkUtils.isNetworkConnected(getApplication())

    @SuppressLint("CheckResult")
    fun refreshFirmware() {
        firmwareManager.refreshFirmwareInfo()
    }

    @SuppressLint("CheckResult")
    fun refreshCameraStatus() {
        // Disposing the previous refresh first keeps at most one device list refresh chain alive,
        // so repeated calls do not stack retries.
        disposable?.dispose()

        // Failures go through DecelerateRetryHandler before reaching the empty doOnError; nothing
        // reads the emissions here.
        disposable = clientManager.refreshDeviceList(AppContext.context, hasNetworkConnection())
                .retryWhen(DecelerateRetryHandler())
                .subscribeOn(Schedulers.io())
                .doOnError {}.subscribe()

        // Runs the firmware refresh once on an io thread; this subscription is not stored, so
        // neither a later refresh nor onCleared disposes it.
        Observable.just(1).doOnNext {
            refreshFirmware()
        }.subscribeOn(Schedulers.io()).subscribe()

    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    fun getCameraList(): MediatorLiveData<List<BaseALIoTDevice>?> = cameraList

    fun getCloudDeviceList(): MutableLiveData<List<Any>?> {
        return cloudDeviceList
    }

    fun getAccountLiveData(): LiveData<*>
            = accountRepository.getAccountInfoLiveData()

}
