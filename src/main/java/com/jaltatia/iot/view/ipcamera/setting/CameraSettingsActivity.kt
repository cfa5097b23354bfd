package com.jaltatia.iot.view.ipcamera.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.iot.viewmodel.ipcamera.setting.DeviceSettingNewViewModel
import com.jaltatia.libbaseui.base.core.BaseActivity

/**
 * The camera's settings page, opened with the device id MD5 (extra "device_id_md5") from the notification
 * center: the host of its view model over the camera's device context. Its binding
 * (ActivityDeviceSettingNewIpcBinding) has no layout, so the page shows no rows of its own.
 */
class CameraSettingsActivity : BaseActivity() {

    private lateinit var viewModel: DeviceSettingNewViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, CameraViewModelFactory(this, intent.getStringExtra(EXTRA_DEVICE_ID_MD5)))
            .get(DeviceSettingNewViewModel::class.java)
    }

    companion object {
        private const val EXTRA_DEVICE_ID_MD5 = "device_id_md5"

        /** fromNotification: both callers open the page from a notification; the page has nothing it changes. */
        @JvmStatic
        fun start(context: Context?, deviceIdMD5: String?, @Suppress("UNUSED_PARAMETER") fromNotification: Boolean) {
            context ?: return
            val intent = Intent(context, CameraSettingsActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_ID_MD5, deviceIdMD5)
            context.startActivity(intent)
        }
    }
}
