/*
 * Lets the user switch floodlight auto-off on or off and pick one of eight durations, saving
 * through the view model when the screen is left. initData builds the view model and the picker
 * labels, initView wires the switch and picker, and subscribeToViewModel maps a loaded duration in
 * seconds back to a picker index. saveSettings turns the picked index back into seconds and calls
 * updateDuration or updateEnabled. Both toolbar home and back go through saveSettings, and the
 * screen finishes after success or after the failure message.
 */
package com.jaltatia.iot.view.ipcamera.setting.floodlight

import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.databinding.ActivityFloodlightAutoOffBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory
import com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight.FloodLightAutoOffViewModel
import com.jaltatia.kasa_android.R

class FloodLightAutoOffActivity : IoTMVVMBaseActivity<ActivityFloodlightAutoOffBinding>() {

    private lateinit var mFLAutoOffViewModel: FloodLightAutoOffViewModel

    // The first entries are seconds, the rest are minutes
    private val durations: List<Int> = listOf(15, 30, 1, 3, 5, 15, 30, 60)

    /**
     * Labels are in the same order as durations, so one picker index selects both the shown text
     * and its number.
     */
    private lateinit var mAutoOnTimeItems: Array<String>

    /**
     * Index 4 is the 5-minute entry, used when nothing matches.
     */
    private val defaultIndex = 4

    /**
     * Only the first two durations entries are seconds; this must match the count of second
     * labels.
     */
    private val secondsItemCount = 2

    override fun getLayoutId(): Int {
        return R.layout.activity_floodlight_auto_off
    }

    override fun initData() {
        super.initData()
        mFLAutoOffViewModel = ViewModelProvider(this, CameraViewModelFactory(this, mDeviceIdMD5))[FloodLightAutoOffViewModel::class.java]
        mAutoOnTimeItems =
            arrayOf(
                getString(R.string.time_second_abbr, 15), getString(R.string.time_second_abbr, 30),
                getString(R.string.time_minute_abbr, 1), getString(R.string.time_minute_abbr, 3), getString(R.string.time_minute_abbr, 5),
                getString(R.string.time_minute_abbr, 15), getString(R.string.time_minute_abbr, 30), getString(R.string.time_minute_abbr, 60)
            )
    }

    override fun initView() {
        setToolbarTitle(getString(R.string.floodlight_auto_off_title))
        mBinding.autoOffSwitch.setOnSwitchCheckedChangeListener { _, isChecked, isTriggeredByAction ->
            if (isTriggeredByAction) {
                mFLAutoOffViewModel.enabledLiveData.value = isChecked
            }
        }
        mBinding.durationPicker.apply {
            setDisplayedValues(mAutoOnTimeItems)
            value = defaultIndex
        }
    }

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    override fun loadData() {
        mFLAutoOffViewModel.loadState()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            saveSettings()
        }
        // Returns true for every item, so other menu items are consumed without any action.
        return true
    }

    /**
     * super is not called; the screen closes only through the finish calls in saveSettings'
     * callbacks.
     */
    override fun onBackPressed() {
        saveSettings()
    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        mBinding.viewModel = mFLAutoOffViewModel
    }

    override fun subscribeToViewModel() {
        mFLAutoOffViewModel.durationLiveData.observe(this) {
            if (it == null) {
                return@observe
            }
            // Values below a minute are matched as seconds, the rest as minutes
            val index = if (it < 60) {
                durations.subList(0, secondsItemCount).indexOf(it)
            } else {
                // lastIndexOf skips the seconds entries that share the numbers 15 and 30: 900
                // seconds gives 15, which resolves to index 5. Integer division drops partial
                // minutes (90 gives 1, index 2), and unlisted values such as 120 give -1 and fall
                // back to the default.
                durations.lastIndexOf(it / 60)
            }
            mBinding.durationPicker.value = if (index < 0) {
                defaultIndex
            } else {
                index
            }
        }
    }

    fun saveSettings() {
        if (mBinding.autoOffSwitch.isChecked) {
            val value = mBinding.durationPicker.value
            // Index 1 gives 30 seconds; index 3 gives 3 * 60 = 180 seconds.
            val duration = if (value < secondsItemCount) {
                durations[value]
            } else {
                durations[value] * 60
            }
            mFLAutoOffViewModel.updateDuration(true, duration, {
                finish()
            }, {
                    showCommonFailed {
                        finish()
                    }
                })
        } else {
            // With the switch off, only the disabled flag is sent and the picked duration is not
            // saved.
            mFLAutoOffViewModel.updateEnabled(mBinding.autoOffSwitch.isChecked, {
                finish()
            }, {
                    showCommonFailed {
                        finish()
                    }
                })
        }
    }
}
