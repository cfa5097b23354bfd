package com.jaltatia.libbaseui.tapoiot.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import app.logging2.AppLog

/**
 * IoT 模块给 Tab 提供的 Fragment Router 接口。
 */
interface ITapoIoTFragmentProvider : IProvider {
    /**
     * ARouter calls init when it first creates the provider; this default only logs, so
     * implementations need not override it.
     */
    override fun init(context: Context?) {
        AppLog.logInfo("TapoIoTFragmentProvider init")
    }
}
