/*
 * Shows the devices already added, each with an icon, a name, a room and a remove icon. A tap on
 * the remove icon only reports the device id to the DeleteListener. The adapter does not change
 * its own list, so the row stays until the caller updates the adapter's data.
 */
package com.jaltatia.iot.adapter.notification

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.viewmodel.notification.NotDisturbViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

class NotDisturbDeviceApplyAdapter(
    layoutResId: Int,
    private val viewModel: NotDisturbViewModel,
    deleteCallback: DeleteListener
) : BaseQuickAdapter<BaseALIoTDevice, BaseViewHolder>(layoutResId) {

    private val deleteCallback: DeleteListener? = deleteCallback

    interface DeleteListener {
        fun onDeviceRemoved(deviceId: String)
    }


    override fun convert(holder: BaseViewHolder, item: BaseALIoTDevice) {
        DeviceIconUtils.setDeviceImage(context, item, holder.getView(R.id.iv_device_icon))
        holder.setText(R.id.tv_device_name, DeviceIconUtils.getDeviceDisplayName(context, item))
        holder.setText(R.id.tv_device_location, DeviceIconUtils.getDeviceRoomText(context, item))

        val deleteIcon = holder.getView<ImageView>(R.id.remove_device)
        // If the listener is null, the safe call makes the tap do nothing.
        deleteIcon.setOnClickListener {
            deleteCallback?.onDeviceRemoved(item.deviceId)
        }
    }
}
