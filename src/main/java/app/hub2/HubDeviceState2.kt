/*
 * Keeps a hub's load and firmware data in two variants, camera and non-camera. Load count, load
 * level and upgrade checks read from the variant that hub.isDorviDor() picks at call time. The
 * setters replace a nulled container with an empty one before writing. Data written to the variant
 * that is not picked stays stored but changes no answer.
 */
package app.hub2

import app.device4.HubLoadChecker
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapocameranetwork.model.LatestFirmwareInfo
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceLoadInfo
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.result.LoadInfoBean

/**
 * Holds both camera and non-camera data; which one is read depends on hub.isDorviDor(), checked
 * on every call.
 */
class HubDeviceState2 @JvmOverloads constructor(
    var hub: BaseALIoTDevice,
    var nonCameraInfo: HubNonCameraInfo? = HubNonCameraInfo(),
    var cameraInfo: DorviDorInfo? = DorviDorInfo()
) {

    class DorviDorInfo(
        var loadInfo: DeviceLoadInfo? = null,
        var firmwareInfo: LatestFirmwareInfo? = null
    )

    class HubNonCameraInfo(
        var loadInfo: LoadInfoBean? = null,
        var firmware: ThingFirmware? = null
    )

    /**
     * Fills only nonCameraInfo; cameraInfo keeps its default empty DorviDorInfo.
     */
    constructor(hub: BaseALIoTDevice, bean: LoadInfoBean?, firmware: ThingFirmware?) : this(
        hub, HubNonCameraInfo(bean, firmware)
    )

    /**
     * The named argument skips nonCameraInfo, which keeps its default empty HubNonCameraInfo.
     */
    constructor(hub: BaseALIoTDevice, info: DeviceLoadInfo?, info1: LatestFirmwareInfo?) : this(
        hub,
        cameraInfo = DorviDorInfo(info, info1)
    )

    /**
     * Camera hubs count through HubLoadChecker for the given type. Other hubs ignore loadType and
     * return curLoadNum. Missing data on either path gives 0.
     */
    fun getLoadNum(loadType: DeviceLoadInfo.LoadType): Int {
        return if (hub.isDorviDor()) {
            cameraInfo?.loadInfo?.let {
                HubLoadChecker.getCurrentLoadNum(it, loadType)
            } ?: 0
        } else {
            nonCameraInfo?.loadInfo?.curLoadNum ?: 0
        }
    }

    /**
     * Unlike getLoadNum, this returns null rather than a default when the picked variant has no
     * load info.
     */
    fun getLoadLevel(loadType: DeviceLoadInfo.LoadType): String? {
        return if (hub.isDorviDor()) {
            cameraInfo?.loadInfo?.let {
                HubLoadChecker.getLoadLevel(it, loadType)
            }
        } else {
            nonCameraInfo?.loadInfo?.loadLevel
        }
    }

    fun needsFirmwareUpgrade(): Boolean {
        return if (hub.isDorviDor()) {
            cameraInfo?.firmwareInfo?.needToUpgrade() ?: false
        } else {
            nonCameraInfo?.firmware?.isNeedToUpgrade ?: false
        }
    }

    fun setFirmware(firmware: ThingFirmware?) {
        // Reusing the existing container keeps its loadInfo. Only a null container is replaced by
        // a fresh one first.
        nonCameraInfo = (nonCameraInfo ?: HubNonCameraInfo()).also {
            it.firmware = firmware
        }
    }

    fun setLatestFirmware(info: LatestFirmwareInfo?) {
        cameraInfo = (cameraInfo ?: DorviDorInfo()).also {
            it.firmwareInfo = info
        }
    }

    fun setCameraLoadInfo(info: DeviceLoadInfo?) {
        cameraInfo = (cameraInfo ?: DorviDorInfo()).also {
            it.loadInfo = info
        }
    }

    fun setNonCameraLoadInfo(bean: LoadInfoBean?) {
        nonCameraInfo = (nonCameraInfo ?: HubNonCameraInfo()).also {
            it.loadInfo = bean
        }
    }
}
