package com.jaltatia.iot.view.ipcamera.setting

import android.app.Activity
import android.content.Intent
import com.jaltatia.libbaseui.base.core.BaseActivity

/**
 * Edits the text a camera shows over its picture. The OSD screen opens it with the device id MD5
 * and reloads the text when it returns.
 */
class OSDTextSettingActivity : BaseActivity() {

    companion object {
        fun start(deviceIdMd5: String?, activity: Activity) {
            val intent = Intent(activity, OSDTextSettingActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMd5)
            activity.startActivityForResult(intent, 0)
        }
    }
}
