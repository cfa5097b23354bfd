/*
 * Binds one device per row in the notification settings: icon, name, room, a subscription switch
 * and, for some devices, a tap that opens advanced settings. A user toggle first checks
 * notification permission. It then writes the CAMERA_MOTION subscription through the view model,
 * logs the choice and stores the new state in the row's bean, so later binds and the
 * advanced-settings intent see it. Cameras and five listed models get a visible divider and a row
 * click that opens the advanced settings screen for a result. Other rows have their click listener
 * cleared.
 */
package com.jaltatia.iot.adapter.notification

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.model.notification.DeviceNotificationBean
import com.jaltatia.iot.view.home.message.NotificationDeviceAdvancedSettingsActivity
import com.jaltatia.iot.viewmodel.notification.MessagePushViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libiotcloud.enumerate.EnumMsgSubscribeType

import permission.NotificationPermissionHelper

import app.analytics4.logDeviceNotificationSingleSetting

class NotificationDevicesOneTypeAdapter(
    layoutResId: Int,
    private val viewModel: ViewModel,
    deviceType: Int
) : BaseQuickAdapter<DeviceNotificationBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: DeviceNotificationBean) {
        val deviceIcon = holder.getView<ImageView>(R.id.iv_device_icon)
        DeviceIconUtils.setDeviceImage(context, item.alIoTDevice, deviceIcon)
        holder.setText(
            R.id.tv_device_name,
            DeviceIconUtils.getDeviceDisplayName(context, item.alIoTDevice)
        )
        holder.setText(
            R.id.tv_device_location,
            DeviceIconUtils.getDeviceRoomText(context, item.alIoTDevice)
        )

        val switch = holder.getView<SwitchCompat>(R.id.switch_device)
        // On a recycled view, the listener from the previous bind is still attached at this point.
        // The isPressed guard below stops that listener from acting on this change made in code.
        switch.isChecked = item.isSubscribe

        switch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            // Turning on needs the permission first; without it the switch goes back off
            if (isChecked && !NotificationPermissionHelper.hasNotificationPermission(switch.context)) {
                buttonView.isChecked = false
                // The switch's context must be a FragmentActivity, or this cast throws
                // ClassCastException.
                NotificationPermissionHelper.requestNotificationPermission(switch.context as FragmentActivity)
                return@setOnCheckedChangeListener
            }

            val deviceId = item.alIoTDevice.deviceId
            // With no device id, nothing is sent, logged or stored, although the switch keeps its
            // new position.
            if (deviceId != null) {
                (viewModel as MessagePushViewModel).setDeviceSubscribeFunc(
                    deviceId, EnumMsgSubscribeType.CAMERA_MOTION,
                    isChecked
                )
                logDeviceNotificationSingleSetting(item.alIoTDevice.deviceIdMD5, isChecked)
                // Writing to the bean keeps the state across rebinds, because the switch is set
                // from item.isSubscribe on every bind. The advanced-settings intent also reads
                // this field.
                item.isSubscribe = isChecked
            }
        }

        val divider = holder.getView<View>(R.id.divider_vertical)
        // Any camera qualifies. Other devices qualify only if their model string exactly matches
        // one of T100, T110, T310, T315 or S120.
        if (item.alIoTDevice.isCamera || item.alIoTDevice.deviceModel == "T100" || item.alIoTDevice.deviceModel == "T110"
            || item.alIoTDevice.deviceModel == "T310" || item.alIoTDevice.deviceModel == "T315"
            || item.alIoTDevice.deviceModel == "S120"
        ) {
            divider.visibility = View.VISIBLE
            // item.isSubscribe is read when the row is tapped, so the intent carries the latest
            // switch state. The context must be an Activity for the cast below, and the result
            // comes back to that activity with request code 100.
            holder.itemView.setOnClickListener {
                val intent =
                    Intent(context, NotificationDeviceAdvancedSettingsActivity::class.java)
                intent.putExtra("device_id_md5", item.alIoTDevice.deviceIdMD5)
                intent.putExtra("KEY_INTENT_IS_SUBSCRIBE", item.isSubscribe)
                intent.putExtra(
                    "KEY_INTENT_DEVICE_NAME",
                    DeviceIconUtils.getDeviceDisplayName(context, item.alIoTDevice)
                )
                (context as Activity).startActivityForResult(
                    intent,
                    100
                )
            }
        } else {
            divider.visibility = View.INVISIBLE
            // Clearing the listener is needed because a recycled view may still hold the click
            // listener from a device that qualified.
            holder.itemView.setOnClickListener(null)
        }
    }
}
