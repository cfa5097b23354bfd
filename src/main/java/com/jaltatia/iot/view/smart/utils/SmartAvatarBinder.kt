/*
 * Sets an ImageView's drawable from a SmartInfo. Manual smarts get a shortcut icon keyed by
 * avatarUrl. All others get a trigger icon keyed by SmartUtils.getTriggerTitleOrDefault. The
 * production build looks up both icons through getShortcutIcon and getTriggerIcon, and other
 * builds through the SmartUtils versions. A null info leaves the view unchanged.
 */
package com.jaltatia.iot.view.smart.utils

import android.widget.ImageView
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.libbaseui.base.core.ServiceKeys

object SmartAvatarBinder {
    @JvmStatic
    fun setAvatar(
        view: ImageView,
        info: SmartInfo?,
    ) {
        if (info == null) {
            return
        }
        val setting = info.triggerSetting
        // A null triggerSetting is not treated as manual, so it takes the trigger-icon path below.
        if (setting != null && setting.isManual) {
            val shortcutIcon = info.avatarUrl
            view.setImageResource(
                if (ServiceKeys.isProduction()) {
                    getShortcutIcon(shortcutIcon)
                } else {
                    SmartUtils.getShortcutIcon(shortcutIcon)
                },
            )
            return
        }
        val triggerTitle = SmartUtils.getTriggerTitleOrDefault(info)
        view.setImageResource(
            if (ServiceKeys.isProduction()) {
                getTriggerIcon(triggerTitle)
            } else {
                SmartUtils.getTriggerIcon(triggerTitle)
            },
        )
    }
}
