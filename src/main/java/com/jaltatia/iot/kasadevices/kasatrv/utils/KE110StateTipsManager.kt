/*
 * Keeps a priority-ordered set of warning tips for a heating valve sub-device and its list of
 * sibling sub-devices, and pushes only the highest-priority tip to one listener on the main
 * thread. Two refresh paths feed the shared map. refreshTips rebuilds the list-based tips for
 * status, temperature, shutdown and open windows. refreshDeviceTips rebuilds the device's own
 * battery and firmware tips, then prunes tips made stale by a change from the previous device
 * snapshot. Each path clears only its own group of keys before adding tips back, so each group
 * survives the other group's refreshes.
 */
package com.jaltatia.iot.kasadevices.kasatrv.utils

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTRVState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.logging2.AppLog
import device.prefs.DevicePromptPrefs
import json.JsonUtils
import util.StringUtils
import java.util.concurrent.ConcurrentSkipListMap

class KE110StateTipsManager {
    companion object {
        /**
         * Key values double as display priority: the map sorts keys ascending and only the
         * smallest is shown, so GENERAL_ERROR (0) beats LOW_BATTERY (1), and FIRMWARE_UPDATE (10)
         * shows only when no other tip is present.
         */
        private const val LOW_BATTERY = 1

        private const val UNWORKNABLE = 2
        private const val OFFLINE = 3
        private const val POWER_ABNORMAL = 4
        private const val GENERAL_ERROR = 0
        private const val TEMP_DIFFERENT = 5
        private const val CHILD_TEMP_DIFFERENT = 6
        private const val BATTERY_CRITICALLY_LOW = 7 // 电池极低
        private const val CHILD_SHUTDOWN = 8
        private const val WINDOW_OPEN = 9
        private const val FIRMWARE_UPDATE = 10

        // region 不同Tips枚举的分类
        private val generalTipKeys = listOf(
            LOW_BATTERY,
            UNWORKNABLE,
            OFFLINE,
            TEMP_DIFFERENT,
            CHILD_SHUTDOWN,
            WINDOW_OPEN,
            CHILD_TEMP_DIFFERENT,
            GENERAL_ERROR
        )

        /**
         * These keys are owned by refreshDeviceTips, while refreshTips clears only the keys in
         * generalTipKeys, so tips in this group persist across list refreshes.
         */
        private val batteryTipKeys = listOf(
            POWER_ABNORMAL,
            BATTERY_CRITICALLY_LOW,
            FIRMWARE_UPDATE
        )
        // endregion
    }

    /**
     * Sorted by key so firstEntry yields the current highest-priority tip; each key holds at most
     * one tip, so a new tip of the same kind replaces the old one.
     */
    private val _tipsMap = ConcurrentSkipListMap<Int, TipsBean>()
    /**
     * Only one listener is kept, and it receives null when no tip remains.
     */
    private var listener: ((Map.Entry<Int, TipsBean>?) -> Unit)? = null
    /**
     * Serialises the deliveries made in updateTipsShow.
     */
    private val mutex = Mutex()

    // region 监听device refresh

