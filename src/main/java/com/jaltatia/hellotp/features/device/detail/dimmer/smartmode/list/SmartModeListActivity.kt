/*
 * Hosts the smart mode list screen. On first creation it reads the device id from the launching
 * intent and adds one SmartModeListFragment under a fixed tag, and results from the guide are
 * routed back to the fragment through that tag. Requests to show another fragment arrive through
 * onFragmentShown and run as posted transactions on a handler. The handler is created in onCreate,
 * so onFragmentShown posts nothing before then.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.fragment.app.Fragment
import app.fragment.FragmentShownListener
import resource.LayoutIds
import app.resources4.ViewIds
import com.jaltatia.hellotp.activity.TPActivity
import com.jaltatia.hellotp.features.device.detail.dimmer.smartmodeguide.SmartModeGuideActivity

class SmartModeListActivity : TPActivity(), FragmentShownListener {

    private var handler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_base_layout)
        handler = Handler()
        // This is skipped on recreation because the fragment manager restores the earlier fragment
        // itself; adding it again would stack a second list.
        if (savedInstanceState == null) {
            addListFragment()
        }
    }

    private fun getDeviceId(): String {
        // A missing intent, missing extras or a missing key gives an empty id, and the fragment
        // then finds no device.
        return intent?.extras?.getString("EXTRA_KEY_DEVICE_ID") ?: ""
    }

    private fun addListFragment() {
        val deviceId = getDeviceId()
        val fragment = SmartModeListFragment.newInstance(deviceId)
        supportFragmentManager.beginTransaction().add(ViewIds.content, fragment, SmartModeListFragment.getTag())
                .commit()
    }

    override fun onFragmentShown(fragment: Fragment, tag: String) {
        handler?.post {
            try {
                val fm = supportFragmentManager
                // A fragment already added is only unhidden. Any other fragment replaces the
                // content and can be popped with Back.
                if (fragment.isAdded) {
                    fm.beginTransaction().show(fragment).commit()
                } else {
                    fm.beginTransaction().replace(ViewIds.content, fragment, tag).addToBackStack(null).commit()
                }
            } catch (e: IllegalStateException) {
                Log.e(TAG, Log.getStackTraceString(e))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the guide is forwarded, to the fragment found by the tag used in
        // addListFragment.
        if (resultCode == Activity.RESULT_OK && requestCode == SmartModeGuideActivity.REQUEST_CODE) {
            val chilldFragment = supportFragmentManager.findFragmentByTag(SmartModeListFragment.getTag())
            chilldFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {

        private val TAG = SmartModeListActivity::class.java.simpleName
    }
}
