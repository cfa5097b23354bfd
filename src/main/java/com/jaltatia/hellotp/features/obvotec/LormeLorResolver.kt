package com.jaltatia.hellotp.features.obvotec

import com.jaltatia.hellotp.model.AppManager
import com.jaltatia.hellotp.model.DeviceType
import com.midetec.obvotec.model.Rule

/**
 * Determines the [LormeLorType] given a [Rule].
 */
class LormeLorResolver(private val appManager: AppManager) {

    /**
     * Checks if a given rule is a [LormeLorType.SCHEDULE_SCENE].
     */
    private fun isScheduleSceneRule(rule: Rule?): Boolean {
        val ruleSchedule = rule?.schedule ?: return false
        return !ruleSchedule.cronExpr.isNullOrEmpty() || ruleSchedule.atSunrise == true || ruleSchedule.atSunset == true
    }

    /**
     * Checks if a given rule is a [LormeLorType.MOTION_SENSING].
     */
    private fun isMotionSensingRule(rule: Rule?): Boolean {
        val eventCondition = rule?.condition?.steps?.firstOrNull()?.event
        val names = eventCondition?.names

        // The rule must have exactly these two event names, no more and no fewer.
        return names != null &&
                names.size == 2 &&
                names.contains("MOTION_TRIGGERED") &&
                names.contains("SOUND_TRIGGERED")
    }

    /**
     * Checks if a given rule is a [LormeLorType.AUTO_OFF_TIMER].
     */
    private fun isAutoOffTimerRule(rule: Rule?): Boolean {
        val eventCondition = rule?.condition?.steps?.firstOrNull()?.event
        val actionStep = rule?.action?.steps?.firstOrNull()

        val conditionDeviceId = eventCondition?.device?.deviceIds?.firstOrNull()
        val executionTarget = actionStep?.execution?.firstOrNull()?.target

        return conditionDeviceId != null && conditionDeviceId == executionTarget
                && actionStep?.beforeStart?.delay?.let { it.toLong() > 0L } ?: false
                && actionStep?.execution?.firstOrNull()?.command?.id == "action.devices.Off"
    }

    /**
     * Checks if a given rule is a [LormeLorType.CONTROL_WITH_SWITCH].
     */
    private fun isControlWithSwitchRule(rule: Rule?): Boolean {
        val eventCondition = rule?.condition?.steps?.firstOrNull()?.event
        val conditionDeviceId = eventCondition?.device?.deviceIds?.firstOrNull()
        // The triggering device is looked up in the app's known devices, so a rule for a device
        // the app does not know fails the type check.
        val deviceType = DeviceType.getDeviceTypeFrom(appManager.findDeviceContext(conditionDeviceId))

        if (deviceType != DeviceType.SMART_DIMMER && deviceType != DeviceType.SMART_SWITCH) {
            return false
        }

        val conditionNames = eventCondition?.names
        // Both ON and OFF must appear among the event names; other names may also be present.
        if (conditionNames == null || !conditionNames.contains("ON") || !conditionNames.contains("OFF")) {
            return false
        }

        val actionStep = rule?.action?.steps?.firstOrNull()
        val executionCommandId = actionStep?.execution?.firstOrNull()?.command?.id

        // The first action must mirror the switch state rather than issue a fixed command.
        return executionCommandId == "action.obvotec.Mirror"
    }

    /**
     * Determine the most likely [LormeLorType] given a [Rule].
     *
     * @param rule A [Rule] object.
     *
     * @return The smart action rule type associated with the given rule.
     */
    fun getLormeLorType(rule: Rule?): LormeLorType {
        rule ?: return LormeLorType.UNKNOWN

        // Compare rule tag.
        val tagRuleType = LormeLorType.fromValue(rule.tag)
        // A recognised tag takes priority over inspecting the conditions.
        if (tagRuleType != LormeLorType.UNKNOWN) {
            return tagRuleType
        }

        // Compare rule conditions.
        if (isScheduleSceneRule(rule)) {
            return LormeLorType.SCHEDULE_SCENE
        }
        if (isMotionSensingRule(rule)) {
            return LormeLorType.MOTION_SENSING
        }
        if (isAutoOffTimerRule(rule)) {
            return LormeLorType.AUTO_OFF_TIMER
        }
        if (isControlWithSwitchRule(rule)) {
            return LormeLorType.CONTROL_WITH_SWITCH
        }

        return LormeLorType.UNKNOWN
    }

}
