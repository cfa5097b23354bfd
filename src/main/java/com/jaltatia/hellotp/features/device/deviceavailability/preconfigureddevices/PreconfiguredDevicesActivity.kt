/*
 * Hosts the preconfigured-device list. launch puts a filter flag in the intent, and onCreate reads
 * it and adds the list fragment once. The fragment reports link clicks and fragment-shown events
 * back through the two listener interfaces. Requests from onFragmentShown are posted to the
 * main-thread handler and run later by showFragment, which either shows an already added fragment
 * or replaces the content on the back stack.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.Fragment

import app.fragment.FragmentShownListener
import res.LayoutIds
import app.resources4.ViewIds

import com.jaltatia.hellotp.activity.TPActivity
import com.jaltatia.hellotp.util.AppLog

class PreconfiguredDevicesActivity : TPActivity(),
    FragmentShownListener,
    PreconfiguredDevicesFragment.OnLinkButtonClickedListener {

    companion object {
        private val logTag = PreconfiguredDevicesActivity::class.java.simpleName
        /**
         * The same key names both the intent extra and the fragment argument.
         */
        private val extraKeyShowFilteredDevices = "$logTag.EXTRA_KEY_SHOW_FILTERED_DEVICES"
        fun getShowFilteredDevicesExtraKey() = extraKeyShowFilteredDevices

        fun launch(activity: Activity, showFilteredDevices: Boolean) {
            val intent = Intent(activity, PreconfiguredDevicesActivity::class.java)
            intent.putExtra(getShowFilteredDevicesExtraKey(), showFilteredDevices)
            activity.startActivity(intent)
        }
    }

    private var handler: Handler? = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_base_layout)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            addDevicesFragment()
        }
    }

    private fun addDevicesFragment() {
        val fragmentArguments = Bundle()
        fragmentArguments.putBoolean(extraKeyShowFilteredDevices, shouldShowFilteredDevices())
        val fragment = PreconfiguredDevicesFragment.newInstance(fragmentArguments)
        supportFragmentManager
            .beginTransaction()
            .add(ViewIds.content, fragment, PreconfiguredDevicesFragment.TAG)
            .commit()
    }

    private fun shouldShowFilteredDevices(): Boolean {
        val extras = intent?.extras
        // Missing extras and a missing key both yield true; getBoolean is reached only when the
        // key exists.
        if (extras?.containsKey(extraKeyShowFilteredDevices) == true) {
            return extras.getBoolean(extraKeyShowFilteredDevices)
        }
        // By default show filtered devices
        return true
    }

    private fun showFragment(fragment: Fragment, tag: String?) {
        try {
            val fm = supportFragmentManager
            if (fragment.isAdded) {
                fm.beginTransaction().show(fragment).commit()
            } else {
                // A fragment that is not yet added replaces the content and goes on the back
                // stack, so Back returns to the previous content.
                fm.beginTransaction().replace(ViewIds.content, fragment, tag).addToBackStack(null).commit()
            }
        } catch (e: IllegalStateException) {
            // commit throws IllegalStateException once the activity's state is saved; the request
            // is then only logged and dropped.
            AppLog.warn(logTag, AppLog.getStackTraceString(e))
        }
    }

    override fun onLinkButtonClicked() {
        WhatDiscoveredDeviceActivity.start(this)
    }

    /**
     * Defers showing the fragment by posting it to the handler.
     */
    override fun onFragmentShown(fragment: Fragment, tag: String?) {
        handler?.post { showFragment(fragment, tag) }
    }
}
