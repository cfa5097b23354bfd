/*
 * Activity that puts a lighting overview fragment, for the device id taken from its intent, into
 * its base layout; start is how this class sets that id.
 */
package com.jaltatia.hellotp.features.lorletec

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jaltatia.hellotp.activity.TPActivity
import com.jaltatia.hellotp.features.lorletec.overview.LorleTecOverviewFragment
import com.midetec.iot.devices.DeviceContext
import resources.LayoutRes
import app.resources4.ViewIds

/**
 * Hosts the lighting effects overview of one device.
 */
class LorleTecActivity : TPActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_base_layout)

        // After a restore the fragment manager re-adds the saved overview itself.
        savedInstanceState ?: run {
            // A missing intent, extras bundle or id all give an empty id rather than null.
            val deviceId = intent?.extras?.getString(EXTRA_KEY_DEVICE_ID) ?: ""
            supportFragmentManager
                .beginTransaction()
                .add(ViewIds.content, LorleTecOverviewFragment.newInstance(deviceId, true))
                .commit()
        }
    }

    companion object {
        private const val EXTRA_KEY_DEVICE_ID = "EXTRA_KEY_DEVICE_ID"

        fun start(activity: Activity, deviceContext: DeviceContext) {
            val intent = Intent(activity, LorleTecActivity::class.java)
            // Written under the same private key that onCreate reads, so the two must stay in
            // step.
            intent.putExtra(EXTRA_KEY_DEVICE_ID, deviceContext.deviceId)
            activity.startActivity(intent)
        }
    }
}
