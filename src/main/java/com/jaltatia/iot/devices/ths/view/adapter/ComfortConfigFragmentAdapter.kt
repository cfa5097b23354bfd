/*
 * Supplies the two pages of a ViewPager2 for comfort settings. Each page is a fragment built from
 * its position, the device id and the temperature unit given to the constructor.
 */
package com.jaltatia.iot.devices.ths.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jaltatia.iot.devices.ths.view.THSComfortConfigFragment
import com.jaltatia.iot.kasadevices.kasasensor.view.ComfortConfigKasaStyleFragment
import com.jaltatia.libbaseui.base.core.ServiceKeys

class ComfortConfigFragmentAdapter(
        activity: FragmentActivity,
        private val deviceIdMD5: String,
        private val tempUnit: String
) : FragmentStateAdapter(activity) {

    /**
     * Fixed count, so only positions 0 and 1 reach createFragment.
     */
    override fun getItemCount(): Int = 2


    override fun createFragment(position: Int): Fragment {
        return when {
            // Production builds get the Kasa-style fragment and all other environments get
            // THSComfortConfigFragment, with the same three arguments.
            ServiceKeys.isProduction() -> ComfortConfigKasaStyleFragment.newInstance(position, deviceIdMD5, tempUnit)
            else -> THSComfortConfigFragment.newInstance(position, deviceIdMD5, tempUnit)
        }
    }
}
