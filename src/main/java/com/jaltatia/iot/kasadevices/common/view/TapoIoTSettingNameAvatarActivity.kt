/*
 * onCreate reads the device id, builds the name view model for it, sets up the toolbar and wires
 * two rows, each of which opens its editor for the same id. onResume writes the model's device
 * name into the text view. Because onResume runs again when an editor returns, a renamed device
 * shows its new name.
 */
package com.jaltatia.iot.kasadevices.common.view

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.viewmodel.iotcommon.IoTSettingNameViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity

/**
 * The "name and icon" entry of the classic-style settings: one row opens the name editor, the other
 * the icon picker, both for the deviceIdMD5 this screen was opened with.
 */
class TapoIoTSettingNameAvatarActivity : BaseActivity() {
    private lateinit var nameViewModel: IoTSettingNameViewModel
    private lateinit var nameText: TextView
    /**
     * Starts empty; a missing extra keeps it empty, so the factory and both editors receive an
     * empty string rather than null.
     */
    private var deviceIdMd5 = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tapo_iot_setting_name_avatar)
        deviceIdMd5 = intent.getStringExtra(EXTRA_DEVICE_ID_MD5) ?: ""
        // The factory is keyed on the id, so the name model reads this device.
        nameViewModel = ViewModelProvider(this, TPBaseDeviceViewModelFactory(this, deviceIdMd5))
            .get(IoTSettingNameViewModel::class.java)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setToolbarTitle(R.string.name_and_icon)
        nameText = findViewById(R.id.text_device_name)
        findViewById<android.view.View>(R.id.item_name).setOnClickListener {
            gotoActivityByDeviceIdMD5(TapoIoTSettingNameActivity::class.java, deviceIdMd5)
        }
        findViewById<android.view.View>(R.id.item_avatar).setOnClickListener {
            gotoActivityByDeviceIdMD5(TapoIoTSettingAvatarActivity::class.java, deviceIdMd5)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read after the name editor closes.
        nameText.text = nameViewModel.getDeviceName()
    }
}
