/*
 * Lets the user choose the hour for automatic firmware updates and enables auto update at the end
 * of robot onboarding. initData picks 12- or 24-hour labels before postInit shows the default one.
 * The picker dialog reports a chosen index to onTimeSelected, which keeps startTimeMinutes and the
 * label in step, and the confirm click passes that minute value to enableAutoUpdate.
 */
package com.jaltatia.iot.robot.onboarding.view.firmware

import android.view.View
import com.jaltatia.iot.databinding.FragmentRobotAutoUpdateBinding
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.view.RobotMapHintFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupFirmwareViewModel
import com.jaltatia.iot.view.ipcamera.setting.firmware.AutoUpdateTimePickerDialog
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.base.widget.PickerOptions

class RobotAutoUpdateFragment :
    RobotSetupBaseFragment<FragmentRobotAutoUpdateBinding, RobotSetupFirmwareViewModel>(
        RobotSetupFirmwareViewModel::class.java
    ), AutoUpdateTimePickerDialog.OnTimeSelectedListener {

    companion object {
        private const val TAG = "RobotAutoUpdateFragment"

        fun getLogTag(): String = TAG
    }

    /**
     * Hour labels indexed the same way as the picker; it is lateinit, so it can only be read after
     * initData fills it.
     */
    private lateinit var mTimeRangeArr: Array<String>
    private var is24HourFormat = false
    /**
     * Always an hour index times 60; the default 180 matches index 3, which is the label postInit
     * shows first.
     */
    private var startTimeMinutes = 3 * 60
    private var timePickerDialog: AutoUpdateTimePickerDialog? = null

    override fun initData() {
        baseViewModel.initialize(setupViewModel)
        is24HourFormat = TimeFormatUtils.is24HourFormat(requireActivity())
        mTimeRangeArr =
            if (is24HourFormat) PickerOptions.getHourRanges() else PickerOptions.getHourRangesWithAmPm()
        setupViewModel.loadComponent()
    }

    override fun postInit() {
        navigator?.onOnboardingDone()
        mBinding.titleText.text = mTimeRangeArr[3]
        mBinding.titleText.setOnClickListener(this)
        mBinding.updateButton.setOnClickListener(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_robot_auto_update

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_got_it -> {
                if (setupViewModel.isMapManagementSupported()) {
                    // Both branches enable auto update with the same minutes; only the next step
                    // differs.
                    baseViewModel.enableAutoUpdate(startTimeMinutes)
                    navigator?.showFragment(RobotMapHintFragment.getTag(), null)
                } else {
                    // Only reached when map management is unsupported; otherwise the flow moves
                    // on to the map hint after enabling auto update.
                    baseViewModel.enableAutoUpdate(startTimeMinutes)
                    mBinding.updateButton.startRefresh()
                    activity?.finish()
                }
            }

            R.id.auto_update_time -> showTimePicker()
        }
    }

    private fun showTimePicker() {
        // Skips opening a second dialog while one is already showing.
        if (timePickerDialog?.isVisible == true) {
            return
        }
        timePickerDialog = AutoUpdateTimePickerDialog.newInstance(startTimeMinutes, is24HourFormat)
        timePickerDialog?.setListener(this@RobotAutoUpdateFragment)
        timePickerDialog?.show(parentFragmentManager, null)
    }

    /**
     * Index 5, for example, gives 300 minutes and the label mTimeRangeArr[5]; the index must lie
     * within the label array.
     */
    override fun onTimeSelected(startTimeIndex: Int) {
        startTimeMinutes = startTimeIndex * 60
        mBinding.titleText.text = mTimeRangeArr[startTimeIndex]
    }
}
