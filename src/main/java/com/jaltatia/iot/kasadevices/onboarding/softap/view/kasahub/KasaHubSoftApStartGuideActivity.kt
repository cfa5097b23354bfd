/*
 * Hosts the three hub soft-AP guide pages: power-up, LED check and reset. launch starts this
 * activity with the device model stored under the device_model key. initViews registers all three
 * fragment classes, and onCreate opens the power-up page. The fragments then move between pages
 * themselves, and resetCheckLedButton lets the activity find the LED check fragment by tag and
 * return its button to idle.
 */
package com.jaltatia.iot.kasadevices.onboarding.softap.view.kasahub

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jaltatia.iot.kasadevices.onboarding.softap.view.common.KasaSoftApStartGuideBaseActivity

class KasaHubSoftApStartGuideActivity : KasaSoftApStartGuideBaseActivity() {
    companion object {

        @JvmStatic
        fun launch(context: Context, deviceModel: String?) {
            launchWithDeviceModel(context, deviceModel)
        }

        fun launchWithDeviceModel(
            activity: Context,
            deviceModel: String?
        ) {
            val intent = Intent(activity, KasaHubSoftApStartGuideActivity::class.java)
            val bundle = Bundle()
            // A null model is still stored under the key, and reading it back gives null.
            bundle.putString("device_model", deviceModel)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    private var startTime: Long = 0

    override fun initViews() {
        // Registers every fragment class that this flow passes to enterFragment.
        registerFragment(KasaHubPowerUpFragment::class.java)
        registerFragment(KasaHubCheckLedLightFragment::class.java)
        registerFragment(KasaHubResetDeviceFragment::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recorded on every onCreate, including when the activity is recreated after a
        // configuration change.
        startTime = System.currentTimeMillis()
        showPowerUpFragment()
    }

    /**
     * The safe cast gives null when no LED check fragment is found under that tag, so the call
     * does nothing.
     */
    override fun resetCheckLedButton() {
        (supportFragmentManager.findFragmentByTag(ClassTagUtils.getLogTag(KasaHubCheckLedLightFragment::class.java)) as? KasaHubCheckLedLightFragment)
            ?.setButtonIdle()
    }

    private fun showPowerUpFragment() {
        enterFragment(KasaHubPowerUpFragment::class.java)
    }
}
