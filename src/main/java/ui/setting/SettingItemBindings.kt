/*
 * Fills an ItemSettingLayout's info text from a sound-sensitivity level or a count of seconds, and
 * colours a TextView by whether its numeric tag matches a time.
 */
package ui.setting

import android.content.Context
import android.widget.TextView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout

object SettingItemBindings {

    @JvmStatic
    fun setSoundSensitivityInfo(settingLayout: ItemSettingLayout, soundSensitive: String?) {
        val context: Context = settingLayout.getContext()
        var info: String? = ""
        // Any value other than low, normal or high, including null, leaves the info empty.
        when (soundSensitive) {
            "low" -> info = context.getString(R.string.mode_sound_sensitive_low)
            "normal" -> info =
                context.getString(R.string.mode_sound_sensitive_normal)

            "high" -> info = context.getString(R.string.mode_sound_sensitive_high)
        }
        settingLayout.setItemInfo(info)
    }

    @JvmStatic
    fun setTimeInfo(settingLayout: ItemSettingLayout, time: Int?) {
        val context: Context = settingLayout.getContext()
        if (time != null && time >= 0) {
            // 0 and 1 take the singular string, so 1 gives time_second and 5 gives time_seconds.
            if (time <= 1) {
                settingLayout.setItemInfo(context.getString(R.string.time_second, time))
            } else {
                settingLayout.setItemInfo(context.getString(R.string.time_seconds, time))
            }
        } else {
            settingLayout.setItemInfo("")
        }
    }

    @JvmStatic
    fun applyTagHighlight(view: TextView, time: Int?) {
        // The tag's text must parse as an Int; tag "30" with time 30 turns dark black, and any
        // other time or null turns light gray.
        val tag = view.getTag().toString().toInt()
        if (time == null || tag != time) {
            view.setTextColor(view.context.resources.getColor(R.color.common_iot_light_gray))
        } else {
            view.setTextColor(view.context.resources.getColor(R.color.common_iot_dark_black))
        }
    }
    
}
