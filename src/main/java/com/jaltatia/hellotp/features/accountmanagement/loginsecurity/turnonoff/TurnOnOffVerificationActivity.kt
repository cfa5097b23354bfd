/*
 * Hosts the two-step verification turn on/off flow in a single content container and returns a
 * result to the activity that started it. On first creation it places the guidance fragment, built
 * from the two boolean intent extras. Later screens are stacked by the fragments themselves. Back
 * presses go first to a top fragment that handles them itself, then pop the back stack, and
 * otherwise finish with RESULT_CANCELED.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.turnonoff

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.jaltatia.hellotp.activity.TPActivity
import com.jaltatia.hellotp.ui.backpress.BackPressHandler
import com.jaltatia.hellotp.util.Logger2
import com.jaltatia.kasa_android.R

class TurnOnOffVerificationActivity : TPActivity() {
    companion object {
        private val TAG = TurnOnOffVerificationActivity::class.java.simpleName

        /**
         * Does nothing for a null activity. Otherwise it starts this screen for a result with
         * request code 16, which the caller matches in its result handling.
         */
        fun start(context: Activity?, isTurnOn: Boolean, isFromDeviceList: Boolean) {
            context?.let {
                context.startActivityForResult(
                    Intent(it, TurnOnOffVerificationActivity::class.java).also {
                        it.putExtra("EXTRA_IS_TURN_ON", isTurnOn)
                        it.putExtra("EXTRA_IS_FROM_DEVICE_LIST", isFromDeviceList)
                    },
                    16
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_layout)

        // Runs only on first creation; on recreation the fragment manager restores the fragments.
        if (savedInstanceState == null) {
            showInitialFragment()
        }
    }

    private fun showInitialFragment() {
        val isTurnOn = readIsTurnOnExtra()
        val isFromDeviceList = readIsFromDeviceListExtra()
        val initialFragment = TurnOnOffVerificationGuidanceFragment.newInstance(
            isTurnOn,
            isFromDeviceList
        )
        showFragment(initialFragment,TurnOnOffVerificationGuidanceFragment.TAG)

    }

    /**
     * A missing turn-on extra defaults to true and a missing device-list extra to false.
     */
    private fun readIsTurnOnExtra() = intent.getBooleanExtra("EXTRA_IS_TURN_ON", true)
    private fun readIsFromDeviceListExtra() = intent.getBooleanExtra("EXTRA_IS_FROM_DEVICE_LIST", false)

    /**
     * If the fragment is already attached, this call removes it instead of showing it. The
     * transaction is not added to the back stack, and a commit after state saving is logged and
     * not rethrown.
     */
    private fun showFragment(fragment: Fragment, tag: String?) {
        try {
            if (fragment.isAdded) {
                supportFragmentManager.beginTransaction().remove(fragment).commit()
            } else {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.content, fragment, tag).commit()
            }
        } catch (e: IllegalStateException) {
            Logger2.error(TAG, Logger2.getStackTraceString(e))
        }
    }

    /**
     * Example: with only the password screen on the back stack, the count is 1, so back finishes
     * the activity instead of popping it.
     */
    override fun onBackPressed() {
        //if the current fragment can handle the back button event itself, allow it to do so and do nothing
        if (currentFragmentHandlesBack()) {
            return
        }

        //if the stack has multiple fragments pop one so we go back to the last
        if (hasMultipleFragments()) {
            supportFragmentManager.popBackStack()
        } else {
            setResult(Activity.RESULT_CANCELED, Intent())
            finish()
        }
    }

    private fun hasMultipleFragments(): Boolean {
        // The initial fragment was placed without a back-stack entry, so this counts only the
        // screens stacked after it.
        return supportFragmentManager.backStackEntryCount > 1
    }

    private fun currentFragmentHandlesBack(): Boolean {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.content)
        // The fragment in R.id.content has the last word only if it implements BackPressHandler
        // and returns true; otherwise false is returned.
        return (currentFragment as? BackPressHandler)?.handleBackPress() ?: false
    }
}
