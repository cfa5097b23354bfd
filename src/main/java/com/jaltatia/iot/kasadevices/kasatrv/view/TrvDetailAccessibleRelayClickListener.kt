package com.jaltatia.iot.kasadevices.kasatrv.view

import android.view.View
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled

// Forwards the click only while an accessibility service is active.
internal class TrvDetailAccessibleRelayClickListener(
    private val anchorView: View,
    private val activity: KasaTRVKe110DetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Ignored unless an accessibility service is running.
        if (!anchorView.context.isTalkBackEnabled()) return
        // Delegates to the relay button so the same click handling runs as a direct tap.
        activity.bindingOf().relayButton.performClick()
    }
}
