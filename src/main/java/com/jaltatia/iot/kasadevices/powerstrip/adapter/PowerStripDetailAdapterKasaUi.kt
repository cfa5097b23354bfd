/*
 * Feeds a ViewPager2 with one PowerStripChildPlugFragmentKasaUi per child plug, and each fragment
 * is built from that child's two MD5 ids. updateData replaces the whole list. The overridden
 * getItemId and containsItem then let FragmentStateAdapter decide which existing page fragments to
 * keep.
 */
package com.jaltatia.iot.kasadevices.powerstrip.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jaltatia.iot.kasadevices.powerstrip.view.PowerStripChildPlugFragmentKasaUi
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

class PowerStripDetailAdapterKasaUi(private val activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    private val devices = mutableListOf<BaseALIoTDevice>()

    override fun createFragment(position: Int): Fragment {
        // Position is always below getItemCount, so this index is within the list.
        val childDevice = devices[position]
        return PowerStripChildPlugFragmentKasaUi.newInstance(childDevice.getDeviceIdMD5(),
            childDevice.getOriginalDeviceIdMD5())
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    // Ids follow the child, so updateData rebuilds a page whose child changed at the same position.
    override fun getItemId(position: Int): Long =
        "${devices[position].getDeviceIdMD5()}|${devices[position].getOriginalDeviceIdMD5()}".hashCode().toLong()

    /**
     * Must agree with getItemId. The default accepts only ids from 0 up to itemCount, and it would
     * reject the hash-based ids, some of which are negative, so every page would be dropped.
     */
    override fun containsItem(itemId: Long): Boolean = devices.indices.any { getItemId(it) == itemId }

    fun updateData(newData: List<BaseALIoTDevice>) {
        devices.clear()
        devices.addAll(newData)
        notifyDataSetChanged()
    }
}
