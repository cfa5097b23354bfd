package app.device4

import android.text.TextUtils
import app.format.LogFormatter
import app.logging2.AppLog
import com.jaltatia.iot.Utils.iot.HubLoadHelper
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libtapocameranetwork.model.LinkType
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceLoadInfo
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.result.LoadInfoBean

/**
 * Hub load detection utility: determines whether a Hub device has reached its
 * sub-device count or load limit, selecting the appropriate check based on LoadType.
 */
object HubLoadChecker {

    /**
     * Check whether the Hub device has reached its sub-device count or load limit.
     *
     * Branch logic:
     * - CAMERA: only check camera quantity limit
     * - IOT: only check IoT sub-device quantity limit
     * - ALL: check the camera limit, and also the IoT limit (AND logic) when the
     *   load info holds valid IoT load info
     *
     * @param hubDevice       the hub device object
     * @param loadInfo        structured load info (may be null)
     * @param allSubDeviceList all sub-device list
     * @param loadType        load detection type (CAMERA / IOT / ALL)
     * @return true if the hub has reached its load limit
     */
    @JvmStatic
    fun isSubDeviceLimitReached(
        hubDevice: BaseALIoTDevice?,
        loadInfo: DeviceLoadInfo?,
        allSubDeviceList: List<BaseALIoTDevice>?,
        loadType: DeviceLoadInfo.LoadType
    ): Boolean {
        AppLog.logInfo("checkIfReachedHubMaxSubDeviceCount loadType: $loadType. loadInfo: ${LogFormatter.describeLoadInfo(loadInfo)}")
        return when (loadType) {
            DeviceLoadInfo.LoadType.CAMERA -> isCameraLimitReached(hubDevice, loadInfo, allSubDeviceList)
            DeviceLoadInfo.LoadType.IOT -> isIotLimitReached(hubDevice, loadInfo, allSubDeviceList)
            // ALL only counts as full when both limits are reached; without valid IoT load info,
            // only the camera limit decides.
            DeviceLoadInfo.LoadType.ALL -> {
                if (loadInfo?.hasValidIoTLoadInfo() == true) {
                    isCameraLimitReached(hubDevice, loadInfo, allSubDeviceList) &&
                            isIotLimitReached(hubDevice, loadInfo, allSubDeviceList)
                } else {
                    isCameraLimitReached(hubDevice, loadInfo, allSubDeviceList)
                }
            }
        }
    }

    /**
     * Check whether the camera quantity limit has been reached.
     *
     * - When loadInfo is not null: use camCurLoadNum >= camMaxLoadNum
     * - When loadInfo is null: traverse allSubDeviceList, count direct camera sub-devices, check >= 4
     */
    private fun isCameraLimitReached(
        hubDevice: BaseALIoTDevice?,
        loadInfo: DeviceLoadInfo?,
        allSubDeviceList: List<BaseALIoTDevice>?
    ): Boolean {
        if (loadInfo != null) {
            // Server-reported counts take priority; for example camCurLoadNum 4 with camMaxLoadNum
            // 4 counts as full.
            return loadInfo.camCurLoadNum >= loadInfo.camMaxLoadNum
        }

        // Without load info, a missing hub or an empty list is treated as not full.
        if (hubDevice == null || allSubDeviceList.isNullOrEmpty()) return false
        val hubDeviceIdMD5 = hubDevice.deviceIdMD5
        var cameraCount = 0
        for (subDevice in allSubDeviceList) {
            // Counts only cameras whose parent MD5 matches this hub, so cameras on other hubs in
            // the list are ignored.
            if (subDevice.isSubDevice && TextUtils.equals(subDevice.parentDeviceIDMD5, hubDeviceIdMD5)) {
                if (subDevice.isCamera) {
                    cameraCount++
                }
            }
            // Returns as soon as the fourth matching camera is found; the rest of the list is not
            // scanned.
            if (cameraCount >= 4) return true
        }
        return false
    }

    /**
     * Check whether the IoT sub-device quantity limit has been reached.
     *
     * Convert DeviceLoadInfo to LoadInfoBean and delegate to HubLoadHelper.isLoadFull().
     */
    private fun isIotLimitReached(
        hubDevice: BaseALIoTDevice?,
        loadInfo: DeviceLoadInfo?,
        allSubDeviceList: List<BaseALIoTDevice>?
    ): Boolean {
        // The bean is null when load info or either count is missing; the helper then receives
        // null together with the hub and the sub-device list.
        val loadInfoBean = toLoadInfoBean(loadInfo)
        return HubLoadHelper.isLoadFull(hubDevice, loadInfoBean, allSubDeviceList)
    }