    private fun checkDeviceChanges(
        newSubDevice: IoTSubDevice,
        oldSubDevice: IoTSubDevice?
    ) {
        // With no previous snapshot there is nothing to compare, so no tips are pruned and no
        // prompt flags are set.
        if (oldSubDevice != null) {
            val newTemp = newSubDevice.targetTemp
            val oldTemp = oldSubDevice.targetTemp
            val newFrost = newSubDevice.isFrostProtectionOn
            val oldFrost = oldSubDevice.isFrostProtectionOn
            val newBoost = newSubDevice.boost
            val oldBoost = oldSubDevice.boost
            val newBoostTime = newSubDevice.boostTime
            val oldBoostTime = oldSubDevice.boostTime
            AppLog.logInfo("ke110 tips debug: new temp = $newTemp, old temp = $oldTemp, new frost = $newFrost, old frost = $oldFrost, new boost = $newBoost, old boost = $oldBoost, new boostTime = $newBoostTime, old boostTime = $oldBoostTime")

            // 当发现子设备的temp参数有变化，即停止提示温度不同
            if (newSubDevice.targetTemp != oldSubDevice.targetTemp || newSubDevice.isFrostProtectionOn != oldSubDevice.isFrostProtectionOn ||
                newSubDevice.boost != oldSubDevice.boost || newSubDevice.boostTime != oldSubDevice.boostTime
            ) {
                // All four fields are compared, so toggling boost alone, with the same target
                // temperature, still clears this tip.
                _tipsMap.remove(TEMP_DIFFERENT)
                DevicePromptPrefs
                    .markKe110UpdateShown(StringUtils.getStringOrEmpty(newSubDevice.deviceId))
                AppLog.logInfo("ke110 tips debug: _tipsMap.remove(CHILD_TEMP_DIFFERENT)")
            }

            // 根据shutdown状态移除提示
            if (hasTrvState(newSubDevice, EnumTRVState.SHUTDOWN)) {
                // CHILD_SHUTDOWN and TEMP_DIFFERENT are only created when SHUTDOWN state is
                // absent, so under SHUTDOWN any left over from the other mode are dropped;
                // otherwise CHILD_TEMP_DIFFERENT, created only under SHUTDOWN, is dropped instead.
                _tipsMap.remove(CHILD_SHUTDOWN)
                _tipsMap.remove(TEMP_DIFFERENT)
            } else {
                _tipsMap.remove(CHILD_TEMP_DIFFERENT)
            }

            // shutdown状态发生变化时
            val hasVacation = hasTrvState(newSubDevice, EnumTRVState.SHUTDOWN)
            val hasVacationOld = hasTrvState(oldSubDevice, EnumTRVState.SHUTDOWN)
            // The flag is set only on a flip in either direction, for example from an old snapshot
            // without SHUTDOWN to a new one with it; an unchanged state leaves the prefs
            // untouched.
            if (hasVacation != hasVacationOld) {
                DevicePromptPrefs
                    .markBoostGuideShown(StringUtils.getStringOrEmpty(newSubDevice.deviceId))
            }
        }
    }

    // endregion

    // region 更新Tip

    private fun collectTipKeys(subDevList: List<SubDeviceState>): Set<Int> {
        // Each sub-device can add up to three keys, and toSet collapses repeats, so two offline
        // devices give just {OFFLINE}.
        val allKeys = mutableListOf<Int>()
        subDevList.forEach { subDeviceState ->
            allKeys += listOfNotNull(
                if (subDeviceState.isLowBattery) LOW_BATTERY else null,
                if (subDeviceState.isUnworkable) UNWORKNABLE else null,
                if (subDeviceState.isOffline) OFFLINE else null
            )
        }
        return allKeys.toSet()
    }

    private fun removeGeneralTips() {
        generalTipKeys.forEach { _tipsMap.remove(it) }
    }

    private fun removeBatteryTips() {
        batteryTipKeys.forEach { _tipsMap.remove(it) }
    }

    // 更新与shutdown、tempDifferent相关的提示
    private fun updateTrvTips(
        subDevice: IoTSubDevice,
        subDevList: List<SubDeviceState>
    ) {
        // The key that a count lands under depends on this device's SHUTDOWN state, not on the
        // individual list entries.
        val hasTrvSupport = hasTrvState(subDevice, EnumTRVState.SHUTDOWN)
        if (hasTrvSupport) {
            val shutdownNumber = subDevList.count { it.isShutdown }
            if (shutdownNumber != 0) {
                // Example: 2 of 5 sub-devices shut down gives TipsBean(isAll = false, exDeviceNum
                // = 2, the first shut-down entry), and 5 of 5 sets isAll; a zero count adds
                // nothing.
                val all = shutdownNumber == subDevList.size
                val info = subDevList.firstOrNull { it.isShutdown }
                _tipsMap[CHILD_TEMP_DIFFERENT] = TipsBean(all, shutdownNumber, info)
            }
        } else {
            val temperatureDifferenceNumber =
                subDevList.count { it.isTempDifferent && !it.isShutdown }
            if (temperatureDifferenceNumber != 0) {
                val all = temperatureDifferenceNumber == subDevList.size
                val info = subDevList.firstOrNull { it.isTempDifferent && !it.isShutdown }
                _tipsMap[TEMP_DIFFERENT] = TipsBean(all, temperatureDifferenceNumber, info)
            }
        }
    }

