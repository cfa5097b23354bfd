/*
 * Feeds a ViewPager2 with one SwitchChildDeviceDetailFragment per child device, and each fragment
 * is built from that child's two MD5 ids. updateData replaces the list and notifies the adapter.
 */
package com.jaltatia.iot.kasadevices.powerstrip.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jaltatia.iot.kasadevices.switchstrip.view.SwitchChildDeviceDetailFragment
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

class SwitchStripDetailAdapterKasaUi(private val activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    private val devices = mutableListOf<BaseALIoTDevice>()

    override fun createFragment(position: Int): Fragment {
        val device = devices[position]
        return SwitchChildDeviceDetailFragment.newInstance(device.getDeviceIdMD5(),
            device.getOriginalDeviceIdMD5())
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    /**
     * Item ids stay the default positions, so FragmentStateAdapter keys each page's fragment by
     * its index in the list.
     */
    fun updateData(newData: List<BaseALIoTDevice>) {
        devices.clear()
        devices.addAll(newData)
        notifyDataSetChanged()
    }
}
