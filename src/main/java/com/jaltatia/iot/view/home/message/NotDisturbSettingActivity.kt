/*
 * Edits a not-disturb rule: an on/off switch, start and end times chosen in scroll picker dialogs,
 * a weekday bitmask from a week picker, and an entry to the excluded-device list. Each input
 * handler writes its change into NotDisturbViewModel, which is also bound to the layout, and the
 * time handler additionally calls onTimeChanged. Settings are saved through saveSettings when the
 * user leaves by going back. The excluded-device count label is recomputed whenever the
 * silent-mode rule LiveData emits and whenever the activity restarts.
 */
package com.jaltatia.iot.view.home.message

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.cloud.bean.push.SilentModeRule
import com.jaltatia.iot.base.BaseKtActivity
import com.jaltatia.iot.databinding.ActivityNotDisturbSettingBinding
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.viewmodel.notification.NotDisturbViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.TimePickerDialogs
import com.jaltatia.libbaseui.base.widget.TimeScrollPickerDialog
import events.NotDisturbEvents

class NotDisturbSettingActivity :
    BaseKtActivity<ActivityNotDisturbSettingBinding>(),
    View.OnClickListener,
    TimeScrollPickerDialog.OnTimeSelectedListener {
    companion object {}

    private val viewModel: NotDisturbViewModel by lazy { createViewModel() }

    private fun createViewModel(): NotDisturbViewModel {
        return ViewModelProvider(this).get(NotDisturbViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_not_disturb_setting
    }

    override fun initView() {
        QuickSetupUtils.fitStatusBar(this, mBinding.llToolbar)
        mBinding.weekPicker.setOnWeekPickClick(::onWeekPicked)
        mBinding.switchNotDisturb.setOnCheckedChangeListener(::onSwitchChanged)
    }

    override fun isBackPressedCallbackEnable(): Boolean = true

    override fun loadData() {
        super.loadData()
    }

    /**
     * weekDay holds one bit per day, set as 1 shl index. If the tap just cleared the last selected
     * day, the mask is 0, so the tapped day's bit is restored and a tip is shown. For example,
     * with only index 3 selected, tapping it gives 0 and the mask is put back to 1 shl 3 = 8. The
     * resulting mask is then copied into the view model in every case.
     */
    private fun onWeekPicked(i: Int) {
        // 不允许取消全部日期，至少保留当前这一天
        if (mBinding.weekPicker.weekDay == 0) {
            mBinding.weekPicker.weekDay = 1 shl i
            TSnackbar
                .make(
                    this,
                    R.string.smart_effect_time_tip,
                    -1,
                ).show()
        }
        viewModel.getWeekDay().set(mBinding.weekPicker.weekDay)
    }

    /**
     * isPressed is true only while the user is touching the switch. Checked-state changes made in
     * code, such as by data binding, therefore neither update the view model nor send the switch
     * event.
     */
    private fun onSwitchChanged(buttonView: CompoundButton, z: Boolean) {
        if (buttonView.isPressed) {
            viewModel.getSilentModeEnabled().set(z)
            NotDisturbEvents.onSwitchChanged(z)
        }
    }

    /**
     * The base back handling runs first, then the settings are saved. The toolbar back icon also
     * calls this method, so both ways of leaving save.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.saveSettings()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                onBackPressed()
            }

            // The start picker opens on the current start time and is given the end time as its
            // extra value. Its tag lets onTimeSelected tell which field the chosen value belongs
            // to.
            R.id.ll_time_from -> {
                val startTime = viewModel.getStartTime().get()
                val endTime = viewModel.getEndTime().get()
                TimePickerDialogs.showTimeScrollPickerWithExtra(
                    this@NotDisturbSettingActivity.supportFragmentManager,
                    startTime,
                    false,
                    true,
                    endTime,
                    true,
                    this,
                    "tag_start_time"
                )
            }

            // Mirror of the start picker: it opens on the end time and is given the start time as
            // its extra value.
            R.id.ll_time_to -> {
                val startTime = viewModel.getStartTime().get()
                val endTime = viewModel.getEndTime().get()
                TimePickerDialogs.showTimeScrollPickerWithExtra(
                    this@NotDisturbSettingActivity.supportFragmentManager,
                    endTime,
                    true,
                    true,
                    startTime,
                    true,
                    this,
                    "tag_end_time"
                )
            }
            R.id.card_exclude_device -> {
                gotoActivity(NotDisturbExcludeDeviceListActivity::class.java)
            }
        }
    }

    /**
     * The view model's resources are released after the base class has run its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.releaseResources()
    }

    /**
     * onRestart runs when coming back from another activity, such as the excluded-device list, so
     * the count label is recomputed from the view model at that point.
     */
    override fun onRestart() {
        super.onRestart()
        mBinding.tvExcludeDeviceCount.text = viewModel.getExcludedDeviceCount().toString()
    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        mBinding.clickHandler = this
        mBinding.viewModel = viewModel
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel.getDeviceList().observe(this) { onDevicesUpdated(it) }
        viewModel.getSilentModeRule().observe(this) { onSilentRuleChanged(it) }
    }

    private fun onDevicesUpdated(list: List<BaseALIoTDevice>?) {
        // 仅订阅设备列表，此处无需处理
    }

    /**
     * The emitted rule itself is not read; the count is recomputed from the view model's own
     * state.
     */
    private fun onSilentRuleChanged(it: SilentModeRule?) {
        mBinding.tvExcludeDeviceCount.text = viewModel.getExcludedDeviceCount().toString()
    }

    /**
     * minutesOfDay counts from midnight, so 22:30 arrives as 22 × 60 + 30 = 1350. A null or
     * unknown tag is ignored.
     */
    override fun onTimeSelected(view: TimeScrollPickerDialog?, minutesOfDay: Int) {
        when (view?.tag) {
            "tag_start_time" -> {
                viewModel.getStartTime().set(minutesOfDay)
                viewModel.onTimeChanged()
            }

            "tag_end_time" -> {
                viewModel.getEndTime().set(minutesOfDay)
                viewModel.onTimeChanged()
            }
        }
    }
}
