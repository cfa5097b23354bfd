/*
 * Shared base for the install guide page fragments. It holds the activity-scoped
 * WiFiSwitchIxvaFenViewModel, so every page hosted by one activity reads the same device model. It
 * also offers the exit dialog, the return to MainActivity and the launch of the model-specific
 * setup guide. Subclasses implement View.OnClickListener and call showExitConfirmDialog from their
 * close buttons; confirming that dialog leads to navigateToMain.
 */
package com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.pages

import android.content.Intent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment
import com.jaltatia.iot.devicecommon.view.pager.BasePageFragment
import com.jaltatia.hellotp.activity.MainActivity
import com.jaltatia.iot.view.quicksetup.ble.common.BleCommonGuideActivity
import com.jaltatia.iot.view.quicksetup.ble.common.BleCommonGuideKasaStyleActivity
import com.jaltatia.iot.view.quicksetup.softap.common.SoftApCommonGuideActivity
import com.jaltatia.iot.view.quicksetup.wifiswitch.ixvafen.viewmodel.WiFiSwitchIxvaFenViewModel
import com.jaltatia.kasa_android.R
import quicksetup.switches.SwitchModelHelper
import android.view.View

abstract class WiFiSwitchIxvaFenBaseFragment<VDB : ViewDataBinding> : BasePageFragment<VDB>(),
    View.OnClickListener {
    /**
     * activityViewModels scopes the instance to the host activity, so it outlives each page and is
     * shared between them. Reading it while detached throws, which is why the methods below check
     * isAdded first.
     */
    protected val viewModel by activityViewModels<WiFiSwitchIxvaFenViewModel>()

    fun showExitConfirmDialog() {
        val message = getString(R.string.confirm_exit)
        // Nothing is shown without an activity. The dialog has an empty title, and an exit button
        // is added to the builder from createCancelBuilder.
        activity?.let {
            AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                "",
                message,
                AlertStyleDialogFragment.createCancelBuilder(
                    it,
                    R.style.AppAlertDialog
                ).setPositiveButton(
                    R.string.button_exit
                ) { _, _ -> navigateToMain() }
            ).showSafely(it, "ConfirmExitDialogFragment")
        }
    }

    fun getDeviceType(): String {
        // When detached it returns "S500", so callers get a model string without touching the view
        // model.
        return if (isAdded) viewModel.deviceModel else "S500"
    }

    fun navigateToMain() {
        if (isAdded) {
            val intent = Intent(activity, MainActivity::class.java)
            // If MainActivity is already in the task, the activities above it, including this
            // guide, are finished instead of a new copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            activity?.overridePendingTransition(
                R.anim.translate_between_interface_bottom_in,
                R.anim.translate_between_interface_bottom_out
            )
        }
    }

    fun navigateToDeviceGuide() {
        if (isAdded) {
            val deviceType = viewModel.deviceModel
            // Models that isHs200OrHs220 accepts go to BleCommonGuideKasaStyleActivity and other
            // registered models to BleCommonGuideActivity. An unregistered model goes to
            // SoftApCommonGuideActivity, even one that the HS200/HS220 check would accept.
            if (SwitchModelHelper.isRegisteredModel(deviceType)) {
                if (SwitchModelHelper.isHs200OrHs220(deviceType)) {
                    BleCommonGuideKasaStyleActivity.launch(requireActivity(), deviceType)
                } else {
                    BleCommonGuideActivity.launch(requireActivity(), deviceType)
                }
            } else {
                SoftApCommonGuideActivity.launch(requireActivity(), deviceType)
            }
        }
    }
}
