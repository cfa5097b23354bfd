package com.jaltatia.iot.robot.onboarding.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import util.DeviceHelper
import com.jaltatia.iot.databinding.ActivityRobotSetupBinding
import com.jaltatia.iot.robot.onboarding.base.BaseSetupFragmentActivity
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.view.firmware.RobotAutoUpdateFragment
import com.jaltatia.iot.robot.onboarding.view.firmware.RobotFirmwareUpdateFragment
import com.jaltatia.iot.robot.onboarding.view.firmware.RobotUpdateFwFailFragment
import com.jaltatia.iot.robot.onboarding.view.firmware.RobotUpdateFwSuccessFragment
import com.jaltatia.iot.robot.onboarding.view.wifi.RobotWifiCannotFindFragment
import com.jaltatia.iot.robot.onboarding.view.wifi.RobotWifiInputPwdFragment
import com.jaltatia.iot.robot.onboarding.view.wifi.RobotWifiListFragment
import com.jaltatia.iot.robot.onboarding.view.wifi.RobotWifiManualInputPwdFragment
import com.jaltatia.iot.robot.onboarding.view.wifi.RobotWifiRescanFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.widget.UniversalDialog
import com.jaltatia.kasa_android.R

class RobotSetupActivity :
    BaseSetupFragmentActivity<ActivityRobotSetupBinding, RobotSetupViewModel>(RobotSetupViewModel::class.java) {

    companion object {
        @JvmStatic
        fun start(activity: Context, deviceModel: String) {
            val intent = Intent(activity, RobotSetupActivity::class.java)
            val bundle = Bundle()
            bundle.putString("device_model", deviceModel)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_robot_setup

    override fun bindViewModel(viewModel: RobotSetupViewModel) {
        binding.viewModel = viewModel
    }

    override fun showInitialFragment() {
        // Setup always starts at the remove-strips guide and passes no arguments.
        navigateTo(RobotGuideRemoveStripsFragment.tag, null)
    }

    override fun observeViewModel() {
        // Each event's content is read through getContentIfNotHandled, so an event that was
        // already consumed matches neither branch and does nothing.
        viewModel.eventLiveData.observe(this) {
            when (it.getContentIfNotHandled()) {
                // The first status code asks the user to confirm before leaving setup. The second
                // one skips the dialog and behaves like a back press.
                RobotSetupViewModel.statusCodeOne -> showAlmostDoneDialog()
                RobotSetupViewModel.statusCodeTwo -> onBackPressed()
            }
        }
    }

    /**
     * The tag is recorded before the fragment is looked up, so the current tag is set even when
     * the lookup falls through to the default branch.
     */
    override fun showFragmentForTag(tag: String, bundle: Bundle?, direction: Int) {
        setCurrentTag(tag)
        // Each getter also calls setBusy, so picking a tag sets the busy state as a side effect.
        // Only the connect-device, Wi-Fi rescan, connect-AP and search-after-setup screens set it
        // to true; every other screen, including the fallback, clears it.
        val fragment: RobotSetupBaseFragment = when (tag) {
            RobotGuideRemoveStripsFragment.tag -> getGuideRemoveStripsFragment()
            RobotGuideInstallFragment.tag -> getGuideInstallFragment()
            RobotPrepareFragment.tag -> getPrepareFragment()
            RobotCheckStatusFragment.tag -> getCheckStatusFragment()
            RobotConnectDeviceFragment.tag -> getConnectDeviceFragment()
            RobotGuideResetFragment.tag -> getGuideResetFragment()
            RobotNotFoundFragment.tag -> getNotFoundFragment()
            RobotWifiListFragment.tag -> getWifiListFragment()
            RobotWifiInputPwdFragment.tag -> getWifiInputPwdFragment()
            RobotWifiManualInputPwdFragment.tag -> getWifiManualInputPwdFragment()
            RobotWifiCannotFindFragment.tag -> getWifiCannotFindFragment()
            RobotWifiRescanFragment.tag -> getWifiRescanFragment()
            RobotConnectAPFragment.tag -> getConnectApFragment()
            RobotConnectAPBleFailFragment.tag -> getConnectApBleFailFragment()
            RobotInheritAfterSetQsInfoFragment.tag -> getInheritAfterSetQsInfoFragment()
            RobotSetNameFragment.tag -> getSetNameFragment()
            RobotRoomSelectFragment.tag -> getRoomSelectFragment()
            RobotRoomCustomFragment.tag -> getRoomCustomFragment()
            RobotSetAvatarFragment.tag -> getSetAvatarFragment()
            RobotConnectWifiPairFragment.tag -> getConnectWifiPairFragment()
            RobotSearchAfterSetupFragment.tag -> getSearchAfterSetupFragment()
            RobotPairingFailFragment.tag -> getPairingFailFragment()
            RobotCompleteFragment.tag -> getCompleteFragment()
            RobotFirmwareUpdateFragment.tag -> getFirmwareUpdateFragment()
            RobotUpdateFwSuccessFragment.tag -> getUpdateFwSuccessFragment()
            RobotUpdateFwFailFragment.tag -> getUpdateFwFailFragment()
            RobotAutoUpdateFragment.tag -> getAutoUpdateFragment()
            RobotMapHintFragment.tag -> getMapHintFragment()
            else -> getCheckStatusFragment()
        }
        setTransitionAnimated(true)
        // Fragments go into the container id from the midetec resources, not this app's R, so the
        // layout must contain a view with that id.
        replaceFragment(fragment, tag, bundle, direction, com.midetec.R.id.content)
    }

    /**
     * A missing extras bundle leaves the view model's device model untouched. The fallback below
     * only applies when a bundle exists but has no "device_model" entry.
     */
    override fun loadDeviceModelFromIntent() {
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                // Falls back to RV10 when no model was passed in
                val model = (extras.get("device_model") ?: "RV10") as String
                viewModel.setDeviceModel(model)
            }
        }
    }

    private fun getGuideRemoveStripsFragment(): RobotGuideRemoveStripsFragment {
        setBusy(false)
        // The fragment already registered under this tag is reused, which avoids adding a
        // duplicate after the activity is recreated. A new instance is built only when none is
        // found. The same pattern repeats in every getter below.
        return (supportFragmentManager.findFragmentByTag(
            RobotGuideRemoveStripsFragment.tag
        ) as RobotGuideRemoveStripsFragment? ?: RobotGuideRemoveStripsFragment())
    }

    private fun getGuideInstallFragment(): RobotGuideInstallFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotGuideInstallFragment.tag
        ) as RobotGuideInstallFragment? ?: RobotGuideInstallFragment())
    }

    private fun getPrepareFragment(): RobotPrepareFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotPrepareFragment.tag
        ) as RobotPrepareFragment? ?: RobotPrepareFragment())
    }

    private fun getCheckStatusFragment(): RobotCheckStatusFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotCheckStatusFragment.tag
        ) as RobotCheckStatusFragment? ?: RobotCheckStatusFragment())
    }

    private fun getConnectDeviceFragment(): RobotConnectDeviceFragment {
        // This screen sets busy to true while the app connects to the device.
        setBusy(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotConnectDeviceFragment.tag
        ) as RobotConnectDeviceFragment? ?: RobotConnectDeviceFragment())
    }

    private fun getGuideResetFragment(): RobotGuideResetFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotGuideResetFragment.tag
        ) as RobotGuideResetFragment? ?: RobotGuideResetFragment())
    }

    private fun getNotFoundFragment(): RobotNotFoundFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotNotFoundFragment.tag
        ) as RobotNotFoundFragment? ?: RobotNotFoundFragment())
    }

    private fun getWifiRescanFragment(): RobotWifiRescanFragment {
        // Rescanning for Wi-Fi networks sets busy to true.
        setBusy(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotWifiRescanFragment.tag
        ) as RobotWifiRescanFragment? ?: RobotWifiRescanFragment())
    }

    private fun getMapHintFragment(): RobotMapHintFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotMapHintFragment.tag
        ) as RobotMapHintFragment? ?: RobotMapHintFragment())
    }

    private fun getConnectApFragment(): RobotConnectAPFragment {
        // Connecting over the device's access point sets busy to true.
        setBusy(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotConnectAPFragment.tag
        ) as RobotConnectAPFragment? ?: RobotConnectAPFragment())
    }

    private fun getConnectApBleFailFragment(): RobotConnectAPBleFailFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotConnectAPBleFailFragment.tag
        ) as RobotConnectAPBleFailFragment? ?: RobotConnectAPBleFailFragment())
    }

    private fun getInheritAfterSetQsInfoFragment(): RobotInheritAfterSetQsInfoFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotInheritAfterSetQsInfoFragment.tag
        ) as RobotInheritAfterSetQsInfoFragment? ?: RobotInheritAfterSetQsInfoFragment())
    }

    private fun getSetNameFragment(): RobotSetNameFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotSetNameFragment.tag
        ) as RobotSetNameFragment? ?: RobotSetNameFragment())
    }

    private fun getRoomSelectFragment(): RobotRoomSelectFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotRoomSelectFragment.tag
        ) as RobotRoomSelectFragment? ?: RobotRoomSelectFragment())
    }

    private fun getRoomCustomFragment(): RobotRoomCustomFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotRoomCustomFragment.tag
        ) as RobotRoomCustomFragment? ?: RobotRoomCustomFragment())
    }

    private fun getSetAvatarFragment(): RobotSetAvatarFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotSetAvatarFragment.tag
        ) as RobotSetAvatarFragment? ?: RobotSetAvatarFragment())
    }

    private fun getConnectWifiPairFragment(): RobotConnectWifiPairFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotConnectWifiPairFragment.tag
        ) as RobotConnectWifiPairFragment? ?: RobotConnectWifiPairFragment())
    }

    private fun getSearchAfterSetupFragment(): RobotSearchAfterSetupFragment {
        // Searching for the device after setup sets busy to true.
        setBusy(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotSearchAfterSetupFragment.tag
        ) as RobotSearchAfterSetupFragment? ?: RobotSearchAfterSetupFragment())
    }

    private fun getPairingFailFragment(): RobotPairingFailFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotPairingFailFragment.tag
        ) as RobotPairingFailFragment? ?: RobotPairingFailFragment())
    }

    private fun getCompleteFragment(): RobotCompleteFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotCompleteFragment.tag
        ) as RobotCompleteFragment? ?: RobotCompleteFragment())
    }

    private fun getWifiListFragment(): RobotWifiListFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotWifiListFragment.tag
        ) as RobotWifiListFragment? ?: RobotWifiListFragment())
    }

    private fun getWifiInputPwdFragment(): RobotWifiInputPwdFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotWifiInputPwdFragment.tag
        ) as RobotWifiInputPwdFragment? ?: RobotWifiInputPwdFragment())
    }

    private fun getWifiManualInputPwdFragment(): RobotWifiManualInputPwdFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotWifiManualInputPwdFragment.tag
        ) as RobotWifiManualInputPwdFragment? ?: RobotWifiManualInputPwdFragment())
    }

    private fun getWifiCannotFindFragment(): RobotWifiCannotFindFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotWifiCannotFindFragment.tag
        ) as RobotWifiCannotFindFragment? ?: RobotWifiCannotFindFragment())
    }

    private fun getFirmwareUpdateFragment(): RobotFirmwareUpdateFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotFirmwareUpdateFragment.tag
        ) as RobotFirmwareUpdateFragment? ?: RobotFirmwareUpdateFragment())
    }

    private fun getUpdateFwSuccessFragment(): RobotUpdateFwSuccessFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotUpdateFwSuccessFragment.tag
        ) as RobotUpdateFwSuccessFragment? ?: RobotUpdateFwSuccessFragment())
    }

    private fun getUpdateFwFailFragment(): RobotUpdateFwFailFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotUpdateFwFailFragment.tag
        ) as RobotUpdateFwFailFragment? ?: RobotUpdateFwFailFragment())
    }

    private fun getAutoUpdateFragment(): RobotAutoUpdateFragment {
        setBusy(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotAutoUpdateFragment.tag
        ) as RobotAutoUpdateFragment? ?: RobotAutoUpdateFragment())
    }

    /**
     * Only the positive (exit) button has a listener here, so the cancel button just dismisses the
     * dialog and setup continues.
     */
    private fun showAlmostDoneDialog() {
        UniversalDialog.Builder().setMessage(getString(R.string.onboarding_new_ipc_almost_done_hint))
            .setPositiveText(getString(R.string.action_exit)).setNegativeText(getString(R.string.action_cancel))
            .setPositiveListener {
                exitSetup(this)
            }.build().show(supportFragmentManager, "")
    }

    /**
     * Exiting releases the device helper first, then stops the repository, then resets the
     * quick-setup state. It takes the activity explicitly because the call comes from inside the
     * dialog's listener lambda.
     */
    private fun exitSetup(activity: RobotSetupActivity) {
        DeviceHelper.release(activity)
        activity.viewModel.stopRepository()
        QuickSetupUtils.exitQuickSetup(activity)
    }

    /**
     * The repository is stopped and the helper released before super.onDestroy(), while the view
     * model and activity are still usable. This cleanup runs on every destroy, not only when the
     * user confirms exit, so after exitSetup it runs a second time.
     */
    override fun onDestroy() {
        viewModel.stopRepository()
        DeviceHelper.release(this)
        super.onDestroy()
    }
}
