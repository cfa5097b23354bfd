/*
 * Supplies ViewPager2 with one card fragment per provisionee device. Each device is keyed by a
 * stable id taken from its deviceId hash. getItemId and containsItem let FragmentStateAdapter keep
 * the fragments of devices that stay and drop those whose device has gone. removeDevice and
 * updateItems change the backing list and then notify the pager.
 */
package com.jaltatia.iot.devicefeature.tss.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jaltatia.cloud.bean.device.result.DeviceProvisioneeInfoResult
import com.jaltatia.iot.devicefeature.tss.view.TSSProvisioneeDeviceCardFragment
import provisionee.ProvisioneeListener

class TSSProvisioneeDeviceFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val items = mutableListOf<DeviceProvisioneeInfoResult>()
    private var listener: ProvisioneeListener? = null

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        // The listener is applied only when the fragment is created, so setListener has no effect
        // on cards that already exist.
        return TSSProvisioneeDeviceCardFragment.newInstance(item.deviceId).apply {
            listener?.let { setListener(it) }
        }
    }

    override fun getItemId(position: Int): Long = stableId(items[position])

    /**
     * Must agree with getItemId, so FragmentStateAdapter can tell which saved fragments still
     * belong to a device.
     */
    override fun containsItem(itemId: Long): Boolean {
        return items.any { stableId(it) == itemId }
    }

    private fun stableId(result: DeviceProvisioneeInfoResult): Long {
        return result.deviceId.hashCode().toLong()
    }

    fun setListener(listener: ProvisioneeListener) {
        this.listener = listener
    }

    fun removeDevice(deviceId: String) {
        // Only the first entry with that deviceId is removed, and an unknown id is ignored.
        val index = items.indexOfFirst { it.deviceId == deviceId }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    // Devices already shown keep their order; newly arrived devices are put in front of them.
    fun updateItems(newItems: List<DeviceProvisioneeInfoResult>) {
        // A copy, so removing matched entries does not change the caller's list.
        val incomingItems = newItems.toMutableList()
        val retainedItems = mutableListOf<DeviceProvisioneeInfoResult>()

        items.forEach { currentItem ->
            val newItemIndex = incomingItems.indexOfFirst { it.deviceId == currentItem.deviceId }
            if (newItemIndex >= 0) {
                // Keeps the incoming object, so fresh field values replace the old entry at the
                // old position.
                retainedItems.add(incomingItems.removeAt(newItemIndex))
            }
        }
        // Example: current [A,B] and new [C,B,A] give retained [A,B], leftover [C], and a result
        // of [C,A,B]. A device missing from newItems is dropped.
        retainedItems.addAll(0, incomingItems)

        items.clear()
        items.addAll(retainedItems)
        notifyDataSetChanged()
    }
}
