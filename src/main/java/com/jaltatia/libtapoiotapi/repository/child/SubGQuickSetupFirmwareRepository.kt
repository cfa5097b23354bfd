/*
 * Drives a sub-device firmware upgrade and reports its progress as FwDownloadStatus values. It
 * also fetches the latest firmware and the component list, asking the cloud repository instead
 * when the local request fails and tryRemote accepts the error. upgradeAndTrackFirmware waits for
 * the upgrade call to complete, then after two seconds starts a polling stream. That stream emits
 * one shared status object, changed in place each cycle, until a terminal code appears. Negotiated
 * components are also stored on the local IoT device.
 */
package com.jaltatia.libtapoiotapi.repository.child

import com.jaltatia.iot.cloud.bean.thing.common.ThingComponent
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.iot.cloud.bean.thing.result.ThingComponentResult
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.common.result.ComponentBean
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.bean.sub.result.SubDeviceRunningInfoResult
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.FwDownloadStatus
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class SubGQuickSetupFirmwareRepository(thingContext: ThingContext) :
    AbstractSubThingRepository(thingContext, IoTSubDevice::class.java, SubDeviceRunningInfoResult::class.java) {

    /**
     * update firmware
     */
    fun upgradeAndTrackFirmware(): Observable<FwDownloadStatus> {
        // upgrade firmware and emit progress
        return upgradeThingFirmware()
            .andThen(queryFirmwareStateAfterDelay())
    }

    private fun queryFirmwareStateAfterDelay(): Observable<FwDownloadStatus> {
        // The single timer tick starts the download stream through flatMap, so polling begins only
        // after the delay.
        return Observable.timer(2L, TimeUnit.SECONDS).flatMap {
            createFirmwareDownloadStream()
        }
    }

    private fun createFirmwareDownloadStream(): Observable<FwDownloadStatus> =
        Observable.create {
            emitFirmwareDownloadProgress(it)
        }

    // Polls the download state every second until it reports failure (3), upgraded (5) or latest (7).
    private fun emitFirmwareDownloadProgress(emitter: ObservableEmitter<FwDownloadStatus>) {
        // Code 2 is emitted before any state is queried; this same instance is changed and
        // re-emitted every poll, so anything holding it sees later values.
        val fwDownloadStatus = FwDownloadStatus(2)
        emitter.onNext(fwDownloadStatus)
        // The polling subscription is given to setDisposable, so disposing the outer stream also
        // stops polling.
        getFirmwareDownloadState()
            .doOnNext {
                // -1003 sets 8, and 1 or 2 set 4 with the device's progress; neither is terminal,
                // so polling continues, while 3, 4 and unknown states end it.
                when (it.status) {
                    -1003 -> {
                        fwDownloadStatus.errorCode = 8
                    }

                    1, 2 -> {
                        fwDownloadStatus.errorCode = 4
                        fwDownloadStatus.downloadProgress = it.downloadProgress
                    }

                    3 -> {
                        fwDownloadStatus.errorCode = 5
                        fwDownloadStatus.downloadProgress = 100
                        // Example: upgradeTime 30 plus rebootTime 20 gives installTime 50.
                        fwDownloadStatus.installTime = it.upgradeTime + it.rebootTime
                    }

                    4 -> {
                        fwDownloadStatus.errorCode = 7
                        fwDownloadStatus.downloadProgress = 100
                    }

                    else -> {
                        fwDownloadStatus.errorCode = 3
                    }
                }
                emitter.onNext(fwDownloadStatus)
            }
            .delay(1L, TimeUnit.SECONDS)
            .repeatUntil {
                // Checked after each delayed round; the emitter is completed before returning
                // true, so the outer stream ends exactly when polling stops.
                val finished = (fwDownloadStatus.errorCode == 3
                        || fwDownloadStatus.errorCode == 5
                        || fwDownloadStatus.errorCode == 7)
                if (finished) {
                    emitter.onComplete()
                }
                finished
            }
            .doOnError {
                // Polling errors are forwarded to the outer stream's subscriber.
                emitter.onError(it)
            }
            .subscribe()
            .let { emitter.setDisposable(it) }
    }

    /**
     * Asks the device for get_latest_fw; on failure, tryRemote decides between a cloud lookup by
     * thing URL and name or passing the original error on.
     */
    fun fetchLatestFirmware(): Observable<ThingFirmware> =
        postRequest("get_latest_fw", ThingFirmware::class.java)
            .onErrorResumeNext { throwable: Throwable ->
                if (tryRemote(throwable)) {
                    mThingCloudRepository.getThingLatestFirmware(mThingContext.thingUrl, mThingContext.thingName)
                } else {
                    Observable.error(throwable)
                }
            }

    /**
     * Uses the same local-then-cloud fallback for component_nego, converts the list, and writes it
     * to the local IoT device when one exists.
     */
    fun negotiateComponents(): Observable<List<ComponentBean>> =
        postRequest("component_nego", ThingComponentResult::class.java)
            .onErrorResumeNext { throwable: Throwable ->
                if (tryRemote(throwable)) {
                    mThingCloudRepository.getThingComponents(mThingContext.thingUrl, mThingContext.thingName)
                } else {
                    Observable.error(throwable)
                }
            }
            .map { resultData ->
                val componentList = toComponentBeanList(resultData.componentList)
                componentList
            }
            .doOnNext {
                val iotComponents = mThingContext.ioTDevice?.localIoTDevice
                iotComponents?.setComponents(it)
            }

    /**
     * A false or null support check, including when no device exists, yields an empty stream
     * instead of a battery request.
     */
    fun queryBatteryDetectIfSupported() =
        when (mThingContext.ioTDevice?.localIoTDevice?.isSupportComponent(EnumIoTComponent.BATTERY_DETECT)) {
            true -> super.requestBatteryDetectInfo()
            else -> Observable.empty()
        }

    private fun toComponentBeanList(componentList: List<ThingComponent>?): List<ComponentBean> {
        // Null input gives an empty list; otherwise each ThingComponent becomes one ComponentBean,
        // in order.
        if (componentList == null) {
            return emptyList()
        }
        val components = ArrayList<ComponentBean>()
        componentList.forEach {
            components += ComponentBean(it)
        }
        return components
    }
}
