/*
 * Builds device panel pages: the base ViewLayoutPagerAdapter inflates each page from pageLayouts,
 * this class supplies titles from pageTabs, and every instantiated page view is handed to
 * DevicePanelController to wire up its controls.
 */
package com.jaltatia.iot.kasadevices.kasaswitch.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.jaltatia.hellotp.ui.adapter.ViewLayoutPagerAdapter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.iot.kasadevices.kasaswitch.view.DevicePanelController

/**
 * Implementation of a [ViewLayoutPagerAdapter], using the [DevicePanelController] to bind the page views.
 */
class DimmerWifiSwitchPageAdapter(
    private val context: Context,
    pageLayouts: List<Int>,
    private val pageTabs: List<CharSequence>,
    private val viewController: DevicePanelController

) : ViewLayoutPagerAdapter(context, pageLayouts) {

    companion object {
        private const val TAG = "DimmerWifiSwitchPageAdapter"
    }

    /**
     * If pageTabs has fewer entries than pages, the missing title is logged as a warning and the
     * base title is used instead of crashing.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return try {
            pageTabs[position]
        } catch (iob: IndexOutOfBoundsException) {
            AppLog.warn(TAG, AppLog.getStackTraceString(iob))
            super.getPageTitle(position)
        }
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // Binding happens each time the pager instantiates a page, so a recreated page is wired
        // again.
        return (super.instantiateItem(collection, position) as View).apply {
            viewController.bindControlView(this)
        }
    }
}
