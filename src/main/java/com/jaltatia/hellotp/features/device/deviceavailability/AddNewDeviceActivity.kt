/*
 * Hosts the add-device flow in a single content container. On first creation it picks a starting
 * fragment from the launch intent's extras and adds it, then swaps fragments as they report
 * through onFragmentShown. Those swaps are posted through a Handler made in onCreate, so they run
 * on a later main-loop pass rather than inside the fragment's own callback. The companion start
 * methods build the intents whose extras drive that first choice, and both onNextClicked and
 * onEventMainThread finish the activity.
 */
package com.jaltatia.hellotp.features.device.deviceavailability

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jaltatia.hellotp.activity.TPActivity
import com.jaltatia.hellotp.features.device.deviceavailability.base.AbstractAddNewDeviceFragment
import com.jaltatia.hellotp.features.device.deviceavailability.category.AddDeviceCategoriesFragment
import com.jaltatia.hellotp.features.device.deviceavailability.category.AddDeviceCategory
import com.jaltatia.hellotp.features.device.deviceavailability.device.AddDeviceFragment
import com.jaltatia.hellotp.features.onboarding.OnboardingEvent
import com.jaltatia.hellotp.fragment.InstallInfoFragment
import com.jaltatia.hellotp.util.AppLog
import java.io.Serializable
import app.fragment.FragmentShownListener
import app.resources4.LayoutRes2
import app.resources4.ViewIds

@Route(path = "/kasaDeviceOB/kasaDeviceOnboarding")
class AddNewDeviceActivity : TPActivity(), FragmentShownListener, InstallInfoFragment.InstallInfoListener {

    /**
     * Null until onCreate, so an onFragmentShown call before then posts nothing.
     */
    private var handler: Handler? = null

    /**
     * Reading this property adds the starting fragment as a side effect and yields Unit. onCreate
     * reads it only without saved state, so a recreated activity keeps the fragments the framework
     * restored.
     */
    private val initialFragment: Unit
        get() {
            val category: Serializable? = intent
                    .getSerializableExtra("AddDeviceFragment.EXTRA_KEY_ADD_DEVICE_CATEGORY")
            val type: String? = intent.getStringExtra("EXTRA_KEY_ADD_DEVICE_TYPE")

            val fragment: AbstractAddNewDeviceFragment
            val tag: String
            // A category extra wins over a type extra, so with both set the type is ignored; with
            // neither, or an empty type, the category list is shown.
            if (category == null) {
                if (type == null || type.isEmpty()) {
                    fragment = AddDeviceCategoriesFragment()
                    tag = AddDeviceCategoriesFragment.getTag()
                } else {
                    // fromValue may give null for an unknown type string, and that null goes into
                    // the bundle unchanged.
                    val viewSet: AddDeviceViewType? = AddDeviceViewType.fromValue(type)
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_KEY_ADD_DEVICE_TYPE", viewSet)
                    fragment = AddDeviceFragment.newInstance(bundle)
                    tag = AddDeviceFragment.TAG
                }
            } else {
                val bundle = Bundle()
                bundle.putSerializable("AddDeviceFragment.EXTRA_KEY_ADD_DEVICE_CATEGORY", category)
                fragment = AddDeviceFragment.newInstance(bundle)
                tag = AddDeviceFragment.TAG
            }
            // Added without a back stack entry, so back from this first fragment leaves the
            // activity.
            supportFragmentManager.beginTransaction().add(ViewIds.content, fragment, tag).commit()
        }

    override fun onFragmentShown(fragment: Fragment, tag: String) {
        val activity: AddNewDeviceActivity = this
        // Captures fragment and tag now; the transaction runs only when the handler's queue
        // reaches it.
        val displayNextFragment: Runnable = Runnable({ showFragment(activity, fragment, tag) })
        handler?.post(displayNextFragment)
    }


    override fun onNextClicked() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.activity_base_layout)
        handler = Handler()
        if (savedInstanceState == null) {
            initialFragment
            // Track screen views

            val category: Any? =
                intent.getSerializableExtra("AddDeviceFragment.EXTRA_KEY_ADD_DEVICE_CATEGORY")
            val type: CharSequence? = intent.getStringExtra("EXTRA_KEY_ADD_DEVICE_TYPE")
            // Same test as the category-list branch of initialFragment, so this page is tracked
            // only when the category list is the starting fragment.
            if (category == null && (type == null || type.length == 0)) {
                AnalyticsTracker.getInstance().trackPage("kasa_pageid_add_your_device")
            }
        }
    }

    fun onEventMainThread(event: OnboardingEvent) {
        finish()
    }

    companion object {

        val TAG: String = AddNewDeviceActivity::class.java.simpleName

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, AddNewDeviceActivity::class.java))
        }

        /**
         * Sets only the category extra, which makes initialFragment open AddDeviceFragment for
         * that category.
         */
        fun start(activity: Activity, category: AddDeviceCategory) {
            val intent = Intent(activity, AddNewDeviceActivity::class.java)
            intent.putExtra(
                "AddDeviceFragment.EXTRA_KEY_ADD_DEVICE_CATEGORY",
                category
            )
            activity.startActivity(intent)
        }

        private fun showFragment(activity: AddNewDeviceActivity, fragment: Fragment, tag: String) {
            try {
                activity.apply {
                    val fragmentManager: FragmentManager = supportFragmentManager
                    // An already added fragment is only shown; any other replaces the current
                    // content and is pushed on the back stack, so back returns to the previous
                    // fragment.
                    if (fragment.isAdded) {
                        fragmentManager.beginTransaction()
                            .show(fragment)
                            .commit()
                    } else {
                        fragmentManager.beginTransaction()
                            .replace(ViewIds.content, fragment, tag)
                            .addToBackStack(null)
                            .commit()
                    }
                }
            } catch (ise: IllegalStateException) {
                // commit can throw IllegalStateException, for example once the activity has saved
                // its state; the transaction is then dropped and only logged.
                AppLog.warn(TAG, AppLog.getStackTraceString(ise))
            }
        }
    }
}
