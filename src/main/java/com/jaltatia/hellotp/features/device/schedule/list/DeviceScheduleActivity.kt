/*
 * Hosts the device schedule screen. start() puts the device id from a DeviceContext into the
 * intent, and onCreate adds a DeviceScheduleListFragment for that id into the base layout's
 * content container. Later fragments reach the screen through onFragmentShown, which posts them to
 * the handler. Each one is then shown if it is already added, or else swapped in with a back-stack
 * entry so Back returns to the previous fragment.
 */
package com.jaltatia.hellotp.features.device.schedule.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import com.jaltatia.hellotp.activity.TPActivity
import com.jaltatia.hellotp.util.AppLog
import com.midetec.iot.devices.DeviceContext
import app.fragment.FragmentShownListener
import resources.LayoutRes
import app.resources4.ViewIds

class DeviceScheduleActivity : TPActivity(), FragmentShownListener {
    /**
     * Created in onCreate and bound to the looper of the thread running it; because of the safe
     * call, onFragmentShown does nothing before that.
     */
    private var handler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutRes.activity_base_layout)

        handler = Handler()

        // Runs only on first creation. After recreation the fragment manager restores the list
        // fragment itself, and adding it again would stack a second copy.
        savedInstanceState ?: run {
            addInitialFragment()
        }
    }

    override fun onFragmentShown(
        fragment: Fragment,
        tag: String,
    ) {
        // Defers the transaction to a later message on the handler's thread instead of committing
        // inside the caller.
        handler?.post {
            showOrReplaceFragment(this, fragment, tag)
        }
    }

    /**
     * Falls back to an empty string when the intent, its extras or the id extra is absent.
     */
    private fun readDeviceId(): String = intent?.extras?.getString(EXTRA_KEY_DEVICE_ID) ?: ""

    private fun addInitialFragment() {
        val deviceId = readDeviceId()
        val fragment = DeviceScheduleListFragment.newInstance(deviceId)
        supportFragmentManager
            .beginTransaction()
            .add(ViewIds.content, fragment, fragment.tag)
            .commit()
    }

    companion object {
        private val TAG = DeviceScheduleActivity::class.java.simpleName
        private const val EXTRA_KEY_DEVICE_ID = "EXTRA_KEY_DEVICE_ID"

        fun start(
            activity: Activity,
            deviceContext: DeviceContext,
        ) {
            val intent = Intent(activity, DeviceScheduleActivity::class.java)
            intent.putExtra(EXTRA_KEY_DEVICE_ID, deviceContext.deviceId)
            activity.startActivity(intent)
        }

        private fun showOrReplaceFragment(
            activity: DeviceScheduleActivity,
            fragment: Fragment,
            tag: String,
        ) {
            // commit() throws IllegalStateException once the activity state has been saved; such a
            // request is logged and dropped instead of crashing the screen.
            try {
                val fm =
                    activity.supportFragmentManager
                if (fragment.isAdded) {
                    fm
                        .beginTransaction()
                        .show(fragment)
                        .commit()
                } else {
                    fm
                        .beginTransaction()
                        .replace(ViewIds.content, fragment, tag)
                        .addToBackStack(null)
                        .commit()
                }
            } catch (e: IllegalStateException) {
                AppLog.warn(TAG, AppLog.getStackTraceString(e))
            }
        }
    }
}
