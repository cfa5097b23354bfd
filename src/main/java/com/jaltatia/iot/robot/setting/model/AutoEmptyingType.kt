/*
 * Maps the robot's auto-emptying modes to integer codes and to localized label and explanation
 * text. Each constant reads its text through ResourceUtils on every call, and fromLabel turns a
 * shown label back into a mode.
 */
package com.jaltatia.iot.robot.setting.model

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.ResourceUtils

/**
 * The code in value is not the ordinal: LIGHT is declared first (ordinal 0) but carries 1, while
 * SMART (ordinal 1) carries 0.
 */
enum class AutoEmptyingType(val value: Int) {
    LIGHT(1) {
        override fun getLabel(): String {
            return ResourceUtils.getString(R.string.robot_auto_empty_light)
        }

        override fun getExplain(): String {
            return ResourceUtils.getString(R.string.robot_auto_empty_light_explain)
        }
    },
    SMART(0) {
        override fun getLabel(): String {
            return ResourceUtils.getString(R.string.robot_auto_empty_smart)
        }

        override fun getExplain(): String {
            return ResourceUtils.getString(R.string.robot_auto_empty_smart_explain)
        }
    },
    BALANCED(2) {
        override fun getLabel(): String {
            return ResourceUtils.getString(R.string.robot_auto_empty_balanced)
        }

        override fun getExplain(): String {
            return ResourceUtils.getString(R.string.robot_auto_empty_balanced_explain)
        }
    },
    MAX(3) {
        override fun getLabel(): String {
            return ResourceUtils.getString(R.string.robot_auto_empty_max)
        }

        override fun getExplain(): String {
            return ResourceUtils.getString(R.string.robot_auto_empty_max_explain)
        }
    };

    abstract fun getLabel(): String
    abstract fun getExplain(): String


    companion object {

        /**
         * Labels are fetched at call time, so matching follows the current locale. An unknown or
         * empty label gives BALANCED, and if two labels were equal, the earlier branch would win.
         */
        fun fromLabel(label: String): AutoEmptyingType {
            return when (label) {
                LIGHT.getLabel() -> LIGHT
                SMART.getLabel() -> SMART
                BALANCED.getLabel() -> BALANCED
                MAX.getLabel() -> MAX
                else -> BALANCED
            }
        }
    }
}
