/*
 * Decides how each device schedule is shown in the list and how many schedules a device may hold.
 * buildViewModel maps a schedule's time option and the device's family to a
 * DeviceScheduleListViewModel that carries a per-family number. buildViewModels applies it over a
 * list and drops schedules it cannot place. isScheduleLimitReached and getMaxScheduleMessageId
 * separately check the device model and type to gate adding schedules and to pick the error text
 * shown at the cap.
 */
package com.jaltatia.hellotp.features.device.schedule.list

import app.callback.DeviceScheduleListViewModel
import com.jaltatia.hellotp.model.DeviceType
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.Schedule
import app.resources4.StringIds

/**
 * Shared schedule-list limits/labels/view-model builders for device schedule list flows.
 */
class ScheduleListRules {
    /**
     * The default limit for device types not in this map is 31, applied in isScheduleLimitReached.
     */
    companion object {
        /**
         * Per-type schedule caps read by isScheduleLimitReached; the KL400L5, KL400L10 and
         * KL400L20 models skip this lookup and use 16 instead.
         */
        private val typeLimits = hashMapOf(
            DeviceType.SMART_PLUG_MINI to 31,
            DeviceType.SMART_SWITCH to 31,
            DeviceType.SMART_DIMMER to 31,
            DeviceType.SMART_BULB to 31,
            DeviceType.SMART_PLUG to 31,
            DeviceType.IP_CAMERA to 16
        )

        private fun isIpCamera(context: DeviceContext): Boolean {
            return DeviceType.getDeviceTypeFrom(context) == DeviceType.IP_CAMERA
        }

        /**
         * Matches by type or, independently, by the KP405 model string, so a KP405 lands here even
         * if its resolved type is another family; because buildViewModel tests this before
         * isPlugOrSwitch, such a device gets the dimmer numbers.
         */
        private fun isDimmerOrKp405(context: DeviceContext): Boolean {
            val deviceType = DeviceType.getDeviceTypeFrom(context)
            return deviceType == DeviceType.SMART_DIMMER || "KP405" == context.model
        }

        private fun isSmartBulb(context: DeviceContext): Boolean {
            return DeviceType.getDeviceTypeFrom(context) == DeviceType.SMART_BULB
        }

        private fun isPlugOrSwitch(context: DeviceContext): Boolean {
            val deviceType = DeviceType.getDeviceTypeFrom(context)
            return deviceType == DeviceType.SMART_PLUG || deviceType == DeviceType.SMART_PLUG_MINI || deviceType == DeviceType.SMART_SWITCH
        }

        /**
         * Returns null when the schedule has no time option, the context is null, the option is
         * NONE, or the device fits none of the four families. Within each option the checks run in
         * the order bulb, dimmer/KP405, plug/switch, camera, and the first match wins.
         */
        fun buildViewModel(schedule: Schedule, context: DeviceContext?): DeviceScheduleListViewModel? {
            val timeOption = schedule.timeOption ?: return null
            if (context == null) {
                return null
            }

            return when (timeOption) {
                // View types for fixed-time schedules
                Schedule.TimeOption.TIME -> when {
                    isSmartBulb(context) -> DeviceScheduleListViewModel(
                        schedule,
                        context,
                        10
                    )

                    isDimmerOrKp405(context) -> DeviceScheduleListViewModel(
                        schedule,
                        context,
                        40
                    )

                    isPlugOrSwitch(context) -> DeviceScheduleListViewModel(
                        schedule,
                        context,
                        20
                    )

                    isIpCamera(context) -> DeviceScheduleListViewModel(
                        schedule,
                        context,
                        30
                    )

                    else -> null
                }

                // View types for sunrise/sunset schedules
                Schedule.TimeOption.SUNRISE, Schedule.TimeOption.SUNSET -> when {
                    // Each sun-event number is the fixed-time number for the same family plus one,
                    // e.g. a bulb gets 10 for a fixed time and 11 for sunrise or sunset.
                    isSmartBulb(context) -> DeviceScheduleListViewModel(
                        schedule,
                        context,
                        11
                    )

                    isDimmerOrKp405(context) -> DeviceScheduleListViewModel(
                        schedule,
                        context,
                        41
                    )

                    isPlugOrSwitch(context) -> DeviceScheduleListViewModel(
                        schedule,
                        context,
                        21
                    )

                    isIpCamera(context) -> DeviceScheduleListViewModel(
                        schedule,
                        context,
                        31
                    )

                    else -> null
                }

                Schedule.TimeOption.NONE -> null
            }
        }

        /**
         * Keeps input order and omits any schedule buildViewModel rejects, so the result can be
         * shorter than the input.
         */
        fun buildViewModels(
            schedules: List<Schedule>,
            context: DeviceContext?
        ): List<DeviceScheduleListViewModel> {
            return schedules.mapNotNull { buildViewModel(it, context) }
        }

        /**
         * True once the count reaches the cap, not only when it exceeds it: a camera with 16
         * schedules gives 16 - 16 = 0, which counts as reached, while 15 does not. The three KL400
         * models are capped at 16 whatever their type. With a null context the model checks all
         * fail and the cap comes from the type resolved for null.
         */
        fun isScheduleLimitReached(context: DeviceContext?, currentScheduleCount: Int): Boolean {
            return if (context?.model == "KL400L5" ||
                context?.model == "KL400L10" ||
                context?.model == "KL400L20"
            ) {
                currentScheduleCount - 16 >= 0
            } else {
                val deviceType = DeviceType.getDeviceTypeFrom(context)
                val maxSchedule = typeLimits[deviceType] ?: 31
                currentScheduleCount - maxSchedule >= 0
            }
        }

        /**
         * Cameras and the three KL400 models get the 16-schedule message, checked in that order;
         * every other device, including types capped at 31 by isScheduleLimitReached, gets the
         * other message id.
         */
        fun getMaxScheduleMessageId(context: DeviceContext?): Int {
            val deviceType = DeviceType.getDeviceTypeFrom(context)
            return when {
                deviceType == DeviceType.IP_CAMERA -> StringIds.error_event_exceed_maximum_number_16

                "KL400L5" == context?.model ||
                    "KL400L10" == context?.model ||
                    "KL400L20" == context?.model -> StringIds.error_event_exceed_maximum_number_16

                else -> StringIds.error_event_exceed_maximum_number_6_3_6_7_sdp51c
            }
        }
    }
}
