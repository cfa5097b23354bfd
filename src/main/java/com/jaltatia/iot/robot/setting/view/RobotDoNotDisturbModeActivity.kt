/*
 * Edits a robot's do-not-disturb setting, which is an on/off switch plus a start time and an end
 * time, each held as minutes since midnight. The view model's loaded DoNotDisturb arrives through
 * doNotDisturbLiveData in applyDoNotDisturb, which seeds the local fields. Switch clicks and
 * picker changes then edit those fields, and updateSaveState compares them with the loaded value
 * to enable the toolbar's right button. Saving sends the three values to the view model, and the
 * status that comes back through doNotDisturbStatus either closes the page or shows a tip.
 */
package com.jaltatia.iot.robot.setting.view

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.jaltatia.iot.Utils.AuthUtils
import com.jaltatia.iot.databinding.ActivityRobotDoNotDisturbModeBinding
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.viewmodel.RobotDoNotDisturbModeViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.base.utils.VibratorUtils
import com.jaltatia.libbaseui.base.widget.InnerTimePicker
import com.jaltatia.libtpnetwork.brivalio.datamodel.DoNotDisturb
import app.robot.ui.RobotUiUtils

/**
 * 请勿打扰模式页
 */
class RobotDoNotDisturbModeActivity : RobotBaseSettingsActivity<ActivityRobotDoNotDisturbModeBinding, RobotDoNotDisturbModeViewModel>(
    RobotDoNotDisturbModeViewModel::class.java), View.OnClickListener {
    companion object {
        /**
         * Puts deviceIdMD5 into the intent under the key "device_id_md5" before starting this page
         * from the given activity.
         */
        fun start(context: Activity, deviceIdMD5: String) {
            val intent = Intent(context, RobotDoNotDisturbModeActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            context.startActivity(intent)
        }
    }

    /**
     * These are minutes since midnight: 22 * 60 = 1320 and 8 * 60 = 480, so the default range runs
     * overnight and the end label gets the next_day suffix.
     */
    private val DEFAULT_START_MINUTE = 22 * 60
    private val DEFAULT_END_MINUTE = 8 * 60

    private var mDoNotDisturbEnabled = false
    /**
     * Holds the last non-null value applied from the view model and stays null until one arrives,
     * which updateSaveState treats as nothing stored yet.
     */
    private var mDoNotDisturb:DoNotDisturb? = null
    /**
     * Only updateSaveState sets this, and onBackRequested reads it to decide whether leaving needs
     * confirmation.
     */
    private var mHasSettingsChanged = false

    private var mStartMinute = DEFAULT_START_MINUTE
    private var mEndMinute = DEFAULT_END_MINUTE


    override fun getLayoutId(): Int {
        return R.layout.activity_robot_do_not_disturb_mode
    }

    /**
     * Starts with the switch off and the time section hidden, and fills the labels and pickers
     * from the defaults so they hold values before loadData's result is applied.
     */
    override fun initView() {
        super.initView()
        binding.switchEnable.isChecked = false
        binding.layoutTimeSelect.visibility = View.GONE

        refreshTimeViews()
        binding.toolBar.setOnRightClickListener{ this.onSaveClicked(it) }

        setupTimePickers()

        viewModel.cacheDoNotDisturbEnabled()
    }

    override fun initBinding() {
        super.initBinding()
        binding.setClickListener(this)
        binding.setViewModel(viewModel)
    }

    override fun loadData() {
        viewModel.loadDoNotDisturb()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The switch has already toggled when the click arrives, so isChecked is its new
            // state.
            binding.switchEnable.id -> {
                mDoNotDisturbEnabled = binding.switchEnable.isChecked
                if (binding.switchEnable.isChecked) {
                    binding.layoutTimeSelect.visibility = View.VISIBLE
                    refreshTimeViews()
                } else {
                    binding.layoutTimeSelect.visibility = View.GONE
                    // Turning the switch off also closes both pickers, so they are shut when the
                    // section is shown again.
                    binding.innerTimeSelectViewStart.visibility = View.GONE
                    binding.innerTimeSelectViewEnd.visibility = View.GONE
                }
                VibratorUtils.vibrateIfEnabled(this, 100)
            }
            // Clicking layoutTimeEnd toggles the start picker and closes the end picker, and
            // layoutTimeStart does the mirror, so at most one picker is open.
            binding.layoutTimeEnd.id -> {
                binding.innerTimeSelectViewStart.visibility = if (binding.innerTimeSelectViewStart.visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                binding.innerTimeSelectViewEnd.visibility = View.GONE
            }
            binding.layoutTimeStart.id -> {
                binding.innerTimeSelectViewEnd.visibility = if (binding.innerTimeSelectViewEnd.visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                binding.innerTimeSelectViewStart.visibility = View.GONE
            }
        }
        // This runs after every click, including clicks that only open or close a picker.
        updateSaveState()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackRequested()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackRequested()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * For example, with loaded {enabled, 1320, 480}, moving the end to 420 enables the button and
     * moving it back to 480 disables it. With nothing loaded, only switching on counts as a
     * change.
     */
    private fun updateSaveState() {
        mHasSettingsChanged = if (mDoNotDisturb == null) {
            mDoNotDisturbEnabled
        } else {
            mDoNotDisturb!!.doNotDisturb != mDoNotDisturbEnabled
                    || mDoNotDisturb!!.startMin != mStartMinute
                    || mDoNotDisturb!!.endMin != mEndMinute
        }
        binding.toolBar.setRightEnabled(mHasSettingsChanged)
    }

    /**
     * Writes the start time into textTimeEnd, and rewrites textTimeStart with the end time only
     * when that label already has text. Because the check uses >=, equal times such as 480 and 480
     * get the next_day suffix here, while refreshTimeViews adds none for them.
     */
    private fun onStartTimeChanged(timePicker: InnerTimePicker) {
        mStartMinute = timePicker.getMinutesOfDay()
        binding.textTimeEnd.text = TimeFormatUtils.formatMinutesOfDay(this, mStartMinute)
        if (!TextUtils.isEmpty(binding.textTimeStart.text)) {
            val s = TimeFormatUtils.formatMinutesOfDay(this, mEndMinute)
            var nextStr = ""
            if (mStartMinute >= mEndMinute) {
                nextStr = " (" + ResourceUtils.getString(R.string.next_day) + ")"
            }
            binding.textTimeStart.text = s + nextStr
        }
        updateSaveState()
        VibratorUtils.vibrateIfEnabled(this, 100)
    }

    /**
     * Writes the end time into textTimeStart. For example, with start 1320 and end 480, 1320 >=
     * 480 holds, so the suffix is added as long as textTimeEnd has text.
     */
    private fun onEndTimeChanged(timePicker: InnerTimePicker) {
        mEndMinute = timePicker.getMinutesOfDay()
        val s = TimeFormatUtils.formatMinutesOfDay(this, mEndMinute)
        var nextStr = ""
        if (mStartMinute >= mEndMinute && !TextUtils.isEmpty(binding.textTimeEnd.text)) {
            nextStr = " (" + ResourceUtils.getString(R.string.next_day) + ")"
        }
        binding.textTimeStart.text = s + nextStr
        updateSaveState()
        VibratorUtils.vibrateIfEnabled(this, 100)
    }

    private fun onSaveClicked(view: View) {
        // The current times are sent even when the switch is off, and the outcome returns through
        // doNotDisturbStatus.
        viewModel.setDoNotDisturb(mDoNotDisturbEnabled, mStartMinute, mEndMinute)
    }

    /**
     * The back key and the toolbar home button both come here, and with unsaved changes the page
     * finishes only from the confirm callback.
     */
    private fun onBackRequested() {
        if (mHasSettingsChanged) {
            RobotUiUtils.showLeaveConfirm(this) {
                finish()
            }
        } else {
            finish()
        }
    }


    /**
     * Copies the local start and end into both labels and both pickers. Here the suffix needs
     * start strictly greater than end.
     */
    private fun refreshTimeViews() {
        binding.textTimeEnd.text = TimeFormatUtils.formatMinutesOfDay(this, mStartMinute)
        val s = TimeFormatUtils.formatMinutesOfDay(this, mEndMinute)
        var nextStr = ""
        if (mStartMinute > mEndMinute) {
            nextStr = " (" + ResourceUtils.getString(R.string.next_day) + ")"
        }
        binding.textTimeStart.text = s + nextStr
        binding.innerTimeSelectViewStart.setMinuteOfDay(mStartMinute)
        binding.innerTimeSelectViewEnd.setMinuteOfDay(mEndMinute)
    }

    private fun setupTimePickers() {
        binding.innerTimeSelectViewStart.setTextColorNormal(ContextCompat.getColor(this,R.color.light_black))
        binding.innerTimeSelectViewStart.setSelectedTextColor(ContextCompat.getColor(this,R.color.common_iot_dark_black))
        // Each listener passes its own picker, so the handler reads the minute from it.
        binding.innerTimeSelectViewStart.setOnTimePickerChangeListener { onStartTimeChanged(binding.innerTimeSelectViewStart) }

        binding.innerTimeSelectViewEnd.setTextColorNormal(ContextCompat.getColor(this,R.color.light_black))
        binding.innerTimeSelectViewEnd.setSelectedTextColor(ContextCompat.getColor(this,R.color.common_iot_dark_black))
        binding.innerTimeSelectViewEnd.setOnTimePickerChangeListener { onEndTimeChanged(binding.innerTimeSelectViewEnd) }
    }

    private fun applyDoNotDisturb(doNotDisturb: DoNotDisturb?) {
        // A null value, or one equal to the value already applied, is ignored. This method does
        // not call updateSaveState.
        if (doNotDisturb != null && doNotDisturb != mDoNotDisturb) {
            mDoNotDisturb = doNotDisturb
            mDoNotDisturbEnabled = mDoNotDisturb!!.doNotDisturb
            //兜底防护，避免出现startMin和endMin都为0的情况
            if (!mDoNotDisturbEnabled && doNotDisturb.startMin == 0 && doNotDisturb.endMin == 0) {
                mStartMinute = DEFAULT_START_MINUTE
                mEndMinute = DEFAULT_END_MINUTE
            } else {
                mStartMinute = mDoNotDisturb!!.startMin
                mEndMinute = mDoNotDisturb!!.endMin
            }
            refreshTimeViews()
            // The switch and the section's visibility follow the loaded flag, not the local
            // fields.
            binding.switchEnable.isChecked = mDoNotDisturb?.doNotDisturb ?: false
            binding.layoutTimeSelect.visibility = if (mDoNotDisturb?.doNotDisturb == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun handleSaveResult(status: Int?) {
        // Status 0 closes the page and -1012 goes to AuthUtils.handleAuthError. Status 9999 shows
        // common_operation_failed, and any other value, null included, shows
        // operation_failed_try_again.
        when (status) {
            0 -> {
                finish()
            }
            -1012 -> {
                AuthUtils.handleAuthError()
            }
            9999 -> {
                DialogUtils.showTipRes(this, R.string.common_operation_failed)
            }
            else -> {
                DialogUtils.showTipRes(this, R.string.operation_failed_try_again)
            }
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Both observers are bound to this activity's lifecycle, so their callbacks reach the
        // binding only while it is active.
        viewModel.doNotDisturbLiveData.observe(this) { applyDoNotDisturb(it) }
        viewModel.doNotDisturbStatus.observe(this) { handleSaveResult(it) }
    }
}