    /**
     * Determine the LoadType based on SubDeviceModel.
     *
     * isCamera() returns true -> CAMERA; otherwise -> IOT.
     *
     * @param deviceModel sub-device model
     * @return corresponding LoadType
     */
    @JvmStatic
    fun loadTypeOf(deviceModel: SubDeviceModel): DeviceLoadInfo.LoadType {
        return if (deviceModel.isCamera) {
            DeviceLoadInfo.LoadType.CAMERA
        } else {
            DeviceLoadInfo.LoadType.IOT
        }
    }

    /**
     * Convenience overload: resolve the SubDeviceModel from a string,
     * then delegate to [loadTypeOf].
     *
     * @param subDeviceModelValue sub-device model string value
     * @return corresponding LoadType
     */
    @JvmStatic
    fun loadTypeFromValue(subDeviceModelValue: String?): DeviceLoadInfo.LoadType {
        // Whatever fromValue returns for an unknown or null string is classified by isCamera like
        // any other model.
        return loadTypeOf(SubDeviceModel.fromValue(subDeviceModelValue))
    }

    /**
     * Convert DeviceLoadInfo (IoT portion) to LoadInfoBean.
     *
     * Conversion rules:
     * - Return null when loadInfo is null
     * - Return null when curLoadNum or maxLoadNum is null (missing required fields)
     * - totalMemory/usedMemory are nullable and default to 0 when null
     *
     * @param loadInfo structured load info
     * @return LoadInfoBean instance or null
     */
    private fun toLoadInfoBean(loadInfo: DeviceLoadInfo?): LoadInfoBean? {
        if (loadInfo == null) return null

        val curLoadNum = loadInfo.curLoadNum
        val maxLoadNum = loadInfo.maxLoadNum
        // Both counts are required; memory values may be missing, so only the counts cause a null
        // result.
        if (curLoadNum == null || maxLoadNum == null) return null

        return LoadInfoBean().apply {
            this.curLoadNum = curLoadNum
            this.maxLoadNum = maxLoadNum
            // A missing memory value becomes 0; for example usedMemory null with totalMemory 512
            // gives 0 of 512.
            this.usedMemory = loadInfo.usedMemory ?: 0
            this.totalMemory = loadInfo.totalMemory ?: 0
            this.loadLevel = loadInfo.loadLevel
        }
    }

    /**
     * Get the display label for the link type (wired/wireless).
     */
    fun getLinkTypeLabel(linkType: String?): String {
        // Unrecognised or null link types give an empty label.
        return when (linkType) {
            LinkType.WIFI.value -> ResourceUtils.getString(R.string.camera_onboarding_type_wireless)
            LinkType.ETHERNET.value -> ResourceUtils.getString(R.string.camera_onboarding_type_wired)
            else -> ""
        }
    }

    /**
     * Extract the current load number for the specified type from DeviceLoadInfo.
     *
     * - CAMERA: returns loadInfo.camCurLoadNum
     * - IOT: returns loadInfo.curLoadNum
     * - ALL: returns null
     *
     * @param loadInfo structured load info
     * @param loadType load detection type
     * @return current load number, or null
     */
    fun getCurrentLoadNum(loadInfo: DeviceLoadInfo, loadType: DeviceLoadInfo.LoadType): Int? {
        return when (loadType) {
            DeviceLoadInfo.LoadType.CAMERA -> loadInfo.camCurLoadNum
            DeviceLoadInfo.LoadType.IOT -> loadInfo.curLoadNum
            // ALL has no single count, so callers get null.
            DeviceLoadInfo.LoadType.ALL -> null
        }
    }

    /**
     * Extract the load level for the specified type from DeviceLoadInfo.
     *
     * - CAMERA: returns loadInfo.camLoadLevel (direct read)
     * - IOT: returns the load level of the bean built by toLoadInfoBean()
     * - ALL: returns null
     *
     * @param loadInfo structured load info
     * @param loadType load detection type
     * @return load level string, or null
     */
    fun getLoadLevel(loadInfo: DeviceLoadInfo, loadType: DeviceLoadInfo.LoadType): String? {
        return when (loadType) {
            DeviceLoadInfo.LoadType.CAMERA -> loadInfo.camLoadLevel
            // Goes through the bean conversion, so the level is null whenever either IoT count is
            // missing, even if loadLevel itself is set.
            DeviceLoadInfo.LoadType.IOT -> toLoadInfoBean(loadInfo)?.loadLevel
            DeviceLoadInfo.LoadType.ALL -> null
        }
    }
}
