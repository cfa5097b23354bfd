/*
 * Renders one row per device category in a do-not-disturb add-device list, and each row holds a
 * nested vertical list of that category's devices. The same view model and selection listener are
 * passed into every nested adapter, so selection is kept in the view model and not in either
 * adapter.
 */
package com.jaltatia.iot.adapter.notification

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltatia.iot.model.notification.DeviceOneTypeBean
import com.jaltatia.iot.viewmodel.home.DeviceCategoryHelper
import com.jaltatia.iot.viewmodel.notification.NotDisturbViewModel
import com.jaltatia.kasa_android.R

class NotDisturbAddDeviceAdapter(
    layoutResId: Int,
    private val viewModel: NotDisturbViewModel,
    private val selectedListener: NotDisturbAddDeviceOneTypeAdapter.SelectionListener
) : BaseQuickAdapter<DeviceOneTypeBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: DeviceOneTypeBean) {
        holder.setText(
            R.id.tv_device_type,
            DeviceCategoryHelper.getCategoryName(context, item.deviceType)
        )
        val recyclerView = holder.getView<RecyclerView>(R.id.rcv_devices_of_type)
        // A new layout manager and nested adapter are made on every bind, so a recycled row drops
        // its old nested list and is rebuilt from item.devices.
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = NotDisturbAddDeviceOneTypeAdapter(viewModel, item.deviceType, selectedListener)
        recyclerView.adapter = adapter
        adapter.setList(item.devices)
    }
}
