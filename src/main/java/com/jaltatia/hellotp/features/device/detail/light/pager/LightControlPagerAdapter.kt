/*
 * Supplies the tab titles and page binding for a light's swipeable control pages. The base adapter
 * builds each page from the layout list it is given, while this class picks one of four fixed
 * title lists by the device's model string and, for three models, by whether the light has a
 * variable color temperature. Each page view, when instantiated, is handed to the shared control
 * panel so it can wire that page's controls. The title lists are separate from the layout list, so
 * a position past the chosen list falls back to the base adapter's title.
 */
package com.jaltatia.hellotp.features.device.detail.light.pager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.device.util.DeviceUtils
import app.device6.LightControlPanel
import app.resources4.StringIds
import com.jaltatia.hellotp.ui.adapter.ViewLayoutPagerAdapter
import com.jaltatia.hellotp.util.Logger2
import com.midetec.iot.devices.DeviceContext

/**
 * The layout list passed to the base adapter decides how many pages exist; it should line up with
 * the title list that selectTitles picks for the same device.
 */
class LightControlPagerAdapter(
        private val context: Context,
        pageLayouts: List<Int>,
        private val overallPicker: LightControlPanel,
        private val deviceContext: DeviceContext
) :
        ViewLayoutPagerAdapter(context, pageLayouts) {

    /**
     * Four tabs, in order: power, brightness, white, color. Used for any model not matched below
     * and for the three KL models when they support variable color temperature.
     */
    private val fullTabTitles: List<String?> = arrayOfNulls<String>(4).apply {
        this[0] = context.getString(StringIds.group_details_tab_power)
        this[1] = context.getString(StringIds.group_details_tab_brightness)
        this[2] = context.getString(StringIds.group_details_tab_white)
        this[3] = context.getString(StringIds.group_details_tab_color)
    }.toList()
    /**
     * The same tabs without white, for those KL models when color temperature is fixed.
     */
    private val noWhiteTabTitles: List<String?> = arrayOfNulls<String>(3).apply {
        this[0] = context.getString(StringIds.group_details_tab_power)
        this[1] = context.getString(StringIds.group_details_tab_brightness)
        this[2] = context.getString(StringIds.group_details_tab_color)
    }.toList()

    /**
     * Smart mode takes the third slot, for KS220M and ES20M.
     */
    private val smartTabTitles: List<String?> = arrayOfNulls<String>(3).apply {
        this[0] = context.getString(StringIds.group_details_tab_power)
        this[1] = context.getString(StringIds.group_details_tab_brightness)
        this[2] = context.getString(StringIds.smart_mode)
    }.toList()

    private val shortTabTitles: List<String?> = arrayOfNulls<String>(2).apply {
        this[0] = context.getString(StringIds.group_details_tab_power)
        this[1] = context.getString(StringIds.smart_mode)
    }.toList()

    override fun getPageTitle(position: Int): CharSequence? {
        return try {
            // For example, position 2 with shortTabTitles (size 2) throws, logs a warning and
            // returns the base adapter's title.
            selectTitles()[position]
        } catch (ex: IndexOutOfBoundsException) {
            Logger2.warn(TAG, Logger2.getStackTraceString(ex))
            super.getPageTitle(position)
        }
    }

    private fun selectTitles(): List<String?> {
        // Exact, case-sensitive string matches; a null or unrecognised model falls through to
        // fullTabTitles.
        return if ("KS220M" == deviceContext.getModel()) {
            smartTabTitles
        } else if ("ES20M" == deviceContext.getModel()) {
            smartTabTitles
        } else if ("KS200M" == deviceContext.getModel()) {
            shortTabTitles
        } else if ("KL400L5" == deviceContext.getModel() || "KL400L10" == deviceContext.getModel() || "KL420L5" == deviceContext.getModel()) {
            // Example: a KL400L5 without variable color temperature gets power, brightness, color.
            if (DeviceUtils.isVariableColorTempLight(deviceContext)) {
                fullTabTitles
            } else {
                noWhiteTabTitles
            }
        } else {
            fullTabTitles
        }
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val view = super.instantiateItem(collection, position) as View

        // Runs on every instantiation, so a page the pager destroyed and recreated is bound to the
        // panel again.
        overallPicker.bindControl(view)

        return view
    }

    companion object {
        private val TAG = LightControlPagerAdapter::class.java.simpleName
    }
}
