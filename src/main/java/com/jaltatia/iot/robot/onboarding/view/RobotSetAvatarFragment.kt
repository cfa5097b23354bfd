/*
 * Lets the user pick an avatar for a robot vacuum during onboarding and reacts to the setup
 * results that the shared setup view model reports. initData first loads the options and
 * preselects one, which also sends the one-time family and room request, then binds the grid and
 * starts observing. The chosen avatar's name is kept in the setup view model's device model name
 * field, and both the preselection and later taps overwrite it. Wi-Fi set results are tracked and
 * then lead to BLE setup and device search, while finish results choose between the completion
 * page and the Wi-Fi pairing page.
 */
package com.jaltatia.iot.robot.onboarding.view

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.hub2.AvatarItem
import app.logging2.AppLog
import com.jaltatia.iot.robot.onboarding.adapter.RobotAvatarAdapter
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetAvatarViewModel
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.iot.databinding.FragmentRobotSetAvatarBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libutility.enumerate.EnumDeviceType
import app.analytics4.QuickSetupTracker

class RobotSetAvatarFragment :
    RobotSetupBaseFragment<FragmentRobotSetAvatarBinding, RobotSetAvatarViewModel>(
        RobotSetAvatarViewModel::class.java
    ) {
    /**
     * Avatar options shown in the grid. loadAvatars fills it, so it must run before the adapter is
     * built or selectAvatar reads it.
     */
    private lateinit var mDataList: MutableList<AvatarItem>

    companion object {
        val TAG: String = "RobotSetAvatarFragment"
    }

    override fun getLayoutId(): Int = R.layout.fragment_robot_set_avatar

    override fun onClick(view: View?) {
        val id = view?.id
        // A null id, or any id other than the back image, falls through here. Only the bottom
        // button then saves the name, and other views are ignored.
        if (id == null || id != R.id.img_back) {
            if (id != null && id == R.id.btn_bottom) {
                setupViewModel.saveDeviceName()
            }
            return
        }
        setupViewModel.postEvent(RobotSetupViewModel.statusCodeTwo)
    }

    private fun loadAvatars() {
        mDataList = baseViewModel.getAvatarOptions().toMutableList()
        val name = setupViewModel.getDeviceModelName().get()
        // The first option whose name occurs inside the current model name is preselected. For
        // example, options named S1 and S2 with the model name "S2 Pro" give index 1. With no
        // match or a null name, index 0 is used.
        var defaultIndex = 0
        if (name != null) {
            for (i in mDataList.indices) {
                if (name.contains(mDataList[i].name)) {
                    defaultIndex = i
                    break
                }
            }
        }
        var update = defaultIndex
        // Guards an empty option list: with no options, nothing is selected and the stored model
        // name is left unchanged.
        if (update < mDataList.size) {
            mDataList[update].isSelected = true
            setupViewModel.getDeviceModelName().set(mDataList[update].name)
        }
        requestSetup()
    }

    override fun initData() {
        loadAvatars()
        // Three avatars per row.
        mBinding.iconList.layoutManager = GridLayoutManager(activity, 3)
        val avatarAdapter = RobotAvatarAdapter(
            mDataList,
            EnumDeviceType.ROBOVAC,
            setupViewModel.getDeviceModel().value,
            null
        )
        // Taps only update the stored model name. The isSelected flags in the list are not changed
        // here.
        avatarAdapter.setListener { position -> selectAvatar(position) }
        mBinding.iconList.setAdapter(avatarAdapter)
        observeViewModel()
    }

    private fun selectAvatar(position: Int) {
        if (position < 0) {
            return
        }
        // Positions past the end are ignored, which leaves the previous choice in place.
        if (position < mDataList.size) {
            setupViewModel.getDeviceModelName().set(mDataList[position].name)
        }
    }

    private fun requestSetup() {
        // The alias and device id are only sent once per setup flow
        if (setupViewModel.getWifiChangeFlag().get()) {
            return
        }
        baseViewModel.setDeviceFamilyAndRoom(
            setupViewModel.getDeviceAlias().get(),
            setupViewModel.getDeviceId()
        )
        // Setting the flag after the request makes later calls, such as when the view is rebuilt,
        // return early.
        setupViewModel.getWifiChangeFlag().set(true)
    }

    private fun showSetupResult(success: Boolean) {
        if (success) {
            QuickSetupTracker.trackSetupSucceeded(
                setupViewModel.getRobotDeviceType(),
                setupViewModel.getDeviceModel().value,
                setupViewModel.getDeviceIdMd5()
            )
            return
        }
        QuickSetupTracker.trackSetupFailed(
            setupViewModel.getRobotDeviceType(),
            setupViewModel.getDeviceModel().value,
            setupViewModel.getDeviceIdMd5()
        )
    }

    private fun navigateToConnectWifi() {
        navigator?.showFragment(RobotConnectWifiPairFragment.getTag(), null)
    }

    private fun navigateToComplete() {
        navigator?.showFragment(RobotCompleteFragment.getTag(), null)
    }

    private fun observeViewModel() {
        // Any non-null result, success or failure, is tracked and then followed by BLE setup and
        // device search. An event with null content is dropped with no side effects.
        setupViewModel.getWifiSetLiveData().observe(viewLifecycleOwner) { event ->
            val success = event.getContent() as Boolean? ?: return@observe
            if (success) {
                AppLog.logVerboseTagged(TAG, "设置成功")
            } else {
                AppLog.logVerboseTagged(TAG, "设置失败")
            }
            showSetupResult(success)
            setupViewModel.startBleSetup(setupViewModel.getBleMac())
            setupViewModel.startFindDevice()
        }
        setupViewModel.getFinishLiveData().observe(viewLifecycleOwner) { event ->
            val success = event.getContent() as Boolean? ?: return@observe
            // The save button's loading state is cleared before navigating, for either outcome.
            mBinding.saveButton.hideLoading()
            if (success) {
                navigateToComplete()
            } else {
                navigateToConnectWifi()
            }
        }
    }

    override fun onDestroyView() {
        // BLE setup is started again and running tasks are stopped before the base class tears the
        // view down.
        setupViewModel.startBleSetup(setupViewModel.getBleMac())
        setupViewModel.stopAllTasks()
        super.onDestroyView()
    }
}
