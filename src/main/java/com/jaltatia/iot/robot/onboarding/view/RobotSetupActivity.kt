/*
 * Runs the robot onboarding flow as a single activity that swaps fragments into one container,
 * choosing each screen by a string tag. It opens on the strip-removal guide, reads the device
 * model from the launching intent into the view model, and reacts to one-shot view-model events by
 * asking to confirm exit or by going back. Every move goes through navigateToPage, which records
 * the tag, reuses a fragment already registered under that tag or builds a new one, sets whether
 * back press is allowed, and hands the fragment to replaceFragment. Leaving, by the dialog or by
 * destruction, stops the view model's repository and releases DeviceHelper.
 */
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

/**
 * The view-model class goes to the base constructor, and the binding and viewModel properties used
 * below come from that base.
 */
class RobotSetupActivity :
    BaseSetupFragmentActivity<ActivityRobotSetupBinding, RobotSetupViewModel>(RobotSetupViewModel::class.java) {

    companion object {
        /**
         * Lets Java callers write RobotSetupActivity.start(...) instead of going through
         * Companion.
         */
        @JvmStatic
        fun start(activity: Context, deviceModel: String) {
            val intent = Intent(activity, RobotSetupActivity::class.java)
            val bundle = Bundle()
            // The key "device_model" must match the one read in loadDeviceModelFromIntent; if the
            // two differ, the passed model is ignored and RV10 is used.
            bundle.putString("device_model", deviceModel)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_robot_setup

    override fun bindViewModel(viewModel: RobotSetupViewModel) {
        // Hands the view model to the layout so its data-binding expressions can read it.
        binding.viewModel = viewModel
    }

    override fun initViews() {
        // The first screen shown, with no arguments bundle.
        showFragment(RobotGuideRemoveStripsFragment.getTag(), null)
    }

    override fun initObservers() {
        // Observing with the activity as lifecycle owner stops delivery once the activity is
        // destroyed.
        viewModel.getEventLiveData().observe(this) {
            // Any value other than the two status codes, null included, matches no branch and is
            // ignored.
            when (it.getContentIfNotHandled()) {
                RobotSetupViewModel.statusCodeOne -> showAlmostDoneDialog()
                RobotSetupViewModel.statusCodeTwo -> onBackPressed()
            }
        }
    }

    /**
     * The direction is not read here and goes to replaceFragment unchanged.
     */
    override fun navigateToPage(tag: String, bundle: Bundle?, direction: Int) {
        // Runs before the tag lookup, so an unknown tag is still recorded as current even though
        // the check-status screen is shown for it.
        setCurrentTag(tag)
        // Each getter also sets whether back is enabled, so picking a tag sets it as a side effect.
        // Only the connect-device, Wi-Fi rescan, connect-AP and search-after-setup screens set it
        // to true; every other screen, including the fallback, clears it.
        val fragment: RobotSetupBaseFragment<*, *> = when (tag) {
            // Each branch key must be the same string its getter passes to findFragmentByTag;
            // otherwise an existing instance is never found and a new one is built on every visit.
            RobotGuideRemoveStripsFragment.getTag() -> getGuideRemoveStripsFragment()
            RobotGuideInstallFragment.getTag() -> getGuideInstallFragment()
            RobotPrepareFragment.getTag() -> getPrepareFragment()
            RobotCheckStatusFragment.getTag() -> getCheckStatusFragment()
            RobotConnectDeviceFragment.getTag() -> getConnectDeviceFragment()
            RobotGuideResetFragment.getTag() -> getGuideResetFragment()
            RobotNotFoundFragment.getTag() -> getNotFoundFragment()
            RobotWifiListFragment.getTag() -> getWifiListFragment()
            RobotWifiInputPwdFragment.getTag() -> getWifiInputPwdFragment()
            RobotWifiManualInputPwdFragment.getTag() -> getWifiManualInputPwdFragment()
            RobotWifiCannotFindFragment.getTag() -> getWifiCannotFindFragment()
            RobotWifiRescanFragment.getTag() -> getWifiRescanFragment()
            RobotConnectAPFragment.getTag() -> getConnectApFragment()
            RobotConnectAPBleFailFragment.getTag() -> getConnectApBleFailFragment()
            RobotInheritAfterSetQsInfoFragment.getTag() -> getInheritAfterSetQsInfoFragment()
            // The name and avatar screens are keyed by a TAG constant and the four firmware
            // screens by getLogTag, so changing how those screens are tagged means changing both
            // the branch and the getter.
            RobotSetNameFragment.TAG -> getSetNameFragment()
            RobotRoomSelectFragment.getTag() -> getRoomSelectFragment()
            RobotRoomCustomFragment.getTag() -> getRoomCustomFragment()
            RobotSetAvatarFragment.TAG -> getSetAvatarFragment()
            RobotConnectWifiPairFragment.getTag() -> getConnectWifiPairFragment()
            RobotSearchAfterSetupFragment.getTag() -> getSearchAfterSetupFragment()
            RobotPairingFailFragment.getTag() -> getPairingFailFragment()
            RobotCompleteFragment.getTag() -> getCompleteFragment()
            RobotFirmwareUpdateFragment.getLogTag() -> getFirmwareUpdateFragment()
            RobotUpdateFwSuccessFragment.getLogTag() -> getUpdateFwSuccessFragment()
            RobotUpdateFwFailFragment.getLogTag() -> getUpdateFwFailFragment()
            RobotAutoUpdateFragment.getLogTag() -> getAutoUpdateFragment()
            RobotMapHintFragment.getTag() -> getMapHintFragment()
            else -> getCheckStatusFragment()
        }
        // Fragments go into the container id from the midetec resources, not this app's R, so the
        // layout must contain a view with that id.
        replaceFragment(fragment, tag, bundle, direction, com.midetec.R.id.content)
    }

    /**
     * Reading the model is the only work done here, so no listeners are registered by this
     * override.
     */
    override fun initListeners() = loadDeviceModelFromIntent()

    private fun loadDeviceModelFromIntent() {
        // With no intent or no extras, setDeviceModel is never called and the view model keeps
        // whatever model it already had.
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                // Falls back to RV10 when no model was passed in
                val model = (extras.get("device_model") ?: "RV10") as String
                viewModel.setDeviceModel(model)
            }
        }
    }

    /**
     * Each getter follows one pattern: set the back flag, then return the fragment already held by
     * supportFragmentManager under its tag, or a new instance when none is found, so a revisited
     * screen reuses the same object.
     */
    private fun getGuideRemoveStripsFragment(): RobotGuideRemoveStripsFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotGuideRemoveStripsFragment.getTag()
        ) as RobotGuideRemoveStripsFragment? ?: RobotGuideRemoveStripsFragment())
    }

    private fun getGuideInstallFragment(): RobotGuideInstallFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotGuideInstallFragment.getTag()
        ) as RobotGuideInstallFragment? ?: RobotGuideInstallFragment())
    }

    private fun getPrepareFragment(): RobotPrepareFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotPrepareFragment.getTag()
        ) as RobotPrepareFragment? ?: RobotPrepareFragment())
    }

    /**
     * Also the fallback for any tag navigateToPage does not recognise, so unknown tags leave back
     * press enabled.
     */
    private fun getCheckStatusFragment(): RobotCheckStatusFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotCheckStatusFragment.getTag()
        ) as RobotCheckStatusFragment? ?: RobotCheckStatusFragment())
    }

    private fun getConnectDeviceFragment(): RobotConnectDeviceFragment {
        // Connect-device passes false to setBackPressEnabled.
        setBackPressEnabled(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotConnectDeviceFragment.getTag()
        ) as RobotConnectDeviceFragment? ?: RobotConnectDeviceFragment())
    }

    private fun getGuideResetFragment(): RobotGuideResetFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotGuideResetFragment.getTag()
        ) as RobotGuideResetFragment? ?: RobotGuideResetFragment())
    }

    private fun getNotFoundFragment(): RobotNotFoundFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotNotFoundFragment.getTag()
        ) as RobotNotFoundFragment? ?: RobotNotFoundFragment())
    }

    private fun getWifiRescanFragment(): RobotWifiRescanFragment {
        // Wi-Fi rescan passes false, like connect-device.
        setBackPressEnabled(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotWifiRescanFragment.getTag()
        ) as RobotWifiRescanFragment? ?: RobotWifiRescanFragment())
    }

    private fun getMapHintFragment(): RobotMapHintFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotMapHintFragment.getTag()
        ) as RobotMapHintFragment? ?: RobotMapHintFragment())
    }

    private fun getConnectApFragment(): RobotConnectAPFragment {
        // Connect-AP passes false.
        setBackPressEnabled(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotConnectAPFragment.getTag()
        ) as RobotConnectAPFragment? ?: RobotConnectAPFragment())
    }

    private fun getConnectApBleFailFragment(): RobotConnectAPBleFailFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotConnectAPBleFailFragment.getTag()
        ) as RobotConnectAPBleFailFragment? ?: RobotConnectAPBleFailFragment())
    }

    private fun getInheritAfterSetQsInfoFragment(): RobotInheritAfterSetQsInfoFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotInheritAfterSetQsInfoFragment.getTag()
        ) as RobotInheritAfterSetQsInfoFragment? ?: RobotInheritAfterSetQsInfoFragment())
    }

    private fun getSetNameFragment(): RobotSetNameFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotSetNameFragment.TAG
        ) as RobotSetNameFragment? ?: RobotSetNameFragment())
    }

    private fun getRoomSelectFragment(): RobotRoomSelectFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotRoomSelectFragment.getTag()
        ) as RobotRoomSelectFragment? ?: RobotRoomSelectFragment())
    }

    private fun getRoomCustomFragment(): RobotRoomCustomFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotRoomCustomFragment.getTag()
        ) as RobotRoomCustomFragment? ?: RobotRoomCustomFragment())
    }

    private fun getSetAvatarFragment(): RobotSetAvatarFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotSetAvatarFragment.TAG
        ) as RobotSetAvatarFragment? ?: RobotSetAvatarFragment())
    }

    private fun getConnectWifiPairFragment(): RobotConnectWifiPairFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotConnectWifiPairFragment.getTag()
        ) as RobotConnectWifiPairFragment? ?: RobotConnectWifiPairFragment())
    }

    private fun getSearchAfterSetupFragment(): RobotSearchAfterSetupFragment {
        // Search-after-setup passes false; these four getters are the only ones that do.
        setBackPressEnabled(false)
        return (supportFragmentManager.findFragmentByTag(
            RobotSearchAfterSetupFragment.getTag()
        ) as RobotSearchAfterSetupFragment? ?: RobotSearchAfterSetupFragment())
    }

    private fun getPairingFailFragment(): RobotPairingFailFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotPairingFailFragment.getTag()
        ) as RobotPairingFailFragment? ?: RobotPairingFailFragment())
    }

    private fun getCompleteFragment(): RobotCompleteFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotCompleteFragment.getTag()
        ) as RobotCompleteFragment? ?: RobotCompleteFragment())
    }

    private fun getWifiListFragment(): RobotWifiListFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotWifiListFragment.getTag()
        ) as RobotWifiListFragment? ?: RobotWifiListFragment())
    }

    private fun getWifiInputPwdFragment(): RobotWifiInputPwdFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotWifiInputPwdFragment.getTag()
        ) as RobotWifiInputPwdFragment? ?: RobotWifiInputPwdFragment())
    }

    private fun getWifiManualInputPwdFragment(): RobotWifiManualInputPwdFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotWifiManualInputPwdFragment.getTag()
        ) as RobotWifiManualInputPwdFragment? ?: RobotWifiManualInputPwdFragment())
    }

    private fun getWifiCannotFindFragment(): RobotWifiCannotFindFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotWifiCannotFindFragment.getTag()
        ) as RobotWifiCannotFindFragment? ?: RobotWifiCannotFindFragment())
    }

    /**
     * Looked up by getLogTag, the same key navigateToPage matches for this screen.
     */
    private fun getFirmwareUpdateFragment(): RobotFirmwareUpdateFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotFirmwareUpdateFragment.getLogTag()
        ) as RobotFirmwareUpdateFragment? ?: RobotFirmwareUpdateFragment())
    }

    private fun getUpdateFwSuccessFragment(): RobotUpdateFwSuccessFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotUpdateFwSuccessFragment.getLogTag()
        ) as RobotUpdateFwSuccessFragment? ?: RobotUpdateFwSuccessFragment())
    }

    private fun getUpdateFwFailFragment(): RobotUpdateFwFailFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotUpdateFwFailFragment.getLogTag()
        ) as RobotUpdateFwFailFragment? ?: RobotUpdateFwFailFragment())
    }

    private fun getAutoUpdateFragment(): RobotAutoUpdateFragment {
        setBackPressEnabled(true)
        return (supportFragmentManager.findFragmentByTag(
            RobotAutoUpdateFragment.getLogTag()
        ) as RobotAutoUpdateFragment? ?: RobotAutoUpdateFragment())
    }

    private fun showAlmostDoneDialog() {
        // Confirmation dialog shown when the view model sends statusCodeOne; only a positive
        // listener is set here, and the dialog is shown with an empty fragment tag.
        UniversalDialog.Builder().setMessage(getString(R.string.onboarding_new_ipc_almost_done_hint))
            .setPositiveText(getString(R.string.action_exit)).setNegativeText(getString(R.string.action_cancel))
            .setPositiveListener {
                // Choosing exit runs the full teardown below.
                exitSetup(this)
            }.build().show(supportFragmentManager, "")
    }

    /**
     * Releases DeviceHelper, then stops the view model's repository, then leaves the quick-setup
     * flow, so both resources are let go before the exit call.
     */
    private fun exitSetup(activity: RobotSetupActivity) {
        DeviceHelper.release(activity)
        activity.viewModel.stopRepository()
        QuickSetupUtils.exitQuickSetup(activity)
    }

    override fun onDestroy() {
        // Repeats the exit cleanup in reverse order, so it also runs when the activity is closed
        // by other means; if exitSetup leads to destruction, both calls run a second time.
        viewModel.stopRepository()
        DeviceHelper.release(this)
        // The base teardown comes after the cleanup, so viewModel is still used here before
        // super.onDestroy runs.
        super.onDestroy()
    }
}