    // 更新与summer mode、window open相关的提示
    private fun updateSummerModeTips(
        subDevice: IoTSubDevice,
        subDevList: List<SubDeviceState>
    ) {
        val hasTrvSupport = hasTrvState(subDevice, EnumTRVState.SHUTDOWN)
        // CHILD_SHUTDOWN is used only without SHUTDOWN state; with it, updateTrvTips stores the
        // same count under CHILD_TEMP_DIFFERENT, so one refresh never yields both.
        if (!hasTrvSupport) {
            val shutdownNumber = subDevList.count { it.isShutdown }
            if (shutdownNumber > 0) {
                val all = shutdownNumber == subDevList.size
                val info = subDevList.firstOrNull { it.isShutdown }
                _tipsMap[CHILD_SHUTDOWN] = TipsBean(all, shutdownNumber, info)
            }
        }

        // window open状态不受shutdown影响
        val windowOpenNumber = subDevList.count { it.isWindowOpen }
        if (windowOpenNumber > 0) {
            val all = windowOpenNumber == subDevList.size
            val info = subDevList.firstOrNull { it.isWindowOpen }
            _tipsMap[WINDOW_OPEN] = TipsBean(all, windowOpenNumber, info)
        }
    }

    // 与设备状态相关的提示 电量低、离线、不可用
    private fun updateDeviceStatusTips(subDevList: List<SubDeviceState>) {
        // The key set picks the message kind, but the counts come from isError. For example, one
        // low-battery device and one offline device give {LOW_BATTERY, OFFLINE}, so the tip goes
        // under GENERAL_ERROR, with exDeviceNum equal to the number of isError entries.
        val typeSet = collectTipKeys(subDevList)
        if (typeSet.isNotEmpty()) {
            val exDeviceNum = subDevList.count { it.isError }
            val isAll = exDeviceNum == subDevList.size
            val firstAbnormalDevice = subDevList.firstOrNull { it.isError }
            val tip = TipsBean(isAll, exDeviceNum, firstAbnormalDevice)
            if (typeSet.size == 1) {
                typeSet.singleOrNull()?.let { key ->
                    _tipsMap[key] = tip
                }
            } else {
                _tipsMap[GENERAL_ERROR] = tip
            }
        }
    }

    private suspend fun updateTipsShow() {
        mutex.withLock {
            // The entry is read under the lock before the switch to the main thread, so the
            // listener gets whatever was first at that moment, or null when the map is empty.
            val firstEntry = _tipsMap.firstEntry()
            // The listener always runs on Dispatchers.Main, whichever dispatcher the refresh was
            // called from.
            withContext(Dispatchers.Main) {
                AppLog.logInfo("ke110 tips debug: _tipsMap：${JsonUtils.toJson(_tipsMap)}")
                listener?.invoke(firstEntry)
            }
        }
    }

    suspend fun clearTip(id: Int) {
        // The following updateTipsShow then surfaces the next-lowest key; a key that is absent
        // changes nothing but still triggers a delivery.
        _tipsMap.remove(id)
        updateTipsShow()
    }

    // endregion

    // region 获取提示对应的Title、Message

