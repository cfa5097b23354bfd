/*
 * Hosts the trusted-device list screen: on first creation the activity inflates a base layout and
 * adds a TrustedDevicesFragment into its content container. On a recreated activity it skips that
 * step, because the fragment manager restores the fragment itself. Pressing back always reports
 * RESULT_OK to the caller that opened it through start.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.trusteddevices

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.jaltatia.hellotp.activity.TPActivity
import com.jaltatia.hellotp.util.Logger2
import com.jaltatia.kasa_android.R

class TrustedDeviceActivity : TPActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_layout)
        // Adding only on a fresh start keeps a restored fragment from being stacked under a second
        // copy.
        if (savedInstanceState == null) {
            setupUI()
        }
    }

    private fun setupUI() {
        showTrustedDevices()
    }

    private fun showTrustedDevices() {
        showFragment(TrustedDevicesFragment(), TrustedDevicesFragment.TAG)
    }

    /**
     * Adds the fragment under the given tag, or removes it if it is already added. A commit that
     * raises IllegalStateException is only logged, so the screen stays open without the fragment.
     */
    private fun showFragment(fragment: Fragment, tag: String) {
        try {
            if (fragment.isAdded) {
                supportFragmentManager.beginTransaction().remove(fragment).commit()
            } else {
                supportFragmentManager.beginTransaction().add(R.id.content, fragment, tag).commit()
            }
        } catch(e: IllegalStateException) {
            Logger2.error(TAG, Logger2.getStackTraceString(e))
        }
    }

    /**
     * Back ends the screen with RESULT_OK, so the caller gets the same result however the list was
     * used.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        this.finish()
    }

    companion object {

        private val TAG = TrustedDeviceActivity::class.java.simpleName

        /**
         * The caller's onActivityResult later receives this requestCode together with the
         * RESULT_OK set on back.
         */
        fun start(activity: Activity?, requestCode: Int) {
            val intent = Intent(activity, TrustedDeviceActivity::class.java)
            activity?.startActivityForResult(intent,requestCode)
        }
    }
}
