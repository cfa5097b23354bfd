/*
 * Turns smart-action data into on-screen text and reports smart-action failures. The text helpers
 * read string resources through a Context to describe schedule days, trigger times and device
 * category names. The device counter groups triggers before it sums them. For errors, showError
 * forwards to handleError without a fallback, and handleError maps known error codes to messages
 * before it falls back to a caller hook or a generic failure message.
 */
@file:JvmName("SmartDisplayUtils")
package com.jaltatia.iot.view.smart.utils

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import app.schedule.format2.WeekdayScheduleUtils
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingTrigger
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showResIdWithAction
import com.jaltatia.iot.cloud.bean.smart.common.SmartScheduleSetting
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.view.smart.model.EnumDeviceSmartClassifyType
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils

/**
 * Returns 0 for a null or empty list without grouping. Otherwise the triggers are grouped by
 * groupTriggersByThing, build() is called on every group, and the sizes of the built results are
 * added together.
 */
fun List<SmartThingTrigger>?.countDevices() =
    if (isNullOrEmpty()) 0 else groupTriggersByThing(this).values.sumOf {
        it.build().size
    }

/**
 * The when is an expression with no else branch, so it must cover every
 * EnumDeviceSmartClassifyType constant. Adding a constant stops compilation until a label is
 * mapped here.
 */
fun getClassifyTypeName(context: Context, classifyType: EnumDeviceSmartClassifyType): String {
    return when (classifyType) {
        EnumDeviceSmartClassifyType.LIGHT -> context.getString(R.string.iot_bulbs)
        EnumDeviceSmartClassifyType.LIGHT_STRIP -> context.getString(R.string.iot_light_strips)
        EnumDeviceSmartClassifyType.PLUG -> context.getString(R.string.iot_plugs)
        EnumDeviceSmartClassifyType.SWITCH -> context.getString(R.string.iot_switches)
        EnumDeviceSmartClassifyType.HUB -> context.getString(R.string.iot_hubs)
        EnumDeviceSmartClassifyType.CAMERA -> context.getString(R.string.iot_cameras)
        EnumDeviceSmartClassifyType.DOORBELL -> context.getString(R.string.iot_doorbells)
        EnumDeviceSmartClassifyType.BUTTON -> context.getString(R.string.iot_buttons)
        EnumDeviceSmartClassifyType.MOTION_SENSOR -> context.getString(R.string.iot_motion_sensors)
        EnumDeviceSmartClassifyType.CONTACT_SENSOR -> context.getString(R.string.iot_contact_sensors)
        EnumDeviceSmartClassifyType.WATER_LEAK_SENSOR -> context.getString(R.string.iot_water_leak_sensors)
        EnumDeviceSmartClassifyType.TEMP_HMDT_SENSOR -> context.getString(R.string.iot_temperature_humidity_sensors)
        EnumDeviceSmartClassifyType.TRV -> context.getString(R.string.iot_thermostats)
        EnumDeviceSmartClassifyType.ROBOT_VAC -> context.getString(R.string.iot_robot_vacuums)
    }
}

/**
 * daysOfWeek is narrowed with toInt() and passed to WeekdayScheduleUtils.describeSchedule, whose
 * result is returned unchanged.
 */
fun getScheduleText2(context: Context, triggerTime: SmartScheduleSetting): String {
    return WeekdayScheduleUtils.describeSchedule(context, triggerTime.daysOfWeek.toInt())
}

fun getTriggerTimeText(context: Context, triggerTime: SmartScheduleSetting): String {
    // Mode 1 is sunrise, mode 2 is sunset, anything else is a clock time
    val timeText = when (triggerTime.mode) {
        1 -> context.resources.getString(R.string.sunrise)
        2 -> context.resources.getString(R.string.sunset)
        else -> {
            TimeFormatUtils.formatMinutesOfDay(context, triggerTime.time.toInt())
        }
    }

    // The offset is added only when mode is not 0 and offsetMins is present, so mode 0 never shows
    // an offset even if one is stored. For example, mode 1 with offsetMins 15 gives the sunrise
    // text followed by formatOffsetOrEmpty(15).
    val offsetText = if (
        triggerTime.mode != 0 &&
        triggerTime.offsetMins != null
    ) {
        TimeFormatUtils.formatOffsetOrEmpty(context, triggerTime.offsetMins.toInt())
    } else {
        ""
    }

    return "$timeText $offsetText"
}

fun Fragment?.showOfflineSnackbar() {
    // A null receiver returns quietly. A non-null Fragment must be attached, because
    // requireActivity() throws when there is no host activity.
    if (this == null) return
    TSnackbar.make(requireActivity(), R.string.smart_action_device_offline_and_unable_to_edit, 2000).show()
}

fun showError(activity: Activity?, code: Int) = handleError(activity, code)

/**
 * A null activity returns before any branch, so onUnhandled is not invoked either. Codes 400, 403,
 * 15005, 15007, 15013, 15014 and 15015 each show their own message. Any other code runs
 * onUnhandled in place of the generic failure message when a hook is given; code 500 with a hook
 * runs only the hook.
 */
fun handleError(activity: Activity?, code: Int, onUnhandled: (() -> Unit)? = null) {
    activity ?: return
    when (code) {
        400 -> activity.showResIdWithAction(R.string.smart_error_include_invalid_parameters)
        403 -> activity.showResIdWithAction(R.string.smart_error_include_unauthorized_kasa_devices)
        15005 -> activity.showResIdWithAction(R.string.smart_error_include_deleted_devices)
        15007 -> activity.showResIdWithAction(R.string.smart_error_conflicts_with_other_tasks)
        15013 -> activity.showResIdWithAction(R.string.smart_error_action_limit_reached)
        15014 -> activity.showResIdWithAction(R.string.smart_error_trigger_limit_reached)
        15015 -> activity.showResIdWithAction(R.string.smart_error_smart_actions_limit_reached)
        else -> {
            if (onUnhandled != null) {
                onUnhandled()
            } else {
                activity.showCommonFailed()
            }
        }
    }
}
