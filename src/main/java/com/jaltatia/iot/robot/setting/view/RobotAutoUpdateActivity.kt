/*
 * Edits a robot's firmware auto-update setting, made of an on/off switch and a start hour. The
 * view model's refreshAutoUpdateInfo fills autoUpdateInfoLiveData, and the loaded bean is kept on
 * the view model as the baseline that isChanged compares against. The switch and the time picker
 * dialog change local state, and each change re-enables or disables the save button. Saving calls
 * setAutoUpdate with the switch state and start minutes; updateResultView then either closes the
 * screen or shows a failure tip, and loadingView toggles the loading indicator.
 */
package com.jaltatia.iot.robot.setting.view

import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import com.jaltatia.iot.databinding.ActivityRobotAutoUpdateBinding
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.viewmodel.RobotAutoUpdateViewModel
import com.jaltatia.iot.view.ipcamera.setting.firmware.AutoUpdateTimePickerDialog
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.base.widget.PickerOptions
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.AutoUpdateBean

class RobotAutoUpdateActivity : RobotBaseSettingsActivity<ActivityRobotAutoUpdateBinding, RobotAutoUpdateViewModel>(RobotAutoUpdateViewModel::class.java), AutoUpdateTimePickerDialog.OnTimeSelectedListener {

    /**
     * Minutes since midnight; the default of 180 maps to hour index 3 until the device value
     * loads.
     */
    private var startTimeMinutes: Int = 180
    private var is24Hour: Boolean = false
    /**
     * Hour labels, in 24-hour or AM/PM form; it must be set in initData before initView reads it.
     */
    private lateinit var mTimeRangeArr: Array<String>
    private var timePickerDialog: AutoUpdateTimePickerDialog? = null

    override fun getLayoutId(): Int {
        return com.jaltatia.kasa_android.R.layout.activity_robot_auto_update
    }

    override fun initData() {
        super.initData()
        is24Hour = TimeFormatUtils.is24HourFormat(this)
        mTimeRangeArr = if (is24Hour) PickerOptions.getHourRanges() else PickerOptions.getHourRangesWithAmPm()
    }

    override fun initView() {
        super.initView()
        binding.toolBar.setOnRightClickListener { onSaveClick(it) }
        binding.autoUpdateSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onEnabledChanged(buttonView, isChecked) }
        binding.tvUpdateTime.text = mTimeRangeArr[toHourIndex(startTimeMinutes)]
        binding.tvUpdateTime.setOnClickListener { onTimeClick(it) }
        binding.tvHubTip.visibility = View.GONE
    }

    override fun loadData() {
        viewModel.refreshAutoUpdateInfo()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel.autoUpdateInfoLiveData.observe(this) { onAutoUpdateLoaded(it) }
        viewModel.updateResultView.observe(this) { onOperationResult(it) }
        viewModel.loadingView.observe(this) { onLoadingResult(it) }
    }

    override fun onTimeSelected(startTimeIndex: Int) {
        // The picker yields an hour index, so only whole hours are stored; index 4 becomes 240
        // minutes.
        startTimeMinutes = startTimeIndex * 60
        binding.tvUpdateTime.text = mTimeRangeArr[startTimeIndex]
        binding.toolBar.setRightEnabled(isChanged())
    }

    // Converts minutes since midnight to an hour index.
    private fun toHourIndex(minutes: Int): Int {
        // For example, 1500 minutes gives 25, which wraps to hour index 1.
        return (minutes / 60) % 24
    }

    private fun onSaveClick(view: View) {
        viewModel.setAutoUpdate(binding.autoUpdateSwitch.isChecked, startTimeMinutes)
    }

    private fun onEnabledChanged(compoundButton: CompoundButton, checked: Boolean) {
        // Only user taps count, so the programmatic isChecked set in onAutoUpdateLoaded does not
        // enable the save button.
        if (!compoundButton.isPressed) {
            return
        }
        binding.toolBar.setRightEnabled(isChanged())
        binding.layoutUpdateTime.isVisible = checked
    }

    private fun onTimeClick(view: View) {
        showTimePickerDialog()
    }

    private fun isChanged(): Boolean {
        // This reports a change when no baseline has loaded yet, or when the switch or the minutes
        // differ from it; with a baseline of enabled at 180, picking hour 4 makes it true.
        return !(viewModel.autoUpdateBean != null
            && viewModel.autoUpdateBean?.isEnable == binding.autoUpdateSwitch.isChecked
            && viewModel.autoUpdateBean?.time == startTimeMinutes)
    }

    private fun showTimePickerDialog() {
        // Skips creating a new dialog while one is already visible, so repeated taps do not stack
        // pickers.
        if (timePickerDialog?.isVisible != true) {
            timePickerDialog = AutoUpdateTimePickerDialog.newInstance(startTimeMinutes, is24Hour)
            timePickerDialog?.setListener(this)
            timePickerDialog?.show(supportFragmentManager, null)
        }
    }

    private fun onAutoUpdateLoaded(autoUpdateBean: AutoUpdateBean?) {
        // A null bean is still stored, which makes isChanged report a change for any state.
        viewModel.autoUpdateBean = autoUpdateBean
        autoUpdateBean?.let {
            startTimeMinutes = it.time
            binding.autoUpdateSwitch.isChecked = it.isEnable
            binding.tvUpdateTime.text = mTimeRangeArr[toHourIndex(startTimeMinutes)]
            binding.layoutUpdateTime.isVisible = it.isEnable
        }
    }

    private fun onOperationResult(result: Int?) {
        // A null result means there is nothing to handle yet.
        if (result == null) {
            return
        }
        // 0 closes the screen and -1 shows a failure tip; any other code is ignored.
        if (result == 0) {
            finish()
        } else if (result == -1) {
            DialogUtils.showTipMessage(this, getString(com.jaltatia.kasa_android.R.string.common_operation_failed))
        }
    }

    private fun onLoadingResult(loading: Boolean?) {
        if (loading == true) binding.loadingView.show() else binding.loadingView.hide()
    }
}
