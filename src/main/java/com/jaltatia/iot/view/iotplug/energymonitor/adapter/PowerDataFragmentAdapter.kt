/*
 * Supplies a two-page ViewPager2 of power data fragments built from the device id and page
 * position. ServiceKeys.isProduction() selects PowerDataKasaStyleFragment over PowerDataFragment
 * for every page.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jaltatia.iot.kasadevices.tapoplug.view.monitoring.PowerDataKasaStyleFragment
import com.jaltatia.iot.view.iotplug.energymonitor.PowerDataFragment
import com.jaltatia.libbaseui.base.core.ServiceKeys

class PowerDataFragmentAdapter(activity: FragmentActivity, private val deviceIdMD5: String) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        if(ServiceKeys.isProduction()){
            return PowerDataKasaStyleFragment.newInstance(deviceIdMD5, position)
        }
        return PowerDataFragment.newInstance(deviceIdMD5, position)
    }
}
