/*
 * Backs a robot settings screen by exposing device Wi-Fi and state data to the UI and running
 * repository calls that return Rx streams. Each call raises the inherited loading flag on
 * subscribe and clears it in doFinally, then reports its outcome through Event-wrapped LiveData:
 * status for connectWifi, errorCode for the two reset calls, and mutableLoading for the scan.
 * Every subscription is added to the parent's disposables. Robot state flows from the device
 * LiveData through robotInfoLiveData into a mediator that forwards only state changes.
 */
package com.jaltatia.iot.robot.setting.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.extensions.addTo
import com.jaltatia.iot.Utils.extension.deviceLiveDataFromContext
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.WirelessInfoParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.params.RulePageParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.WirelessScanInfoBean
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.bean.ALRobotDevice
import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.RobotState
import app.util5.ErrorCodeMapper
import app.util5.WirelessStorage
import event.Event

class BrivaLioViewModel(
    myApplication: Application,
    iotDeviceContext: TPRobotDeviceContext
) : RobotGeneralSettingViewModel(myApplication, iotDeviceContext) {

    private val application = myApplication

    /**
     * Receives true when connectWifi succeeds and false when it fails.
     */
    private val mutableStatus = MutableLiveData<Event<Boolean>>()
    val status: LiveData<Event<Boolean>> = mutableStatus

    /**
     * Receives 0 when toggleRobotWifi or loadBrivaLioInfo succeeds, otherwise the code
     * ErrorCodeMapper derives from the throwable.
     */
    private val mutableErrorCode = MutableLiveData<Event<Int>>()
    val errorCode: LiveData<Event<Int>> = mutableErrorCode

    val deviceModel = iotDeviceContext.ioTDevice.deviceModel
    val wifiStatusLiveData = getGeneralSettingsRepository().getWirelessConnectedStatus()
    val wifiEnabledLiveData = getGeneralSettingsRepository().getConnectedList()
    val wifiList: ObservableList<WirelessScanInfoBean> = ObservableArrayList()
    /**
     * scanWifiList sets this to true when the scan succeeds and false when it fails, so it reports
     * the scan's outcome rather than its progress.
     */
    val mutableLoading = MutableLiveData<Event<Boolean>>()

    val ssid = ObservableField("")
    private val hasPassword = ObservableBoolean(true)
    val password = ObservableField("")

    fun setScanInfo(info: WirelessScanInfoBean?) {
        this.scanInfo = info
    }

    val mutableEvent = MutableLiveData<Event<Int>>()

    /**
     * Uses setValue rather than postValue, so LiveData requires this to be called on the main
     * thread.
     */
    fun postEvent(event: Int) {
        mutableEvent.value = Event(event)
    }

    private var scanInfo: WirelessScanInfoBean? = null


    val resultLiveData = getGeneralSettingsRepository().getVoiceLanguageList()

    val alIoTDeviceLiveData: LiveData<BaseALIoTDevice> by iotDeviceContext.deviceLiveDataFromContext()

    companion object {
        val firstCode: Int = 20001
        val secondCode: Int = 20002
    }


    /**
     * A secured network with saved password pw1 gives hasPassword true and password pw1. An open
     * network (keyType none) with a saved password has that entry deleted and ends with
     * hasPassword false and an empty password. An empty ssid is stored as an empty string.
     */
    fun applyWifiInfo(wifi: WirelessScanInfoBean) {
        ssid.set(if (!TextUtils.isEmpty(wifi.ssid)) wifi.ssid else "")
        var savedPassword = WirelessStorage.getSavedPassword(wifi.ssid)
        // An open network keeps no stored password
        if (wifi.keyType == "none" && !TextUtils.isEmpty(savedPassword)) {
            // ssid has already been set above, so the removal targets the same network name.
            WirelessStorage.removeWirelessInfo(WirelessInfoParams(ssid.get(), "", ""))
            savedPassword = ""
        }

        if (!TextUtils.isEmpty(savedPassword)) {
            hasPassword.set(true)
            password.set(savedPassword)
        } else {
            hasPassword.set(false)
            password.set("")
        }
    }

    /**
     * Clearing before addAll replaces the whole list on each scan. A null result leaves the list
     * empty.
     */
    fun scanWifiList() {
        getGeneralSettingsRepository().scanWirelessAp(RulePageParams(0))
            .subscribe({
                wifiList.run {
                    clear()
                    if (null != it)
                        addAll(it)
                }
                mutableLoading.value = Event(true)
            }, {
                mutableLoading.value = Event(false)
            })
            .addTo(getDisposables())
    }

    /**
     * The emitted value is ignored here. Only the loading flag is driven, and doFinally clears it
     * on success, error or dispose.
     */
    fun checkWifiConnection() {
        getGeneralSettingsRepository().fetchWirelessConnectedStatus()
            .doOnSubscribe {
                getLoadingObservable().set(true)
            }
            .doFinally {
                getLoadingObservable().set(false)
            }
            .subscribe()
            .addTo(getDisposables())
    }

    fun refreshRobotState() {
        getGeneralSettingsRepository().fetchConnectedList()
            .doOnSubscribe {
                getLoadingObservable().set(true)
            }
            .doFinally {
                getLoadingObservable().set(false)
            }
            .subscribe()
            .addTo(getDisposables())
    }

    /**
     * Calls resetToOnboarding and reports the result through errorCode.
     */
    fun toggleRobotWifi() {
        getGeneralSettingsRepository().resetToOnboarding()
            .doOnSubscribe {
                getLoadingObservable().set(true)
            }
            .doFinally {
                getLoadingObservable().set(false)
            }
            .subscribe({
                mutableErrorCode.value = Event(0)

            }, {
                mutableErrorCode.value = Event(ErrorCodeMapper.getErrorCode(it))
            })
            .addTo(getDisposables())
    }

    /**
     * Calls resetWifi and reports through errorCode in the same way as toggleRobotWifi.
     */
    fun loadBrivaLioInfo() {
        getGeneralSettingsRepository().resetWifi()
            .doOnSubscribe {
                getLoadingObservable().set(true)
            }
            .doFinally {
                getLoadingObservable().set(false)
            }
            .subscribe({
                mutableErrorCode.value = Event(0)
            }, {
                mutableErrorCode.value = Event(ErrorCodeMapper.getErrorCode(it))
            })
            .addTo(getDisposables())
    }

    /**
     * Removes the connected entry for ssid. On success it reports through status and then starts
     * checkWifiConnection, which raises the loading flag again.
     */
    fun connectWifi(ssid: String) {
        getGeneralSettingsRepository().deleteWirelessConnectedItem(ssid)
            .doOnSubscribe {
                getLoadingObservable().set(true)
            }
            .doFinally {
                getLoadingObservable().set(false)
            }
            .subscribe({ onSaveSuccess(it) }, { emitStatusFailure(it) })
            .addTo(getDisposables())
    }

    /**
     * The repository's boolean is not read, so any successful emission posts true.
     */
    private fun onSaveSuccess(status: Boolean) {
        mutableStatus.value = (Event(true))
        checkWifiConnection()
    }

    private fun emitStatusFailure(throwable: Throwable) {
        mutableStatus.value = (Event(false))
    }


    /**
     * Forwards curRobotState only when it is non-null and differs from the mediator's current
     * value, so repeated device updates carrying the same state do not re-emit. Because both
     * properties are lazy, this can reference robotInfoLiveData even though it is declared below.
     */
    private val robotStateLiveData: MediatorLiveData<RobotState> by lazy {

        return@lazy MediatorLiveData<RobotState>().apply {
            addSource(robotInfoLiveData) { robotBaseDeviceInfo ->
                if (robotBaseDeviceInfo != null && robotBaseDeviceInfo.curRobotState != null
                    && value != robotBaseDeviceInfo.curRobotState) {
                    postValue(robotBaseDeviceInfo.curRobotState!!)
                }
            }
        }
    }

    /**
     * Yields robotBaseDeviceInfo only when the device is an ALRobotDevice; any other device type
     * maps to null, which the mediator above skips.
     */
    val robotInfoLiveData: LiveData<RobotBaseDeviceInfo?> by lazy {

        return@lazy alIoTDeviceLiveData.map {
            if (it is ALRobotDevice) return@map it.robotBaseDeviceInfo
            else return@map null
        }
    }
}
