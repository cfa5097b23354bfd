/*
 * Provides fixed-layout pages for the TRV detail screen: position 0 is titled as power and every
 * other position as temperature. Once the base adapter inflates a page, the page is handed to the
 * optional TrvControlPanel so the panel can attach its controls to that page's views.
 */
package com.jaltatia.iot.kasadevices.kasatrv.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.jaltatia.hellotp.ui.adapter.ViewLayoutPagerAdapter
import com.jaltatia.iot.kasadevices.kasatrv.view.TrvControlPanel
import com.jaltatia.kasa_android.R

class KasaTRVDetailPagerAdapter(
    context: Context,
    pageLayouts: List<Int>,
    private val picker: TrvControlPanel?
) :
    ViewLayoutPagerAdapter(context, pageLayouts) {
    private val mContext = context

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) {
            mContext.getString(R.string.trv_power)
        } else {
            mContext.getString(R.string.temperature)
        }
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val page = super.instantiateItem(collection, position) as View
        picker?.handleControl(page)
        return page
    }
}
