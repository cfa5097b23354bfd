/*
 * Supplies battery data to the low-battery feature for a TRV sub-device. The low-battery flag is
 * derived from the TRV states of the device in the observed LiveData. Real-time battery requests
 * and the detect and real-time LiveData are passed straight through to the TRV repository.
 */
package app.battery

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import io.reactivex.Observable
import com.jaltatia.iot.devicecommon.feature.LowBatteryFeature
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.child.TRVRepository
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTRVState

class TrvLowBatteryFeature(
    private val mTRVRepository: TRVRepository,
    private val mBaseALIoTDeviceLiveData: LiveData<BaseALIoTDevice>
) : LowBatteryFeature.BatteryDataSource {
    override fun getLowBatteryLiveData(): LiveData<Boolean?> =
        mBaseALIoTDeviceLiveData.map { device ->
            return@map isLowBattery(device)
        }

    override fun requestRealTimeBatteryInfo(): Observable<*> =
        mTRVRepository.requestRealTimeBatteryInfo()

    override fun getBatteryDetectLiveData(): LiveData<*> =
        mTRVRepository.getBatteryDetectLiveData()

    override fun getRealTimeBatteryLiveData(): LiveData<*> =
        mTRVRepository.getRealTimeBatteryLiveData()

    /**
     * Gives true or false only when the device is an IoTSubDevice with a TRV state set; a null
     * device, another device type or missing states give null rather than false.
     */
    private fun isLowBattery(device: BaseALIoTDevice?): Boolean? {
        (device?.localIoTDevice as? IoTSubDevice)?.trvStates?.let { trvState ->
            return trvState.contains(EnumTRVState.LOW_BATTERY)
        }
        return null
    }
}
