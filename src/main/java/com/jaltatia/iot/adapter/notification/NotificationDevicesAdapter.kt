/*
 * Groups devices by category for the notification settings list. Each row shows the category name
 * and a nested list built from item.devices. The view model is passed unchanged to each nested
 * adapter, which casts it to MessagePushViewModel when a switch is toggled.
 */
package com.jaltatia.iot.adapter.notification

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltatia.iot.model.notification.DeviceOneTypeNotificationBean
import com.jaltatia.iot.viewmodel.home.DeviceCategoryHelper
import com.jaltatia.kasa_android.R

class NotificationDevicesAdapter(
    layoutResId: Int,
    private val viewModel: ViewModel
) : BaseQuickAdapter<DeviceOneTypeNotificationBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: DeviceOneTypeNotificationBean) {
        holder.setText(
            R.id.tv_device_type,
            DeviceCategoryHelper.getCategoryName(context, item.deviceType)
        )
        val recyclerView = holder.getView<RecyclerView>(R.id.rcv_devices_of_type)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The nested adapter is rebuilt on every bind, so a recycled row never keeps the previous
        // category's devices.
        val adapter = NotificationDevicesOneTypeAdapter(
            R.layout.item_devices_of_one_type_devices,
            viewModel,
            item.deviceType
        )
        recyclerView.adapter = adapter

        adapter.setList(item.devices)
    }
}
