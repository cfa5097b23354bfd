/*
 * Pairs the two carpet cleaning modes with their string codes and localized texts, and maps a
 * shown label back to a mode.
 */
package com.jaltatia.iot.robot.setting.model

import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.ResourceUtils

enum class CarpetCleanType(val value: String) {
    BOOST("boost") {
        override fun getLabel(): String {
            return ResourceUtils.getString(R.string.robot_carpet_cleaning_boost)
        }

        override fun getExplain(): String {
            return ResourceUtils.getString(R.string.robot_carpet_cleaning_boost_explain)
        }
    },
    NORMAL("normal") {
        override fun getLabel(): String {
            // NORMAL is shown with a shared common label rather than a carpet-specific one.
            return ResourceUtils.getString(R.string.common_standard)
        }

        override fun getExplain(): String {
            return ResourceUtils.getString(R.string.robot_carpet_cleaning_normal_explain)
        }
    };

    abstract fun getLabel(): String
    abstract fun getExplain(): String


    companion object {
        /**
         * Only the boost label is tested, so any other text, empty included, yields NORMAL.
         */
        fun fromLabel(label: String): CarpetCleanType {
            return when (label) {
                ResourceUtils.getString(R.string.robot_carpet_cleaning_boost) -> BOOST
                else -> NORMAL
            }
        }
    }
}
