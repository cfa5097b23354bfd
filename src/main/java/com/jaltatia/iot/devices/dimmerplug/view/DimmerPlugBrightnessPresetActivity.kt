package com.jaltatia.iot.devices.dimmerplug.view

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.adapter.iotbulb.BrightnessPresetAdapter
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libtapoiotapi.repository.parent.DimmerPlugRepository
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup

/**
 * Brightness presets of a dimmer plug, opened from its settings with the device id MD5. The list
 * follows the repository's presets; the edited list is saved when the screen is left.
 */
class DimmerPlugBrightnessPresetActivity : BaseActivity() {

    private val repository: DimmerPlugRepository by lazy {
        RepositoryLookup.forThingDeviceId(
            intent.getStringExtra(EXTRA_DEVICE_ID_MD5),
            DimmerPlugRepository::class.java
        )
    }

    private val presetAdapter = BrightnessPresetAdapter()

    private var presetsLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@DimmerPlugBrightnessPresetActivity)
            adapter = presetAdapter
        })
        repository.presetList.observe(this) {
            presetAdapter.setPresets(it)
            presetsLoaded = true
        }
        repository.fetchPresets().subscribe({}, {})
    }

    override fun finish() {
        // Saves only once the list came from the device; otherwise an empty list would
        // overwrite the device's presets.
        if (presetsLoaded) {
            @Suppress("UNCHECKED_CAST")
            repository.setPresetRules(presetAdapter.presets as List<Int>)
        }
        super.finish()
    }
}
