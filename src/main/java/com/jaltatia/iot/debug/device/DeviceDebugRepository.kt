/*
 * Sends debug and setup requests to one device through the inherited postRequest and keeps a few
 * results in LiveData for the UI. Reads such as deviceTime and getServerInfo post their value as a
 * side effect, so LiveData observers see it only once the returned stream is subscribed and emits.
 * The setters turn the device's Boolean reply into a Completable that finishes when the request
 * does. Firmware download has two steps: sendDownloadFwCommand starts it on the device, then
 * startFirmwareDownload polls its state until a final code is reached.
 */
package com.jaltatia.iot.debug.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jaltatia.iot.cloud.bean.thing.common.ThingModel
import com.jaltatia.libtapoiotapi.repository.parent.AbstractThingRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice
import com.jaltatia.libtapoiotnetwork.bean.common.result.DeviceRunningInfoResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.DeviceTimeInfo
import com.jaltatia.libtpnetwork.IoTNetwork.bean.debug.IoTDebugBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.debug.UpdateCertificateBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.WirelessInfoParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.FwDownloadStatus

import io.reactivex.Completable
import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class DeviceDebugRepository(thingContext: ThingContext) :
    AbstractThingRepository<LocalIoTBaseDevice>(
        thingContext,
        LocalIoTBaseDevice::class.java,
        DeviceRunningInfoResult::class.java
    ) {

    /**
     * Holds the server type last read or set, with an empty reported type stored as "dist".
     */
    private val mServerTypeLiveData = MutableLiveData<String>()

    val serverTypeLiveData: LiveData<String>
        get() = mServerTypeLiveData

    private val mDeviceTimeInfoLiveData = MutableLiveData<DeviceTimeInfo>()

    /** The device time last read with [deviceTime]. */
    val deviceTimeInfoLiveData: LiveData<DeviceTimeInfo>
        get() = mDeviceTimeInfoLiveData

    /** Whether the device answers over Bluetooth (the BLE or TPAP-over-BLE transport). */
    val isBLETMPAvailable: Boolean
        get() = getIoTClient().isBleConnected() || getIoTClient().isTpapBleConnected()

    /** Reads the device's time and time zone and keeps them in [deviceTimeInfoLiveData]. */
    val deviceTime: Observable<DeviceTimeInfo>
        get() = postRequest("get_device_time", null, DeviceTimeInfo::class.java)
            .doOnNext { mDeviceTimeInfoLiveData.postValue(it) }

    /**
     * The device's Boolean reply is dropped, so only completion or error reaches the caller.
     */
    fun sendDownloadFwCommand(url: String): Completable {
        return postRequest(
            "fw_download",
            FwUpdateParams(url),
            Boolean::class.java
        ).ignoreElements()
    }

    fun startFirmwareDownload(): Observable<FwDownloadStatus> {
        // Waits two seconds before the first status poll, then hands over to the polling stream.
        return Observable.timer(2, TimeUnit.SECONDS)
            .flatMap { getFwDownloadStatus() }
    }

    /**
     * Polls getFirmwareDownloadState, waiting one second after each reply before the next poll.
     */
    private fun getFwDownloadStatus(): Observable<FwDownloadStatus> {
        // One status object, starting at code 2, is changed and emitted on every poll, so
        // subscribers always get the same instance and repeatUntil reads the latest code set by
        // map below.
        val nowStatus = FwDownloadStatus(2)
        // repeatUntil resubscribes each time the delayed request completes and checks nowStatus
        // after map has run, so polling stops on the first reply that maps to 3, 5 or 0.
        return getFirmwareDownloadState()
            .delay(1, TimeUnit.SECONDS)
            .repeatUntil { nowStatus.errorCode == 3 || nowStatus.errorCode == 5 || nowStatus.errorCode == 0 }
            .map {
                val status = it.status
                // Device status -1001 or -1002 maps to 3, 1 or 2 maps to 4 with the reported
                // progress, 3 maps to 5, and any other value maps to 0.
                when (status) {
                    -1002,
                    -1001 -> {
                        nowStatus.errorCode = 3
                    }
                    1,
                    2 -> {
                        nowStatus.errorCode = 4
                        nowStatus.downloadProgress = it.downloadProgress
                    }
                    3 -> {
                        nowStatus.errorCode = 5
                        nowStatus.downloadProgress = 100
                        // For example, upgradeTime 60 and rebootTime 30 give installTime 90, which
                        // the view model waits out before posting code 6.
                        nowStatus.installTime = it.upgradeTime + it.rebootTime
                    }
                    else -> {
                        nowStatus.errorCode = 0
                    }
                }
                nowStatus
            }
    }

    fun getServerInfo(): Observable<ServerInfo> {
        return postRequest("get_server_info", null, ServerInfo::class.java)
            .doOnNext {
                // An empty server type is reported as "dist"
                val serverType = if (it.serverType == "") "dist" else it.serverType
                // Only the LiveData gets the "dist" substitution, while the emitted ServerInfo
                // keeps the empty value.
                mServerTypeLiveData.postValue(serverType)
            }
    }

    fun setServerInfo(serverType: String): Completable {
        return postRequest(
            "set_server_info",
            ServerInfo(serverType),
            Boolean::class.java
        )
            .doOnComplete {
                // Posted only after the device acknowledges, so a failed request leaves the
                // previous server type in place.
                mServerTypeLiveData.postValue(serverType)
            }
            .ignoreElements()
    }

    fun setSub1gSetInfo(params: Sub1gSetInfoParams): Completable {
        return postRequest(
            "sub1g_set_info",
            params,
            Boolean::class.java
        ).ignoreElements()
    }

    fun setTempDetectTest(params: TempDetectInfo): Completable {
        return postRequest(
            "temp_detect_test",
            params,
            Boolean::class.java
        ).ignoreElements()
    }

    fun getTSSOnboardingQueryInfo(params: TSSOnboardingParams): Observable<TSSQueryResult> {
        return postRequest("tss_onboarding", params, TSSQueryResult::class.java)
    }

    fun getTSSInfo(): Observable<TSSInfo> {
        return postRequest("get_tss_info", TSSInfo::class.java)
    }

    fun setTSSInfo(tssInfo: TSSInfo): Completable {
        return postRequest("set_tss_info", tssInfo, Boolean::class.java).ignoreElements()
    }

    fun getRawDviInfo(): Observable<TSSRawDviResult> {
        return postRequest("get_raw_dvi", TSSRawDviResult::class.java)
    }

    fun getSelreLixInfo(): Observable<SelreLixInfo> {
        return postRequest("get_selrelix_info", SelreLixInfo::class.java)
    }

    fun setSelreLixInfo(selreLixInfo: SelreLixInfo): Completable {
        return postRequest("set_selrelix_info", selreLixInfo, Boolean::class.java).ignoreElements()
    }

    fun setWirelessInfo(name: String, psd: String, keyType: String): Completable {
        return postRequest(
            "set_wireless_info",
            WirelessInfoParams(name, psd, keyType),
            Boolean::class.java
        ).ignoreElements()
    }

    fun clearNocAndDACCertificate(): Completable {
        // The two delete_certificate requests differ only in the UpdateCertificateBean value: 0
        // for clearNoc and 1 for clearDac.
        val clearNoc = IoTDebugBean(
            "iot_ca",
            "delete_certificate",
            UpdateCertificateBean(0)
        )
        val clearDac = IoTDebugBean(
            "iot_ca",
            "delete_certificate",
            UpdateCertificateBean(1)
        )
        val actions = listOf(
            postRequest("debug_nbus", clearNoc, Boolean::class.java).ignoreElements(),
            postRequest("debug_nbus", clearDac, Boolean::class.java).ignoreElements()
        )
        // mergeDelayError runs both deletions, and if one fails it still lets the other finish
        // before reporting the error.
        return Completable.mergeDelayError(actions)
    }

    fun getThingModel(): ThingModel? {
        // Looks the model up in the cloud repository by the thing model id of the context this
        // repository was built with.
        return mThingCloudRepository.getThingModel((mThingContext as ThingContext).getThingModelId())
    }
}
