/*
 * Keeps the latest value from each of the source's three LiveData and rebuilds one
 * LowBatteryStatus whenever any of them changes, publishing it only when it differs from the
 * current one. All observers are bound to the lifecycle owner given to create. start() only fires
 * the real-time request and ignores what it emits, so real-time info reaches the status only
 * through getRealTimeBatteryLiveData. The pending request is disposed on destroy.
 */
package com.jaltatia.iot.devicecommon.feature

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Observer
import app.logging2.AppLog
import app.util.state.LowBatteryStatus
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.result.BatteryDetectInfoResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.result.RealTimeBatteryInfoResult
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** Low battery state of a battery sub device, merged from the device flag, battery detection and real-time battery info. */
class LowBatteryFeature private constructor(
    lifecycleOwner: LifecycleOwner,
    private val deviceIdMD5: String?,
    private val source: BatteryDataSource
) : LifecycleObserver {

    interface BatteryDataSource {

        fun getLowBatteryLiveData(): LiveData<Boolean?>

        fun requestRealTimeBatteryInfo(): Observable<*>

        fun getBatteryDetectLiveData(): LiveData<*>

        fun getRealTimeBatteryLiveData(): LiveData<*>
    }

    /**
     * Holds no value until the first source delivery, so currentStatus falls back to a default
     * LowBatteryStatus until then.
     */
    private val statusLiveData = MutableLiveData<LowBatteryStatus>()
    private var deviceLow: Boolean? = null
    private var detectInfo: BatteryDetectInfoResult? = null
    private var realTimeInfo: RealTimeBatteryInfoResult? = null
    private var request: Disposable? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        source.getLowBatteryLiveData().observe(lifecycleOwner) {
            deviceLow = it
            updateStatus()
        }
        // The source LiveData are untyped, so each value is cast with as?; null or a value of
        // another type clears the stored field to null.
        source.getBatteryDetectLiveData().observe(lifecycleOwner, Observer<Any?> {
            detectInfo = it as? BatteryDetectInfoResult
            updateStatus()
        })
        source.getRealTimeBatteryLiveData().observe(lifecycleOwner, Observer<Any?> {
            realTimeInfo = it as? RealTimeBatteryInfoResult
            updateStatus()
        })
    }

    fun start() {
        request?.dispose()
        // Any earlier request is disposed first, so repeated start calls keep at most one in
        // flight; a failure is only logged with the device id and not retried.
        request = source.requestRealTimeBatteryInfo()
            .subscribe({}, { AppLog.logWarningTagged(TAG, "$deviceIdMD5 real-time battery info failed: ${it.message}") })
    }

    fun getLowBatteryLiveData(): LiveData<LowBatteryStatus> = statusLiveData

    fun currentStatus(): LowBatteryStatus = statusLiveData.value ?: LowBatteryStatus()

    fun isLowBattery(): Boolean = currentStatus().isRestricted()

    private fun updateStatus() {
        // Example: deviceLow null, detectInfo.isLow true and realTimeInfo.allowUpgrade false give
        // LowBatteryStatus(true, true); with realTimeInfo still null the second argument is false.
        val status = LowBatteryStatus(
            deviceLow == true || detectInfo?.isLow == true,
            realTimeInfo?.allowUpgrade == false
        )
        // Compared by equals, so identical inputs neither log nor notify observers again.
        if (status != statusLiveData.value) {
            AppLog.logDebugTagged(TAG, "$deviceIdMD5 low battery status: $status")
            statusLiveData.value = status
        }
    }

    /**
     * The LiveData observers detach with the lifecycle by themselves; only the request needs
     * disposing here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        request?.dispose()
    }

    companion object {
        private const val TAG = "LowBatteryFeature"

        fun create(owner: LifecycleOwner, deviceIdMD5: String?, source: BatteryDataSource): LowBatteryFeature {
            return LowBatteryFeature(owner, deviceIdMD5, source)
        }
    }
}
