/*
 * Shows a location check from BaseLocationFragment and tells a caller when it has been dismissed.
 * newInstance stores the callback, show attaches the fragment under a fixed tag unless one is
 * already there, and onDismissed forwards to onCheckComplete.
 */
package com.jaltatia.iot.devicecommon.view

import androidx.appcompat.app.AppCompatActivity
import com.jaltatia.iot.base.BaseLocationFragment

class DeviceLocationCheckFragment : BaseLocationFragment() {

    /**
     * Null until setCallback runs, in which case onDismissed does nothing.
     */
    private var callback: LocationCheckCallback? = null

    companion object {
        fun newInstance(callback: LocationCheckCallback): DeviceLocationCheckFragment {
            val fragment = DeviceLocationCheckFragment()
            fragment.setCallback(callback)
            return fragment
        }
    }

    public override fun onDismissed() {
        callback?.onCheckComplete()
    }

    fun show(activity: AppCompatActivity) {
        // A fragment already under this tag means a check is showing, so a second one is not
        // added.
        if(activity.supportFragmentManager.findFragmentByTag("DeviceLocationCheckFragment") != null) {
            return
        }
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, where commit would throw.
        activity.supportFragmentManager.beginTransaction()
            .add(this, "DeviceLocationCheckFragment")
            .commitAllowingStateLoss()
    }

    fun setCallback(callback: LocationCheckCallback) {
        this.callback = callback
    }

    interface LocationCheckCallback {
        fun onCheckComplete()
    }
}
