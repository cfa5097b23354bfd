/*
 * Answers feature-support questions from a device's component list. getComponentVersion finds the
 * first entry whose id maps to the requested type and yields its version, or -1 if none matches;
 * hasComponent hands that version to the type's own app-support check. Several isSupport methods
 * call hasComponent alone, while others also demand a minimum version, so an entry that passes
 * hasComponent can still be reported unsupported.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotComponentType

data class RobotComponent(
    @SerializedName("component_list")
    val componentList: ArrayList<RobotComponentBean>
) {

    /**
     * 根据组件名称，获得组件版本号
     *
     * @param [type] 组件名称
     * @return 组件版本号，无该组件时为 -1
     */
    fun getComponentVersion(type: RobotComponentType): Int {
        // Each id is converted with RobotComponentType.fromComponentName before comparing, so list
        // order decides which entry wins if two ids map to the same type.
        val componentVersion: RobotComponentBean? = componentList.firstOrNull {
            (type == RobotComponentType.fromComponentName(it.id))
        }

        // A matching entry whose version is -1 yields the same result as a missing one.
        return componentVersion?.version ?: -1
    }

    /**
     * 判断所需组件是否支持APP版本
     *
     * @param type  组件名称
     * @return true：支持；false：不支持
     */
    fun hasComponent(type: RobotComponentType): Boolean {
        // When the component is absent, -1 is the version the type's check receives.
        return type.isTargetComponentVersionAppSupport(getComponentVersion(type))
    }

    /**
     * 是否支持断点续扫
     *
     * @return true：支持；false：不支持
     */
    fun isSupportContinueBreakPointSweep(): Boolean {
        return hasComponent(RobotComponentType.CONTINUE_BREAKPOINT_SWEEP)
    }

    /**
     * 是否支持定时提醒
     *
     * @return true：支持；false：不支持
     */
    fun isSupportScheduleAlert(): Boolean {
        val type = RobotComponentType.SCHEDULE

        // Both conditions must hold: a schedule component of version 1 gives false here whatever
        // hasComponent returns.
        return hasComponent(type) && getComponentVersion(type) >= 2
    }

    /**
     * 并非所有设备支持拖布模式，因此需判断是否支持
     *
     * @return true：支持；false：不支持
     */
    fun isSupportMopMode(): Boolean {
        return hasComponent(RobotComponentType.MOP)
    }

    /**
     * 并非所有设备都支持调节音量，因此需判断是否支持调节设备音量
     *
     * @return true：支持；false：不支持
     */
    fun isSupportAdjustVolume(): Boolean {
        val type = RobotComponentType.SPEAKER

        return hasComponent(type) && getComponentVersion(type) >= 2
    }

    /**
     * 并非所有设备都支持调节声音语种，因此需判断是否支持调节设备语种
     *
     * @return true：支持；false：不支持
     */
    fun isSupportLanguage(): Boolean {
        val type = RobotComponentType.SPEAKER

        // Same check as isSupportAdjustVolume: one speaker component of version 2 or more turns on
        // both answers.
        return hasComponent(type) && getComponentVersion(type) >= 2
    }

    /**
     * 并非所有设备都支持Wi-Fi管理，因此需判断是否支持Wi-Fi管理
     *
     * @return true：支持；false：不支持
     */
    fun isSupportManageNetwork(): Boolean {
        val type = RobotComponentType.WIRELESS
        return hasComponent(type) && getComponentVersion(type) >= 2
    }

    /**
     * 是否支持地图管理
     *
     * @return true：支持；false：不支持
     */
    fun isSupportMapManagement(): Boolean {
        val type = RobotComponentType.MAP
        return hasComponent(type) && getComponentVersion(type) >= 2
    }

    /**
     * 是否支持固件自动更新
     *
     * @return true：支持；false：不支持
     */
    fun isSupportFirmwareAutoUpdate(): Boolean {
        return hasComponent(RobotComponentType.FIRMWARE)
    }

    /**
     * 是否支持自动切换地图
     *
     * @return true：支持；false：不支持
     */
    fun isSupportAutoSwitchMap(): Boolean {
        val type = RobotComponentType.MAP
        // Same threshold as isSupportQuickBuildMap; a map component of version 2 passes
        // isSupportMapManagement but fails here, while version 3 passes all three map checks.
        return hasComponent(type) && getComponentVersion(type) >= 3
    }

    /**
     * 是否支持集尘
     *
     * @return true：支持；false：不支持
     */
    fun isSupportDustCollection(): Boolean {
        return hasComponent(RobotComponentType.DUST_BUCKET)
    }

    /**
     * 是否支持设备本地时间
     *
     * @return true：支持；false：不支持
     */
    fun isSupportDeviceLocalTime(): Boolean {
        return hasComponent(RobotComponentType.DEVICE_LOCAL_TIME)
    }

    /**
     * 是否支持快速建图
     *
     * @return true：支持；false：不支持
     */
    fun isSupportQuickBuildMap(): Boolean {
        val type = RobotComponentType.MAP
        return hasComponent(type) && getComponentVersion(type) >= 3
    }

    /**
     * 是否支持蓝牙全家桶
     *
     * @return true：支持；false：不支持
     */
    fun isSupportBleWholeSetup(): Boolean {
        return hasComponent(RobotComponentType.BLE_WHOLE_SETUP)
    }

    /**
     * 是否支持定点清扫(充电座位姿点清扫)
     *
     * @return true：支持；false：不支持
     */
    fun isSupportChargePoseClean(): Boolean {
        return hasComponent(RobotComponentType.CHARGE_POSE_CLEAN)
    }
}
