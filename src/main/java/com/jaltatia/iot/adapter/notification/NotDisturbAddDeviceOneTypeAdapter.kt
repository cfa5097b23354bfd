/*
 * Lists the devices of one category with a checkbox each, so the user can pick devices to add. The
 * view model is the only record of selection. Each bind reads the checkbox state from it, and a
 * row tap flips the state there and then reports the view model's selected count to the listener.
 */
package com.jaltatia.iot.adapter.notification

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.viewmodel.notification.NotDisturbViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpcontrols.materialnormalcompat.checkbox.TPCheckboxCompat

class NotDisturbAddDeviceOneTypeAdapter(
    private val viewModel: NotDisturbViewModel,
    private val deviceType: Int,
    private val selectedListener: SelectionListener
) : BaseQuickAdapter<BaseALIoTDevice, BaseViewHolder>(R.layout.item_notification_not_disturb_exclude_add_device) {

    /**
     * Receives the selected count after every row tap.
     */
    interface SelectionListener {
        fun onDeviceSelectionChanged(count: Int)
    }

    override fun convert(holder: BaseViewHolder, item: BaseALIoTDevice) {
        DeviceIconUtils.setDeviceImage(context, item, holder.getView(R.id.iv_device_icon))
        holder.setText(R.id.tv_device_name, DeviceIconUtils.getDeviceDisplayName(context, item))
        holder.setText(R.id.tv_device_location, DeviceIconUtils.getDeviceRoomText(context, item))

        val checkbox = holder.getView<TPCheckboxCompat>(com.midetec.R.id.checkbox)
        // The state is read from the view model on each bind rather than kept in the view, so a
        // recycled row shows the state of its new device.
        val isSelected = viewModel.isDeviceSelected(item.deviceId)
        checkbox.setChecked(isSelected)

        // Toggles the device's selection and reports the new selected count
        holder.itemView.setOnClickListener {
            // The state is read again at tap time instead of reusing isSelected from bind, because
            // earlier taps on this row may have changed it since then.
            val currentSelected = viewModel.isDeviceSelected(item.deviceId)
            checkbox.setChecked(!currentSelected)

            if (!currentSelected) {
                viewModel.selectDevice(item.deviceId)
            } else {
                viewModel.deselectDevice(item.deviceId)
            }
            // The count is read after select or deselect, so it already includes this tap.
            selectedListener.onDeviceSelectionChanged(viewModel.getSelectedDeviceCount())
        }
    }
}
