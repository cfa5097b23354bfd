/*
 * Final screen of the bill setup flow: it hides and disables the inherited save button, then wires
 * three controls. The sync button opens a bottom sheet for copying the bill settings to other
 * plugs, while the exit text and the close icon both finish the hosting setting activity. Toolbar
 * menu clicks are reported as handled with no further action.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.monitoring

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.jaltatia.iot.databinding.FragmentBillAllSetDoneKasaStyleBinding
import com.jaltatia.iot.view.iotplug.energymonitor.bill.BillBaseFragment
import com.jaltatia.kasa_android.R

class BillAllSetDoneFragment :
    BillBaseFragment<FragmentBillAllSetDoneKasaStyleBinding>() {

    override fun initView() {
        super.initView()
        // This runs after super.initView() so it applies on top of the base setup. The null-safe
        // calls do nothing when there is no save button.
        saveButton?.visibility = View.GONE
        saveButton?.isEnabled = false
        mBinding.apply {
            btnSync.setOnClickListener { showSyncSheet(it) }
            tvExit.setOnClickListener { onCloseClick(it) }
            imgClose.setOnClickListener { onDoneClick(it) }
        }
    }

    private fun showSyncSheet(view: View) {
        // The sheet gets this screen's deviceId and is shown on the parent fragment manager, not a
        // child one.
        BillSyncToPlugsKasaStyleFragment(deviceId).showSingle(parentFragmentManager)
    }

    private fun onCloseClick(view: View) {
        settingActivity.finish()
    }

    private fun onDoneClick(view: View) {
        settingActivity.finish()
    }

    private fun handleMenuItemClick(item: MenuItem): Boolean {
        // Returning true marks every toolbar menu item click as consumed.
        return true
    }

    override fun getTitleResId(): Int = R.string.bill_type

    override fun getLayoutId(): Int = R.layout.fragment_bill_all_set_done_kasa_style

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener = Toolbar.OnMenuItemClickListener { item ->
        handleMenuItemClick(item)
    }

    companion object
}
