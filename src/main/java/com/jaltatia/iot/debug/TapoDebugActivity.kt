package com.jaltatia.iot.debug

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import app.login.presenter.PresenterProvider
import appcontext.AppContextHolder
import com.jaltatia.iot.debug.base.SoLibraryLoadTestActivity
import com.jaltatia.iot.debug.device.DebugDeviceLocalRequestActivity
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager

/**
 * The developer debug page, opened from the debug window's entry card and from a long press on
 * About on the Me page (development servers only). It lists the account's devices: a tap opens the
 * local request page of that device (DebugDeviceLocalRequestActivity), which sends its requests to
 * the device and shows the replies. The last button opens the native library load test.
 */
class TapoDebugActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val clientManager = PresenterProvider.providePresenter(
            AppContextHolder.getAppContext(),
            TPIoTClientManager::class.java
        )
        for (device in clientManager.getAllDevices()) {
            list.addView(Button(this).apply {
                text = device.deviceName ?: device.deviceId
                setOnClickListener {
                    gotoActivityByDeviceIdMD5(
                        DebugDeviceLocalRequestActivity::class.java,
                        device.deviceIdMD5
                    )
                }
            })
        }
        list.addView(Button(this).apply {
            text = "SoLibraryLoadTest"
            setOnClickListener { gotoActivity(SoLibraryLoadTestActivity::class.java) }
        })
        setContentView(ScrollView(this).apply { addView(list) })
        setToolbarTitle("Debug")
    }
}
