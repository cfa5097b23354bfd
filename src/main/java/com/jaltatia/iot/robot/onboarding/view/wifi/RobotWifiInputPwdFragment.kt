/*
 * Lets the user type the password for a network picked from the scan list, confirm it in a dialog,
 * then submit it and move to the robot AP connection screen. The shared setupViewModel holds the
 * SSID, password and key type, while the page's RobotWifiInputPwdViewModel checks the password and
 * submits the settings; initData links the two. A text watcher keeps the password flag in step
 * with isPasswordValid. Messages posted to the shared error LiveData show either a
 * network-unstable dialog or a timed tip.
 */
package com.jaltatia.iot.robot.onboarding.view.wifi

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.jaltatia.iot.Utils.extension.scrollOnLayoutChange
import com.jaltatia.iot.databinding.FragmentRobotWifiInputPwdBinding
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.view.RobotConnectAPFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotWifiInputPwdViewModel
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2

class RobotWifiInputPwdFragment :
    RobotSetupBaseFragment<FragmentRobotWifiInputPwdBinding, RobotWifiInputPwdViewModel>(RobotWifiInputPwdViewModel::class.java) {

    companion object {
        private val TAG: String = "RobotWifiInputPwdFragment"

        fun getTag(): String {
            return TAG
        }
    }

    /**
     * Reads the SSID and password from setupViewModel when the dialog opens, so it shows the
     * values the view model holds at that moment. Cancel has a null listener and only closes the
     * dialog. Next leaves quick setup, submits the settings, then navigates, in that order.
     */
    private fun showPasswordDialog() {
        val ssid = setupViewModel.getSsid().get()
        val pwd = setupViewModel.getPassword().get()
        val view = LayoutInflater.from(requireActivity())
            .inflate(R.layout.layout_name_password, null, false)
        view.findViewById<TextView>(R.id.tv_ssid).text = ssid
        view.findViewById<TextView>(R.id.tv_password).text = pwd
        TPMaterialDialogV2.Builder(requireActivity())
            .setView(view)
            .setNegativeButton(
                R.string.common_cancel,
                R.color.common_iot_light_black,
                null
            )
            .setPositiveButton(R.string.common_next, R.color.common_iot_main_blue) {
                QuickSetupUtils.exitQuickSetup(activity)
                (baseViewModel as RobotWifiInputPwdViewModel).submitWifiSettings()
                navigateToConnectAp()
            }
            .setMargins(8, 8)
            .create()
            .show()
    }

    /**
     * The key type follows the stored password: a null or "" password gives "none", while
     * "abc12345" gives "wpa2_psk". The key type is set before RobotConnectAPFragment is shown.
     */
    private fun navigateToConnectAp() {
        // An empty password means an open network
        if (TextUtils.isEmpty(setupViewModel.getPassword().get() as CharSequence?)) {
            setupViewModel.getKeyType().set("none")
        } else {
            setupViewModel.getKeyType().set("wpa2_psk")
        }
        navigator?.showFragment(RobotConnectAPFragment.getTag(), null)
    }

    /**
     * Uses the nullable context, not requireActivity. The OK button has a null listener, so it
     * only closes the dialog.
     */
    private fun showNetworkUnstableDialog() {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_camera_onboarding_network_unstable, null)
        TPMaterialDialogV2.Builder(context)
            .setTitle(R.string.camera_onboarding_network_unstable_title)
            .setView(view)
            .setMargins(8, 8)
            .setPositiveButton(R.string.common_ok, R.color.common_iot_main_blue, null)
            .show()
    }

    /**
     * Runs from onResume. On every keystroke the flag is recomputed as the negation of
     * isPasswordValid. For an open network the flag is forced to true after the watcher is
     * attached.
     */
    private fun addPasswordWatcher() {
        mBinding.passwordEditText.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The flag is true when the current text fails isPasswordValid and false when it
                // passes.
                getPwdViewModel().getPasswordFlag().set(!getPwdViewModel().isPasswordValid(s.toString()))
            }

            override fun afterTextChanged(s: Editable) {}

        })
        if ((baseViewModel as RobotWifiInputPwdViewModel).isOpenNetwork()) {
            (baseViewModel as RobotWifiInputPwdViewModel).getPasswordFlag().set(true)
        }
    }

    private fun getPwdViewModel(): RobotWifiInputPwdViewModel {
        return baseViewModel as RobotWifiInputPwdViewModel
    }

    /**
     * Passes the shared setup view model to this page's view model before any click can reach
     * submitWifiSettings.
     */
    override fun initData() {
        (baseViewModel as RobotWifiInputPwdViewModel).setOnBoardingViewModel(setupViewModel)
        mBinding.toolbar.setNavigationOnClickListener {
            setupViewModel.postEvent(RobotSetupViewModel.statusCodeTwo)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_wifi_input_pwd
    }

    /**
     * A null view or any other id matches no branch, so the tap is ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_bottom -> {
                showPasswordDialog()
            }
            R.id.tv_select -> {
                navigator?.showFragment(RobotWifiListFragment.getTag(), null)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        addPasswordWatcher()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the scroll behaviour for mBinding.scrollView on the activity. This runs once
        // per created view.
        scrollOnLayoutChange(activity, mBinding.scrollView)
        // The errorLiveData observer is registered once per view, tied to the view lifecycle
        // owner.
        setupViewModel.getErrorLiveData().observe(viewLifecycleOwner) {
            // A null or empty message is ignored. A message equal to the network-unstable string
            // opens that dialog. Any other message shows a tip with duration 5000.
            val message = it.content as String?
            if (!message.isNullOrEmpty()) {
                when {
                    TextUtils.equals(message, getString(R.string.camera_onboarding_network_unstable)) -> {
                        showNetworkUnstableDialog()
                        // This returns only from the observer lambda, so no tip is shown after the
                        // dialog.
                        return@observe
                    }
                    else -> DialogUtils.showTipWithDuration(activity, message, 5000)
                }
            }
        }
    }
}
