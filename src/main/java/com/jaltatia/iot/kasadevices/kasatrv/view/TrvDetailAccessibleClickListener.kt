package com.jaltatia.iot.kasadevices.kasatrv.view

import android.view.View
import com.jaltatia.libbaseui.utils.accessibility.isTalkBackEnabled

// Handles the click only while an accessibility service is active.
internal class TrvDetailAccessibleClickListener(
    private val anchorView: View,
    private val activity: KasaTRVKe110DetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Without an active accessibility service the click does nothing, so sighted users never
        // reach the hold-on duration dialog this way.
        if (!anchorView.context.isTalkBackEnabled()) return
        activity.openHoldOnDurationDialog()
    }
}
