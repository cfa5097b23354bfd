/*
 * Shows a power strip's default states, one row per item the view model publishes. The device is
 * named by the deviceIdMD5 extra that start puts in the intent. The view model, made by
 * IoTViewModelFactory for that id, fills the adapter through defaultStates.
 */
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
 * Default states of a power strip's sockets, one row per child device; a tap opens that child's
 * own default-state screen.
 */
class PowerStripDefaultStatesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty id, which is still passed to the factory.
        val deviceIdMD5 = intent.getStringExtra(EXTRA_DEVICE_ID_MD5).orEmpty()
        val statesAdapter = PowerStripDefaultStatesAdapter()
        // The whole content is one RecyclerView built in code, with no layout file.
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@PowerStripDefaultStatesActivity)
            adapter = statesAdapter
        })
        setToolbarTitle(R.string.bulb_settings_default_state)
        val viewModel = ViewModelProvider(this, IoTViewModelFactory(this, deviceIdMD5))[PowerStripDefaultStatesViewModel::class.java]
        // A null list clears the rows.
        viewModel.defaultStates.observe(this) { devices -> statesAdapter.setItems(devices ?: emptyList<Any>()) }
    }

    companion object {
        /**
         * JvmStatic lets Java callers call PowerStripDefaultStatesActivity.start directly.
         */
        @JvmStatic
        fun start(context: Context, deviceIdMD5: String) {
            val intent = Intent(context, PowerStripDefaultStatesActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_ID_MD5, deviceIdMD5)
            context.startActivity(intent)
        }
    }
}
