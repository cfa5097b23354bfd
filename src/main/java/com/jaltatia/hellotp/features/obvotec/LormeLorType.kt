/*
 * Translates between rule categories, their lowercase string tags and router rule types, with
 * UNKNOWN as the fallback whenever nothing matches.
 */
package com.jaltatia.hellotp.features.obvotec

import com.jaltatia.hellotp.features.rules.RouterRuleType

enum class LormeLorType(val value: String) {
    MOTION_SENSING("motion_sensing"),
    CONTROL_WITH_SWITCH("control_with_switch"),
    SCHEDULE_SCENE("schedule_scene"),
    AUTO_OFF_TIMER("auto_off_timer"),
    UNKNOWN("unknown"),
    ;

    companion object {

        /**
         * Scans every constant for an exact, case-sensitive match on value, so null, empty or
         * differently cased tags such as "Schedule_Scene" give UNKNOWN.
         */
        fun fromValue(value: String?): LormeLorType {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return UNKNOWN
        }

        /**
         * Inverse of toRouterRuleType for the four known kinds; every other router type becomes
         * UNKNOWN.
         */
        fun fromRouterRuleType(routerRuleType: RouterRuleType): LormeLorType {
            return when (routerRuleType) {
                RouterRuleType.SCENE_RULE -> LormeLorType.SCHEDULE_SCENE
                RouterRuleType.TIMER_RULE -> LormeLorType.AUTO_OFF_TIMER
                RouterRuleType.MOTION_SENSING_WITH_CAMERA_RULE -> LormeLorType.MOTION_SENSING
                RouterRuleType.CONTROL_WITH_SWITCH_RULE -> LormeLorType.CONTROL_WITH_SWITCH
                else -> LormeLorType.UNKNOWN
            }
        }
    }

    /**
     * UNKNOWN maps to UNKNOWN_RULE, so passing any constant through this and then
     * fromRouterRuleType returns that same constant.
     */
    fun toRouterRuleType(): RouterRuleType {
        return when (this) {
            SCHEDULE_SCENE -> RouterRuleType.SCENE_RULE
            AUTO_OFF_TIMER -> RouterRuleType.TIMER_RULE
            MOTION_SENSING -> RouterRuleType.MOTION_SENSING_WITH_CAMERA_RULE
            CONTROL_WITH_SWITCH -> RouterRuleType.CONTROL_WITH_SWITCH_RULE
            else -> RouterRuleType.UNKNOWN_RULE
        }
    }
}
