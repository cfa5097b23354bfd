/*
 * Supplies a stateless implementation of the Tapo IoT UI provider, whose icon display puts one
 * fixed plug drawable on the given ImageView.
 */
package com.jaltatia.libbaseui.tapoiot.provider

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import app.resources.DrawableRes2

class TapoIoTUiProviderImpl : ITapoIoTUiProvider {
    override fun setSelectMode(
        activity: Activity?,
        selectMode: Boolean
    ) {
    }

    override fun openDeviceUi(
        activity: Activity?,
        deviceModel: String?
    ) {
    }

    override fun showDeviceIcon(
        context: Context,
        device: BaseALIoTDevice?,
        imageView: ImageView
    ) {
        // The context and device are never read, so a null device or any device type gets this
        // same drawable.
        imageView.setImageResource(DrawableRes2.iot_plug_48)
    }

    override fun getDeviceIconRes(
        deviceType: String?,
        deviceModel: String?
    ): Int {
        return 0
    }
}