    fun getTipTitle(entry: Map.Entry<Int, TipsBean>): String {
        val key = entry.key
        // Only four kinds have titles, and both temperature kinds share one; every other key,
        // including all battery and firmware tips, gets an empty string.
        return when (key) {
            LOW_BATTERY -> {
                ResourceUtils.getString(R.string.trv_how_to_replace_battery)
            }

            CHILD_SHUTDOWN -> {
                ResourceUtils.getString(R.string.smart_action_device_turn_off)
            }

            TEMP_DIFFERENT -> {
                ResourceUtils.getString(R.string.sync_temperature)
            }

            CHILD_TEMP_DIFFERENT -> {
                ResourceUtils.getString(R.string.sync_temperature)
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Keys without a branch, namely POWER_ABNORMAL, BATTERY_CRITICALLY_LOW and FIRMWARE_UPDATE, or
     * any unknown key, map to an empty string.
     */
    fun getTipMessage(entry: Map.Entry<Int, TipsBean>): String {
        val key = entry.key
        val bean = entry.value
        // Count-based messages test exDeviceNum == 1 before isAll, so a list of one sub-device
        // that is in error gets the named single message rather than the all message.
        return when (key) {
            GENERAL_ERROR, UNWORKNABLE -> {
                when {
                    bean.exDeviceNum == 1 -> {
                        ResourceUtils.getFormattedString(
                            R.string.trv_unworkable_message_single,
                            bean.exDeviceInfo?.deviceName
                        )
                    }

                    bean.isAll -> {
                        ResourceUtils.getString(R.string.trv_device_error_message_all)
                    }

                    else -> {
                        ResourceUtils.getFormattedString(
                            R.string.trv_device_error_message_multiple,
                            bean.exDeviceNum
                        )
                    }
                }
            }

            LOW_BATTERY -> {
                when {
                    bean.exDeviceNum == 1 -> {
                        ResourceUtils.getFormattedString(
                            R.string.low_battery_message_single,
                            bean.exDeviceInfo?.deviceName
                        )
                    }

                    bean.isAll -> {
                        ResourceUtils.getString(R.string.low_battery_message_all)
                    }

                    else -> {
                        ResourceUtils.getFormattedString(
                            R.string.low_battery_message_multiple,
                            bean.exDeviceNum
                        )
                    }
                }
            }

            OFFLINE -> {
                when {
                    bean.exDeviceNum == 1 -> {
                        ResourceUtils.getFormattedString(
                            R.string.event_device_offline, bean.exDeviceInfo?.deviceName
                        )
                    }

                    bean.isAll -> {
                        ResourceUtils.getString(R.string.trv_offline_message_all)
                    }

                    else -> {
                        ResourceUtils.getFormattedString(
                            R.string.trv_offline_message_multiple,
                            bean.exDeviceNum
                        )
                    }
                }
            }

            CHILD_SHUTDOWN -> {
                // This kind ignores isAll, so every count other than one uses the multiple
                // message, even when all sub-devices are shut down.
                if (bean.exDeviceNum == 1) {
                    ResourceUtils.getFormattedString(
                        R.string.trv_summer_mode_on_message_single,
                        bean.exDeviceInfo?.deviceName
                    )
                } else {
                    ResourceUtils.getFormattedString(
                        R.string.trv_summer_mode_on_message_multiple,
                        bean.exDeviceNum
                    )
                }
            }

            CHILD_TEMP_DIFFERENT -> {
                ResourceUtils.getString(R.string.sub_device_displaying_a_different_temperature)
            }

            WINDOW_OPEN -> {
                when {
                    bean.exDeviceNum == 1 -> {
                        ResourceUtils.getFormattedString(
                            R.string.window_open_detected_message_single,
                            bean.exDeviceInfo?.deviceName
                        )
                    }

                    bean.isAll -> {
                        ResourceUtils.getString(R.string.window_open_detected_message_all)
                    }

                    else -> {
                        ResourceUtils.getFormattedString(
                            R.string.window_open_detected_message,
                            bean.exDeviceNum
                        )
                    }
                }
            }

            TEMP_DIFFERENT -> {
                ResourceUtils.getString(R.string.sub_device_displaying_a_different_temperature)
            }

            else -> {
                ""
            }
        }
    }

    // endregion

    suspend fun refreshTips(
        childDevice: IoTSubDevice,
        subDevList: List<SubDeviceState>
    ) {
        // The whole general group is cleared first so that kinds no longer reported disappear; the
        // three updates then only add entries, and the display step runs last so the listener sees
        // the finished map.
        removeGeneralTips()
        updateDeviceStatusTips(subDevList)
        updateTrvTips(childDevice, subDevList)
        updateSummerModeTips(childDevice, subDevList)
        updateTipsShow()
    }

    suspend fun refreshDeviceTips(
        trvDevice: IoTSubDevice,
        trvDeviceOld: IoTSubDevice?,
        isShowBatteryCriticallyLow: Boolean,
        isKe110Firmware: Boolean
    ) {
        // Battery and firmware tips are rebuilt on every call and carry a default TipsBean,
        // because they concern this device alone rather than a count.
        removeBatteryTips()
        // 低电量
        if (hasTrvState(trvDevice, EnumTRVState.LOW_BATTERY)) {
            _tipsMap[POWER_ABNORMAL] = TipsBean()
        }

        // 极低电量
        if (isShowBatteryCriticallyLow) {
            _tipsMap[BATTERY_CRITICALLY_LOW] = TipsBean()
        }

        // This tip is added only when the firmware flag is set and at least one of the two
        // exception readings is non-zero.
        if (isKe110Firmware && (trvDevice.currentTempException != 0f || trvDevice.currentHumidityException != 0)) {
            //如果当前不是温度／湿度检测异常则不显示
            _tipsMap[FIRMWARE_UPDATE] = TipsBean()
        }

        // Pruning runs after the battery tips are rebuilt and before display, so the listener
        // never receives a tip that this device change has already invalidated.
        checkDeviceChanges(trvDevice, trvDeviceOld)
        updateTipsShow()
    }

    /**
     * isAll is true when every listed sub-device matches, and exDeviceInfo is the first matching
     * entry, whose name fills the single-device messages.
     */
    data class TipsBean(
        val isAll: Boolean = false,
        val exDeviceNum: Int = 0,  //出错的设备个数
        val exDeviceInfo: SubDeviceState? = null //出错的设备信息
    )

    fun hasOfflineTip(): Boolean = _tipsMap.containsKey(OFFLINE)

    /**
     * Both keys are checked because the shutdown count is stored under one or the other, depending
     * on SHUTDOWN state.
     */
    fun hasShutdownTip(): Boolean =
        _tipsMap.containsKey(CHILD_SHUTDOWN) || _tipsMap.containsKey(CHILD_TEMP_DIFFERENT)

    // LOW_BATTERY  UNWORKNABLE OFFLINE GENERAL_ERROR
    fun isGlobalTip(tips: Map.Entry<Int, TipsBean>): Boolean {
        return when (tips.key) {
            // Only the four device-status kinds can be global, and only when every listed
            // sub-device is affected; for example, OFFLINE with isAll false returns false.
            LOW_BATTERY, UNWORKNABLE, OFFLINE, GENERAL_ERROR -> tips.value.isAll
            else -> false
        }
    }

    fun hasTempDiffTip(): Boolean {
        return _tipsMap.containsKey(TEMP_DIFFERENT)
    }

    /** A shown temperature tip is checked again against the cached bound devices, to clear or keep it. */
    fun needTempCheck(): Boolean = hasTempDiffTip()

    /** Likewise for a shown summer mode tip. */
    fun needSummerModeCheck(): Boolean = hasShutdownTip()

    fun setListener(listener: (Map.Entry<Int, TipsBean>?) -> Unit) {
        // This replaces any earlier listener, and nothing is delivered to it until the next
        // update.
        this.listener = listener
    }
}
