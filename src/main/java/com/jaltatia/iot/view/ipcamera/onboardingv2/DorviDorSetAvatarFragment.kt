package com.jaltatia.iot.view.ipcamera.onboardingv2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.jaltatia.iot.adapter.quicksetup.IoTIconAdapter
import com.jaltatia.iot.databinding.ActivityQsPlugIconSelectIconBinding
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.DorviDorSetAvatarViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libtapocameranetwork.bean.CameraAvatarInfo
import app.category.ToggleItem
import app.analytics4.DeviceWifiPrefs

/**
 * This class DorviDorSetAvatarFragment handles the setting of the camera avatar.
 * It allows users to select from predefined avatars or navigate/skip.
 */
class DorviDorSetAvatarFragment : OnBoardingFragment<ActivityQsPlugIconSelectIconBinding, DorviDorSetAvatarViewModel>() {

    private lateinit var adapter: IoTIconAdapter

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.activity_qs_plug_icon_select_icon
    }

    override fun createViewModel(): DorviDorSetAvatarViewModel {
        return ViewModelProvider(this).get(DorviDorSetAvatarViewModel::class.java)
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.btn_bottom -> {
                saveAvatar()
            }

            R.id.tv_skip -> {
                handleSkipClick()
            }

            R.id.img_back -> {
                // Ends the flow with result code 20002 rather than stepping back one fragment.
                onBoardingViewModel.finishWithResult(20002)
            }
        }
    }

    /**
     * Sets up UI observers.
     * Handles the layout setup for the avatar selection screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize UI with avatars

        setupAvatarGrid()

        // Setup Next Button

        binding.btnBottom.apply {
            text = getString(R.string.common_next)
            setOnClickListener(this@DorviDorSetAvatarFragment)
        }

        // Setup Back Button
        binding.imgBack.setOnClickListener(this)

        // Setup Skip Text
        binding.tvSkip.apply {
            // Skip is offered only while the onboarding view model reports a positive skip count;
            // otherwise the user must save an avatar to go on.
            visibility = if (onBoardingViewModel.skipCount.get() > 0) View.VISIBLE else View.GONE
            setOnClickListener(this@DorviDorSetAvatarFragment)
        }

        subscribeToViewModel()
    }

    /**
     * Initializes the RecyclerView with the list of available avatars.
     */
    private fun setupAvatarGrid() {
        // The first avatar starts selected, so saving without touching the grid still yields a
        // name; an empty list leaves nothing selected.
        val avatarList = fragmentViewModel.getAvatarNames().mapIndexed { index, nameKey ->
            ToggleItem(nameKey, index == 0)
        }

        adapter = IoTIconAdapter(avatarList, onBoardingViewModel.getDeviceType(), onBoardingViewModel.getDeviceCategory().value())

        binding.recyclerView.apply {
            // Three avatars per row.
            layoutManager = GridLayoutManager(activity, 3)
            this.adapter = this@DorviDorSetAvatarFragment.adapter
        }
    }

    /**
     * Subscribes to ViewModel LiveData for firmware updates.
     */
    private fun subscribeToViewModel() {
        // Bound to viewLifecycleOwner so results stop arriving once the view is destroyed; the
        // skip path's firmware check reports back here.
        onBoardingViewModel.getLatestFirmwareCheckResult().observe(viewLifecycleOwner) { result ->
            handleLatestFirmwareInfoCheckResult(result)
        }
    }

    /**
     * Handles the skip button click logic.
     * Checks for firmware updates or proceeds to completion.
     */
    private fun handleSkipClick() {
        onBoardingViewModel.onSkipAvatar()

        if (onBoardingViewModel.needCheckFirmware()) {
            showFirmwareChecking()
        } else {
            showCompleteFragment()
        }
    }

    /**
     * Saves the selected avatar and navigates to the next screen.
     */
    private fun saveAvatar() {
        val selectedNameKey = adapter.getSelectedIconName()
        val avatarInfo = CameraAvatarInfo().apply {
            // Marks the chosen name as one of the predefined avatars and as user-modified, so the
            // saved info reflects an explicit choice.
            setAvatarDefault(true)
            setAvatarName(selectedNameKey)
            setAvatarNameModified(true)
        }

        onBoardingViewModel.setAvatarInfo(avatarInfo)

        // Both the avatar info and the observable name are updated so later screens can read
        // either.
        onBoardingViewModel.avatarName.set(selectedNameKey)

        // Navigation happens before the analytics call, so the next screen is requested even if
        // tracking fails.
        navigator.navigateTo("CameraSaveSettingFragment.TAG", null)

        DeviceWifiPrefs.trackAvatarSaved(
            onBoardingViewModel.getCameraDeviceId(),
            onBoardingViewModel.getCameraModel(),
            onBoardingViewModel.getHubDeviceId(),
            onBoardingViewModel.nickname.get() as String
        )
    }




    private fun showFirmwareChecking() {
        // The loading dialog opens before the check starts and stays up until the result handler
        // runs.
        DialogUtils.showLoading(activity, getString(R.string.firmware_checking))
        onBoardingViewModel.checkLatestFirmware()
    }

}
