/*
 * Static helpers shared by the smart screens. They turn a shortcut-run response into a
 * RunShortCutResultBean listing failed devices, and count or test the triggers and actions of a
 * SmartInfo. They also map trigger titles and shortcut types to icon resources, fold device
 * categories together, and show limit tips and dialogs. getTriggerTitle feeds
 * getTriggerTitleOrDefault, whose key getTriggerIcon turns into a drawable, falling back to
 * AUTOMATION_AVATARS[0]. The counting helpers treat a null info or a null list as zero.
 */
package com.jaltatia.iot.view.smart.utils

import android.app.Activity
import android.content.Context
import appcontext.AppContextHolder
import app.device.types.isCameraModel
import devicetype.DeviceTypeChecker
import app.login.presenter.PresenterProvider
import app.support.GsonUtils
import com.google.gson.reflect.TypeToken
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showTextWithAction
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.google.gson.JsonElement
import com.jaltatia.iot.cloud.bean.common.AsyncResult
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.cloud.bean.smart.common.SmartLog
import com.jaltatia.iot.cloud.bean.smart.common.SmartTemplate
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.cloud.enumerate.StateValueDataType
import com.jaltatia.iot.view.smart.model.EnumDeviceSmartClassifyType
import com.jaltatia.iot.widget.ListContentDialog
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.RunShortCutResultBean
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SmartRepository
import com.jaltatia.libtpnetwork.enumerate.EnumIoTCategory

