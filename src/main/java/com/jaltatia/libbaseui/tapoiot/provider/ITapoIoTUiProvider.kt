/*
 * Declares the router-provided contract for showing device icons, mapping a device type and model
 * to an icon resource, and device UI actions on an Activity; the default init only writes an info
 * log.
 */
package com.jaltatia.libbaseui.tapoiot.provider

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.alibaba.android.arouter.facade.template.IProvider
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import app.logging2.AppLog

/**
 * Tapo IoT UI 能力 Provider 接口。
 */
interface ITapoIoTUiProvider : IProvider {

    /**
     * 在指定 ImageView 上显示设备图标。
     */
    fun showDeviceIcon(context: Context, device: BaseALIoTDevice?, imageView: ImageView)

    /**
     * 根据设备类型与型号返回图标资源。
     */
    fun getDeviceIconRes(deviceType: String?, deviceModel: String?): Int

    fun setSelectMode(activity: Activity?, selectMode: Boolean): Unit

    fun openDeviceUi(activity: Activity?, deviceModel: String?): Unit

    /**
     * Implementations inherit this logging-only init unless they override it, so they need no
     * setup code of their own.
     */
    override fun init(context: Context?) {
        AppLog.logInfo("ITapoIoTUiProvider init")
    }

}
