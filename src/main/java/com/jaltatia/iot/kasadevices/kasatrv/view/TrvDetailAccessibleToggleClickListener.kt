/*
 * A click listener that acts only while TalkBack is enabled and, beyond that, only while the
 * frost-protection switch is enabled, and then lets the activity handle the toggle.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import android.view.View
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled

// Handles the click only while an accessibility service is active.
internal class TrvDetailAccessibleToggleClickListener(
    private val anchorView: View,
    private val activity: KasaTRVKe110DetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!anchorView.context.isTalkBackEnabled()) return
        if (activity.bindingOf().frostProtectionSwitch.isEnabled) {
            activity.onFrostProtectionToggled()
        }
    }
}
