package com.jaltatia.iot.devices.powerstrip.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.adapter.iotplug.PowerStripDefaultStatesAdapter
import com.jaltatia.iot.devices.powerstrip.viewmodel.PowerStripDefaultStatesViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity

/**
 * Lists the power strip's sockets with their default states; a tap opens that socket's own
 * default-state setting.
 */
class PowerStripDefaultStatesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = PowerStripDefaultStatesAdapter()
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@PowerStripDefaultStatesActivity)
            this.adapter = adapter
        })
        setToolbarTitle(R.string.bulb_settings_default_state)
        val deviceIdMd5 = intent?.getStringExtra("device_id_md5").orEmpty()
        ViewModelProvider(this, IoTViewModelFactory(this, deviceIdMd5))
            .get(PowerStripDefaultStatesViewModel::class.java)
            .defaultStates.observe(this) { devices -> adapter.setItems(devices.orEmpty()) }
    }

    companion object {
        fun start(context: Context, deviceIdMd5: String) {
            context.startActivity(
                Intent(context, PowerStripDefaultStatesActivity::class.java).putExtra("device_id_md5", deviceIdMd5)
            )
        }
    }
}
