/*
 * Lets the user type both the SSID and the password of a network that is not in the scan list.
 * initData clears the SSID and password in the shared setup view model, links this page's view
 * model and attaches watchers to both fields. The watchers recompute the password flag from
 * isSsidInvalid and isPasswordValid. The bottom button has the page view model fill the wifi
 * fields, then goes to the AP connect screen, directly or, when the password is empty, after a
 * confirmation dialog.
 */
package com.jaltatia.iot.robot.onboarding.view.wifi

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.jaltatia.iot.databinding.FragmentRobotWifiManualInputPwdBinding
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.view.RobotConnectAPFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotWifiManualInputPwdViewModel
import com.jaltatia.iot.widget.UniversalDialog
import com.jaltatia.kasa_android.R

class RobotWifiManualInputPwdFragment : RobotSetupBaseFragment<FragmentRobotWifiManualInputPwdBinding, RobotWifiManualInputPwdViewModel>(RobotWifiManualInputPwdViewModel::class.java) {

    companion object {
        private val TAG: String = "RobotWifiManualInputPwdFragment"

        fun getTag(): String {
            return TAG
        }
    }

    override fun initData() {
        // Cleared first, so a network chosen earlier on the list screen does not carry into the
        // values used by this form.
        setupViewModel.getSsid().set("")
        setupViewModel.getPassword().set("")
        (baseViewModel as RobotWifiManualInputPwdViewModel).setOnBoardingViewModel(setupViewModel)
        mBinding.toolbar.setNavigationOnClickListener { setupViewModel.postEvent(RobotSetupViewModel.statusCodeTwo) }
        addPasswordWatchers()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_wifi_manual_input_pwd
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.btn_bottom) {
            (baseViewModel as RobotWifiManualInputPwdViewModel).fillWifiFields()
            if (setupViewModel.getPassword().get().isNullOrEmpty()) {
                showNoPasswordDialog()
            } else {
                navigateToConnectAp()
            }
        }
    }

    private fun getPwdViewModel(): RobotWifiManualInputPwdViewModel =
        baseViewModel as RobotWifiManualInputPwdViewModel

    private fun addPasswordWatchers() {
        mBinding.etSsid.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each watcher takes its own field from the typed text and the other field from
                // setupViewModel. The flag becomes true only when isSsidInvalid and
                // isPasswordValid both return false for that pair.
                getPwdViewModel().getPasswordFlag().set(!getPwdViewModel().isSsidInvalid(s.toString()) && !getPwdViewModel().isPasswordValid(setupViewModel.getPassword().get()))
            }

            override fun afterTextChanged(s: Editable) {}
        })
        mBinding.etPassword.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                getPwdViewModel().getPasswordFlag().set(!getPwdViewModel().isSsidInvalid(setupViewModel.getSsid().get()) && !getPwdViewModel().isPasswordValid(s.toString()))
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    /**
     * Returns early when the fragment is detached, because getString and childFragmentManager need
     * it attached. Continue goes on with an empty password, and Cancel keeps the user on the form.
     */
    private fun showNoPasswordDialog() {
        if (!isAdded) return
        UniversalDialog.Builder().apply {
            setMessage(getString(R.string.quicksetup_ap_password_key_none))
            setPositiveText(getString(R.string.common_continue))
            setNegativeText(getString(R.string.action_cancel))
            setPositiveListener { navigateToConnectAp() }
        }.build()
            .show(childFragmentManager, "")
    }

    /**
     * Only navigates; no key type is set on this path.
     */
    private fun navigateToConnectAp() = navigator?.showFragment(RobotConnectAPFragment.getTag(), null)

}