object SmartUtils {
    /**
     * A non-zero response code is passed straight into the bean with no names. Code 0 with null
     * data is a plain success. Otherwise each log with a non-zero code marks the run as failed
     * and, if it names a thing, adds that device's display name. For example, logs with codes [0,
     * 3] where the code-3 log's thing is not in the device list and has nickname "Lamp" give
     * bean(scName, 0, ["Lamp"]). The bean code stays 0 even when devices failed.
     */
    @JvmStatic
    fun buildRunShortCutResult(
        asyncResult: AsyncResult<JsonElement>,
        scName: String?,
    ): RunShortCutResultBean =
        if (asyncResult.code == 0) {
            asyncResult.data?.let {
                var logs: List<SmartLog> = ArrayList()
                try {
                    // If the data is not an object, or "logs" is missing or not an array, this
                    // throws. The catch leaves logs empty, and the run is reported as success.
                    val logArray = it.asJsonObject["logs"].asJsonArray
                    logs =
                        GsonUtils.fromJsonElementSafe<List<SmartLog>>(
                            logArray,
                            object : TypeToken<List<SmartLog>>() {}.type,
                        ) ?: emptyList()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                var isSuccess = true
                val failedDeviceNames: ArrayList<String> = ArrayList()
                // Uses the presenter LiveData's current value. A null value means no devices, so
                // every failed name falls back to the thing's nickname or "".
                val devices =
                    PresenterProvider
                        .providePresenter(
                            AppContextHolder.getCurrentContext(),
                            TPIoTClientManager::class.java,
                        ).getDeviceListLiveData()
                        .value
                        ?: emptyList()
                for (log in logs) {
                    if (log.code != 0) {
                        log.actionSetting?.thing?.let { thingInfo ->
                            val dev = devices.firstOrNull { it.deviceId == thingInfo.thingName }
                            val deviceName =
                                dev?.let {
                                    DeviceIconUtils.getDeviceDisplayName(AppContext.context, it)
                                } ?: thingInfo.nickname.orEmpty()
                            failedDeviceNames.add(deviceName)
                        }
                        // A failed log without a thing still marks failure, so the bean can carry
                        // an empty name list.
                        isSuccess = false
                    }
                }
                if (isSuccess) {
                    RunShortCutResultBean(scName, 0)
                } else {
                    RunShortCutResultBean(scName, 0, failedDeviceNames)
                }
            } ?: RunShortCutResultBean(scName, 0)
        } else {
            RunShortCutResultBean(scName, asyncResult.code)
        }

    /**
     * Relies on SmartInfo.equals. Two nulls count as the same, and one null never matches.
     */
    @JvmStatic
    fun isSameSmartInfo(
        source: SmartInfo?,
        target: SmartInfo?,
    ): Boolean = source == target

    @JvmStatic
    fun dismissDialog(activity: Activity?) {
        dismissActiveDialog()
    }

    /**
     * Nothing is shown for a null context.
     */
    @JvmStatic
    fun showFailedDevicesDialog(
        context: Context?,
        failedDeviceNames: List<String>,
        title: String,
        content: String,
    ) {
        if (context == null) {
            return
        }
        val dialog =
            ListContentDialog.Builder(context)
                .setTitle(title)
                .setContent(content)
                .setOkText(context.getString(R.string.common_ok))
                .setItems(failedDeviceNames)
                .create()
        // Back presses and outside taps do not close the dialog.
        dialog.setCancelable(false)
        dialog.show()
    }

    @JvmStatic
    fun showActionLimitTip(activity: Activity?) {
        activity?.let {
            val actionLimitStr =
                it.getString(R.string.smart_action_add_limit_tip, 128)
            it.showTextWithAction(actionLimitStr)
        }
    }

    @JvmStatic
    fun showConditionLimitTip(activity: Activity?) {
        activity?.let {
            val actionLimitStr =
                it.getString(
                    R.string.smart_action_add_condition_limit_tip,
                    10,
                )
            it.showTextWithAction(actionLimitStr)
        }
    }

    /**
     * Matching is case-sensitive, so "Int" or null yields null. "enum" and "text" both map to
     * STRING.
     */
    @JvmStatic
    fun parseValueDataType(type: String?): StateValueDataType? =
        when (type) {
            "double" -> StateValueDataType.DOUBLE
            "int" -> StateValueDataType.INT
            "enum", "text" -> StateValueDataType.STRING
            "bool" -> StateValueDataType.BOOL
            "long" -> StateValueDataType.LONG
            else -> null
        }

    /**
     * Sums things, groups and smarts. For example, 2 things, 1 group and null smarts gives 3.
     */
    @JvmStatic
    fun countActionItems(info: SmartInfo?): Int =
        countActionThings(info) + countActionGroups(info) + countActionSmarts(info)

    @JvmStatic
    fun countActionThings(info: SmartInfo?): Int = info?.actionSetting?.things?.size ?: 0

    @JvmStatic
    fun countActionGroups(info: SmartInfo?): Int = info?.actionSetting?.groups?.size ?: 0

    @JvmStatic
    fun countActionSmarts(info: SmartInfo?): Int = info?.actionSetting?.smarts?.size ?: 0

    @JvmStatic
    fun countSchedules(info: SmartInfo?): Int = info?.triggerSetting?.schedules?.size ?: 0

    @JvmStatic
    fun countTriggerThings(info: SmartInfo?): Int = info?.triggerSetting?.things?.size ?: 0

    /**
     * Counts schedules and trigger things only. Terminals are not included, unlike in
     * getTriggerTitle.
     */
    @JvmStatic
    fun countTriggers(info: SmartInfo?): Int = countSchedules(info) + countTriggerThings(info)

    /**
     * Returns "" for a null info or setting, for a manual smart, and when there are no triggers.
     * Two or more triggers of any kind give AUTOMATION_AVATARS[2]. Otherwise a single schedule
     * gives [0], a single thing [1] and a single terminal [3]. For example, 1 schedule plus 1
     * terminal totals 2, so the result is [2]. The result is a key into AUTOMATION_AVATARS.
     */
    @JvmStatic
    fun getTriggerTitle(info: SmartInfo?): String {
        val setting = info?.triggerSetting ?: return ""
        if (setting.isManual) {
            return ""
        }
        val scheduleSize = setting.schedules?.size ?: 0
        val thingTriggerSize = setting.things?.size ?: 0
        val terminalTriggerSize = setting.terminals?.size ?: 0
        return when {
            scheduleSize + thingTriggerSize + terminalTriggerSize >= 2 -> SmartRepository.AUTOMATION_AVATARS[2]
            scheduleSize == 1 -> SmartRepository.AUTOMATION_AVATARS[0]
            thingTriggerSize == 1 -> SmartRepository.AUTOMATION_AVATARS[1]
            terminalTriggerSize == 1 -> SmartRepository.AUTOMATION_AVATARS[3]
            else -> ""
        }
    }

    /**
     * An empty title, from manual, null or trigger-less settings, becomes AUTOMATION_AVATARS[0].
     */
    @JvmStatic
    fun getTriggerTitleOrDefault(info: SmartInfo?): String =
        getTriggerTitle(info).ifEmpty { SmartRepository.AUTOMATION_AVATARS[0] }

    /**
     * A null trigger, or one not in AUTOMATION_AVATARS, is replaced by AUTOMATION_AVATARS[0]
     * before matching. Only the three literal names below get their own icon. Any other string
     * falls to the time-trigger icon.
     */
    @JvmStatic
    fun getTriggerIcon(trigger: String?): Int =
        when (
            if (trigger == null || !SmartRepository.AUTOMATION_AVATARS.contains(trigger)) {
                SmartRepository.AUTOMATION_AVATARS[0]
            } else {
                trigger
            }
        ) {
            "SmartDeviceTrigger" -> R.mipmap.icon_smart_device_trigger
            "SmartTimeTrigger" -> R.mipmap.icon_smart_time_trigger
            "SmartMultiTrigger" -> R.mipmap.icon_smart_multi_trigger
            else -> R.mipmap.icon_smart_time_trigger
        }

    fun isAutoTrigger(info: SmartInfo?): Boolean {
        val setting = info?.triggerSetting ?: return false
        return !setting.isManual
    }

    fun isManualTrigger(info: SmartInfo?): Boolean {
        val setting = info?.triggerSetting ?: return false
        return setting.isManual
    }

    /**
     * Returns the first trigger thing whose thingName equals the device's deviceId. It returns
     * null for a null device, a null info or no match.
     */
    @JvmStatic
    fun findTriggerThing(
        info: SmartInfo?,
        dev: BaseALIoTDevice?,
    ): SmartThingTrigger? =
        if (dev == null) {
            null
        } else {
            info?.triggerSetting?.things?.firstOrNull { it.thingName == dev.deviceId }
        }

    /**
     * A null template or null triggerSetting counts as not automatic.
     */
    @JvmStatic
    fun isAutoTemplate(template: SmartTemplate?): Boolean {
        val setting = template?.triggerSetting ?: return false
        return !setting.isManual
    }

    /**
     * A null info is empty. Otherwise the smart needs no triggers and no actions. A manual smart
     * with no actions is not empty, because hasNoTriggers returns false for manual settings.
     */
    @JvmStatic
    fun isEmptySmart(info: SmartInfo?): Boolean {
        if (info == null) {
            return true
        }
        return hasNoTriggers(info) && hasNoActions(info)
    }

    /**
     * Returns "" when fromString gives no category. Otherwise it returns the value() string of the
     * folded category.
     */
    @JvmStatic
    fun normalizeCategoryValue(category: String?): String {
        val value = EnumIoTCategory.fromString(category) ?: return ""
        return normalizeCategory(value).value()
    }

    /**
     * Folds sub-device categories into their parent: the power-strip sub-bulb becomes LIGHT, and
     * strips and sub-plugs become PLUG. Dimmer, fan and sub-G switch categories become SWITCH.
     * Every other category, including SUBG_PLUGSWITCH_PLUG, is returned unchanged.
     */
    @JvmStatic
    fun normalizeCategory(category: EnumIoTCategory): EnumIoTCategory =
        when (category) {
            EnumIoTCategory.PLUG_POWER_STRIP_SUB_BULB -> {
                EnumIoTCategory.LIGHT
            }

            EnumIoTCategory.PLUG,
            EnumIoTCategory.PLUG_POWER_STRIP,
            EnumIoTCategory.PLUG_POWER_STRIP_SUB_PLUG,
            -> {
                EnumIoTCategory.PLUG
            }

            EnumIoTCategory.SWITCH,
            EnumIoTCategory.KASA_SWITCH_STRIP_SUB_DIMMER,
            EnumIoTCategory.KASA_SWITCH_STRIP_SUB_FAN,
            EnumIoTCategory.SUBG_PLUGSWITCH_SWITCH,
            -> {
                EnumIoTCategory.SWITCH
            }

            else -> {
                category
            }
        }

    /**
     * This when has no else branch, so as an expression it must cover every EnumIoTCategory
     * constant. A new constant will not compile until a branch is added here.
     */
    @JvmStatic
    fun toSmartClassifyType(
        category: EnumIoTCategory,
        model: String?,
    ): EnumDeviceSmartClassifyType =
        when (category) {
            EnumIoTCategory.LIGHT,
            EnumIoTCategory.PLUG_POWER_STRIP_SUB_BULB,
            -> {
                EnumDeviceSmartClassifyType.LIGHT
            }

            EnumIoTCategory.LIGHT_STRIP -> {
                EnumDeviceSmartClassifyType.LIGHT_STRIP
            }

            EnumIoTCategory.PLUG,
            EnumIoTCategory.PLUG_POWER_STRIP,
            EnumIoTCategory.PLUG_POWER_STRIP_SUB_PLUG,
            EnumIoTCategory.SUBG_PLUGSWITCH_PLUG,
            -> {
                EnumDeviceSmartClassifyType.PLUG
            }

            EnumIoTCategory.SWITCH,
            EnumIoTCategory.KASA_SWITCH_STRIP_SUB_DIMMER,
            EnumIoTCategory.KASA_SWITCH_STRIP_SUB_FAN,
            EnumIoTCategory.SUBG_PLUGSWITCH_SWITCH,
            -> {
                EnumDeviceSmartClassifyType.SWITCH
            }

            EnumIoTCategory.HUB,
            EnumIoTCategory.HUB_PLUG,
            -> {
                EnumDeviceSmartClassifyType.HUB
            }

            EnumIoTCategory.CAMERA -> {
                if (isCameraModel(model)) {
                    EnumDeviceSmartClassifyType.DOORBELL
                } else {
                    EnumDeviceSmartClassifyType.CAMERA
                }
            }

            EnumIoTCategory.TAPODOORBELL -> {
                EnumDeviceSmartClassifyType.DOORBELL
            }

            EnumIoTCategory.SUBG_TRIGGER_BUTTON -> {
                EnumDeviceSmartClassifyType.BUTTON
            }

            EnumIoTCategory.SUBG_TRIGGER_MOTION_SENSOR -> {
                EnumDeviceSmartClassifyType.MOTION_SENSOR
            }

            EnumIoTCategory.SUBG_TRIGGER_CONTACT_SENSOR -> {
                EnumDeviceSmartClassifyType.CONTACT_SENSOR
            }

            EnumIoTCategory.SUBG_TRIGGER_WATER_LEAK_SENSOR -> {
                EnumDeviceSmartClassifyType.WATER_LEAK_SENSOR
            }

            EnumIoTCategory.SUBG_TRIGGER_TEMP_HMDT_SENSOR -> {
                EnumDeviceSmartClassifyType.TEMP_HMDT_SENSOR
            }

            EnumIoTCategory.SUBG_TRV -> {
                EnumDeviceSmartClassifyType.TRV
            }

            EnumIoTCategory.ROBOT_VAC -> {
                EnumDeviceSmartClassifyType.ROBOT_VAC
            }
        }

    /**
     * Type 0 formats timeOffset as a time of day. Types 1 and 2 prefix the sunrise or sunset label
     * and a space to the formatted offset. Any other type gives "". If formatOffsetOrEmpty returns
     * "", the text ends with a trailing space.
     */
    @JvmStatic
    fun getSunTimeText(
        context: Context,
        offsetType: Int,
        timeOffset: Int,
    ): String =
        when (offsetType) {
            0 -> TimeFormatUtils.formatMinutesOfDay(context, timeOffset)
            1 ->
                context.getString(R.string.sunrise) + " " +
                    TimeFormatUtils.formatOffsetOrEmpty(context, timeOffset)

            2 ->
                context.getString(R.string.sunset) + " " +
                    TimeFormatUtils.formatOffsetOrEmpty(context, timeOffset)

            else -> ""
        }

    /**
     * A null or unknown type is replaced by SHORTCUT_AVATARS[0] before matching. A listed avatar
     * without a branch below gets the one-click icon.
     */
    @JvmStatic
    fun getShortcutIcon(scType: String?): Int =
        when (
            if (scType != null &&
                SmartRepository.SHORTCUT_AVATARS
                    .contains(scType)
            ) {
                scType
            } else {
                SmartRepository.SHORTCUT_AVATARS[0]
            }
        ) {
            "SmartLeaveHome" -> R.mipmap.icon_smart_leave_home
            "SmartBackToHome" -> R.mipmap.icon_smart_back_to_home
            "SmartScanning" -> R.mipmap.icon_smart_scanning
            "SmartVedio" -> R.mipmap.icon_smart_video
            "SmartMusic" -> R.mipmap.icon_smart_music
            "SmartAuto" -> R.mipmap.icon_smart_auto
            "SmartGame" -> R.mipmap.icon_smart_game
            "SmartRead" -> R.mipmap.icon_smart_read
            "SmartWake" -> R.mipmap.icon_smart_wake
            "SmartSleepMode" -> R.mipmap.icon_smart_sleep_mode
            "SmartMission" -> R.mipmap.icon_smart_mission
            else -> R.mipmap.icon_smart_one_click
        }

    /**
     * A null device is unsupported. Unlike isSmartCompatible, a Tapo-remodel Kasa switch does not
     * qualify here on its own.
     */
    @JvmStatic
    fun isSupportedForSmart(dev: BaseALIoTDevice?): Boolean {
        if (dev == null) {
            return false
        }
        return DeviceTypeChecker.isSmartSupported(dev) ||
            dev.isKasaBulb ||
            dev.isTapoRemodelKasaPlug
    }

    /**
     * Accepts everything isSupportedForSmart accepts on its extra checks, plus
     * isTapoRemodelKasaSwitch, with a different DeviceTypeChecker test.
     */
    @JvmStatic
    fun isSmartCompatible(dev: BaseALIoTDevice?): Boolean {
        if (dev == null) {
            return false
        }
        return DeviceTypeChecker.isSmartCompatibleType(dev) ||
            dev.isKasaBulb ||
            dev.isTapoRemodelKasaPlug ||
            dev.isTapoRemodelKasaSwitch
    }

    /**
     * Both values must be non-null. Both ranges are inclusive: chosenTime within ±1800000 and
     * sunriseOffset within ±900000. For example, (1800000, -900000) is valid, while (0, 900001) is
     * not.
     */
    @JvmStatic
    fun isValidTimeOffset(
        chosenTime: Int?,
        sunriseOffset: Int?,
    ): Boolean =
        if (chosenTime != null && sunriseOffset != null) {
            chosenTime in -1800000..1800000 && sunriseOffset in -900000..900000
        } else {
            false
        }

    /**
     * A null actionSetting has no actions. Otherwise smarts, things and groups must all be null or
     * empty.
     */
    @JvmStatic
    fun hasNoActions(smartInfo: SmartInfo): Boolean {
        val action = smartInfo.actionSetting ?: return true
        return action.smarts.isNullOrEmpty() && action.things.isNullOrEmpty() && action.groups.isNullOrEmpty()
    }

    /**
     * A manual setting always counts as having a trigger. Terminals are ignored, so an automatic
     * setting with only terminals returns true.
     */
    @JvmStatic
    fun hasNoTriggers(smartInfo: SmartInfo): Boolean {
        val trigger = smartInfo.triggerSetting ?: return true
        return !trigger.isManual && trigger.schedules.isNullOrEmpty() && trigger.things.isNullOrEmpty()
    }
}
