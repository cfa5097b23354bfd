/*
 * Hosts the free-offering popup fragment inside the base layout, and other activities start it
 * with an empty intent. onCreate sets the layout before init so that the content container exists
 * when the fragment is added.
 */
package com.jaltatia.hellotp.features.lanmetro.freestoragepopup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.resources4.LayoutRes2
import app.resources4.ViewIds
import com.jaltatia.hellotp.activity.TPActivity

class LanmeTroFreeOfferingLimitPopupActivity : TPActivity() {

    private fun init() {
        val fragmentManager = supportFragmentManager
        // After the system recreates the activity, the restored fragment is found by its tag and
        // shown, so a second copy is not added on top of it.
        val fragment: Fragment =
            fragmentManager.findFragmentByTag(LanmeTroFreeOfferingLimitPopupFragment.getLogTag())
                ?: LanmeTroFreeOfferingLimitPopupFragment.newInstance()

        if (fragment.isAdded) {
            fragmentManager.beginTransaction().show(fragment).commit()
        } else {
            fragmentManager.beginTransaction()
                .add(ViewIds.content, fragment, LanmeTroFreeOfferingLimitPopupFragment.getLogTag())
                .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.activity_base_layout)
        init()
    }

    companion object Launcher {
        fun start(activity: Activity) {
            val intent = Intent(activity, LanmeTroFreeOfferingLimitPopupActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
