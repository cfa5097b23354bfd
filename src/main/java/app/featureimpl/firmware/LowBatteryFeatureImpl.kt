/*
 * Adapts a sensor repository and a device LiveData into a battery data source. Low-battery status
 * is derived from the device LiveData, while the real-time request and battery LiveData streams
 * pass straight through to the repository.
 */
package app.featureimpl.firmware

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.jaltatia.iot.devicecommon.feature.LowBatteryFeature
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice

class LowBatteryFeatureImpl(
    mTHSRepository: SensorRepository,
    mBaseALIoTDeviceLiveData: LiveData<BaseALIoTDevice?>
) :
    LowBatteryFeature.BatteryDataSource {

    private val repository = mTHSRepository
    private val batteryDeviceLiveData = mBaseALIoTDeviceLiveData

    /**
     * Yields null when the device is null or its local device is not an IoTSubDevice, so observers
     * receive null rather than false in those cases.
     */
    private fun isLowBattery(device: BaseALIoTDevice?): Boolean? {
        return (device?.localIoTDevice as? IoTSubDevice)?.isAtLowBattery
    }

    override fun getLowBatteryLiveData(): LiveData<Boolean?> {
        return batteryDeviceLiveData.map { isLowBattery(it) }
    }

    override fun requestRealTimeBatteryInfo() =
        repository.requestRealTimeBatteryInfo()

    override fun getBatteryDetectLiveData() =
        repository.getBatteryDetectLiveData()

    override fun getRealTimeBatteryLiveData() =
        repository.getRealTimeBatteryLiveData()
}
