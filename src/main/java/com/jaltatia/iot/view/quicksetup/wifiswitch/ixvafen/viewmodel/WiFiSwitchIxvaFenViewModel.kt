/*
 * Holds the guide's device model and an enabled flag. Every assignment to deviceModel stores
 * DeviceUtils.extractModelBase of the value, while the initial "S500" does not pass through the
 * setter.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.jaltatia.iot.Utils.iot.DeviceUtils

class WiFiSwitchIxvaFenViewModel(application: Application) : AndroidViewModel(application) {
    var deviceModel: String = "S500"
        set(value) {
            field = DeviceUtils.extractModelBase(value)
        }
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
