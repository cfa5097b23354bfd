package com.jaltatia.iot.Utils

import android.content.Context
import app.rating.AnalyticsTracker
import com.jaltatia.iot.kasaapprating.tracking.TransientEvent

/**
 * Records that the user opened a device's detail page; such a visit is one of the conditions for
 * the app rating prompt.
 */
object DeviceVisitRecorder {

    @JvmStatic
    fun record(context: Context, deviceIdMD5: String) {
        AnalyticsTracker.getInstance().trackTransientEvent(TransientEvent.DEVICE_DETAIL_OR_SIDE_MENU_PAGE_VISIT_EVENT, true)
    }
}
