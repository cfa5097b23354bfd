/*
 * Hosts one SmartControlFragment for a device. start puts the device id into the launching intent,
 * onCreate reads it back through deviceIdExtra and adds the fragment once, and onActivityResult
 * passes successful smart-mode guide results on to that fragment by its tag.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import app.resources4.LayoutRes2
import app.resources4.ViewIds

import com.jaltatia.hellotp.activity.TPActivity
import com.jaltatia.hellotp.features.device.detail.dimmer.smartmodeguide.SmartModeGuideActivity
import com.midetec.iot.devices.DeviceContext

class SmartControlActivity : TPActivity() {

    companion object {
        /**
         * The extra key "EXTRA_DEVICE_ID" must match the key that deviceIdExtra reads, or the
         * fragment is created with an empty id.
         */
        fun start(activity: Activity, deviceContext: DeviceContext) {
            val intent = Intent(activity, SmartControlActivity::class.java)
            intent.putExtra("EXTRA_DEVICE_ID", deviceContext.deviceId)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.activity_base_layout)
        // On recreation the fragment manager restores the fragment it already holds, so adding the
        // fragment only on a fresh start keeps a single instance under SmartControlFragment.TAG.
        if (savedInstanceState == null) addSmartControlFragment()
    }

    private fun addSmartControlFragment() {
        val deviceId: String = deviceIdExtra
        val smartControlFragment = SmartControlFragment.newInstance(deviceId)
        supportFragmentManager
            .beginTransaction()
            .add(ViewIds.content, smartControlFragment, SmartControlFragment.TAG)
            .commit()
    }

    /**
     * Falls back to "" when the intent, its extras or the id is missing, so this property never
     * returns null.
     */
    private val deviceIdExtra: String
        get() {
            val intent = intent
            if (intent != null) {
                val extras = intent.extras
                if (extras != null) {
                    val deviceId = extras.getString("EXTRA_DEVICE_ID")
                    if (deviceId != null) {
                        return deviceId
                    }
                }
            }
            return ""
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results carrying SmartModeGuideActivity.REQUEST_CODE are forwarded.
        // Other results stop at super. Nothing is forwarded when no fragment is found under the
        // tag.
        if (Activity.RESULT_OK == resultCode &&
            requestCode == SmartModeGuideActivity.REQUEST_CODE
        ) {
            val smartControlFragment = supportFragmentManager
                .findFragmentByTag(SmartControlFragment.TAG)
            if (smartControlFragment != null) {
                smartControlFragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
