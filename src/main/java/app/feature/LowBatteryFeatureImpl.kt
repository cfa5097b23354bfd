/*
 * Supplies battery data to the low-battery feature. The low-battery flag is derived from the
 * observed device LiveData. The real-time request, battery-detect and real-time battery members
 * are passed straight through from the SwitchRepository.
 */
package app.feature

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.jaltatia.iot.devicecommon.feature.LowBatteryFeature
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.child.SwitchRepository
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import io.reactivex.Observable

class LowBatteryFeatureImpl(
    private val mSwitchRepository: SwitchRepository,
    private val mBaseALIoTDeviceLiveData: LiveData<BaseALIoTDevice?>
) : LowBatteryFeature.BatteryDataSource {

    /**
     * Emits null when the device is null or its local device is not an IoTSubDevice, so observers
     * see true, false or unknown.
     */
    override fun getLowBatteryLiveData(): LiveData<Boolean?> =
        mBaseALIoTDeviceLiveData.map {
            (it?.localIoTDevice as? IoTSubDevice)?.isAtLowBattery()
        }

    override fun requestRealTimeBatteryInfo(): Observable<*> =
        mSwitchRepository.requestRealTimeBatteryInfo()

    override fun getBatteryDetectLiveData(): LiveData<*> =
        mSwitchRepository.batteryDetectLiveData

    override fun getRealTimeBatteryLiveData(): LiveData<*> =
        mSwitchRepository.realTimeBatteryLiveData
}
