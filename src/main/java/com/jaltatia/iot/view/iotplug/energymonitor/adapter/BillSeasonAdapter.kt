/*
 * Supplies a two-page ViewPager2 of bill season config fragments. Each page gets its position and
 * the device id, and ServiceKeys.isProduction() picks the Kasa-style fragment over
 * BillSeasonConfigFragment.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jaltatia.iot.kasadevices.tapoplug.view.monitoring.BillSeasonConfigKasaStyleFragment
import com.jaltatia.iot.view.iotplug.energymonitor.bill.BillSeasonConfigFragment
import com.jaltatia.libbaseui.base.core.ServiceKeys

class BillSeasonAdapter(activity: FragmentActivity, private val deviceIdMD5: String) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Arguments go as (position, deviceIdMD5), the reverse order of the energy and power data
     * adapters.
     */
    override fun createFragment(position: Int): Fragment {
        if(ServiceKeys.isProduction()){
            return BillSeasonConfigKasaStyleFragment.newInstance(position, deviceIdMD5)
        }
        return BillSeasonConfigFragment.newInstance(position, deviceIdMD5)
    }
}
