/*
 * Lets the user choose a siren duration, either a preset from a list or a custom
 * minutes-and-seconds value from two number pickers, and saves it when back is pressed. The host
 * is found in onAttach: the activity or the parent fragment, whichever implements SirenView. The
 * host supplies the current config through observed LiveData and receives the chosen seconds
 * through updateSirenSchedule. An incoming config selects the matching list item and sets the
 * pickers. Picker changes keep customDurationSec in step, never below one second.
 */
package com.jaltatia.iot.devices.dorvidor.view.siren

import android.content.Context
import android.view.View
import app.logging2.AppLog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.databinding.FragmentDorviDorSirenDurationBinding
import com.jaltatia.iot.devices.dorvidor.adapter.SirenDurationAdapter
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libtapocameranetwork.model.dorvidor.SirenConfig

class DorviDorSirenDurationFragment : IoTMVVMBaseFragment<FragmentDorviDorSirenDurationBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_camera_hub_siren_duration

    private var listener: SirenView? = null
    private lateinit var durationAdapter: SirenDurationAdapter
    /**
     * Custom duration in seconds, starting at 300 (5 min 0 s). It is sent on back press only when
     * the CUSTOM item is selected.
     */
    private var customDurationSec: Int = 300
    // 0 means the picker is not scrolling
    private var minuteScrollState = 0
    /**
     * applyCustomTimeIfIdle commits a value only when both of these are 0.
     */
    private var secondScrollState = 0

    override fun initView() {
        listener?.setSirenVolume(getString(R.string.camera_hub_siren_duration))
        durationAdapter = SirenDurationAdapter(requireContext()).apply {
            // The picker container is shown only while the CUSTOM item is selected, and hidden for
            // presets.
            setSelectionListener { currentItem, _, _ ->
                mBinding.sirenContainer.visibility = if (currentItem.itemType == SirenDurationAdapter.SirenDurationType.CUSTOM) View.VISIBLE else View.GONE
            }
        }
        mBinding.durationRecyclerView.adapter = durationAdapter
        mBinding.firstNumberPicker.updateDisplayedValues(SirenDurationAdapter.range0To9.map { it.toString() }.toTypedArray())
        mBinding.firstNumberPicker.setOnScrollListener { _, scrollState ->
            minuteScrollState = scrollState
            applyCustomTimeIfIdle()
        }
        mBinding.firstNumberPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            applyCustomAlarmTime()
        }
        mBinding.secondNumberPicker.updateDisplayedValues(SirenDurationAdapter.range0To59.map { it.toString() }.toTypedArray())
        mBinding.secondNumberPicker.setOnScrollListener { _, scrollState ->
            secondScrollState = scrollState
            applyCustomTimeIfIdle()
        }
        mBinding.secondNumberPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            applyCustomAlarmTime()
        }
        // Sets the pickers to the default 5 min 0 s without animation, before any config arrives.
        selectTimePickerValue(300, false)
    }

    override fun setupObservers() {
        listener?.getSirenStatusData()?.observe(viewLifecycleOwner) { sirenConfig ->
            handleSirenConfig(sirenConfig)
        }
    }

    /**
     * Always consumes the back press. The dialog is dismissed by the success callback, or by the
     * failure callback after the common failure prompt. If the item is neither PRESET nor CUSTOM,
     * nothing is sent and the dialog stays open.
     */
    override fun onBackPressed(): Boolean {
        durationAdapter.selectedItem.apply {
            if (itemType == SirenDurationAdapter.SirenDurationType.PRESET) {
                listener?.updateSirenSchedule(time,
                    {
                        listener?.dismissDialog()
                    },
                    {
                        activity?.showCommonFailed { listener?.dismissDialog() }
                    })
            } else if (itemType == SirenDurationAdapter.SirenDurationType.CUSTOM) {
                listener?.updateSirenSchedule(customDurationSec,
                    {
                        listener?.dismissDialog()
                    },
                    {
                        activity?.showCommonFailed { listener?.dismissDialog() }
                    })

            }
        }
        return true
    }

    private fun handleSirenConfig(sirenConfig: SirenConfig?) {
         sirenConfig?.run {
             durationAdapter.selectTime(sirenConfig.duration) { time ->
                 customDurationSec = time.coerceAtLeast(1)
                 selectTimePickerValue(customDurationSec, false)
             }
        }
    }

    private fun selectTimePickerValue(timeInSec: Int, smoothScroll: Boolean) {
        // Example: 125 s becomes 2 min and 5 s.
        val minutes = timeInSec / 60
        val seconds = timeInSec % 60
        selectMinutePickerValue(minutes, smoothScroll)
        selectSecondPickerValue(seconds, smoothScroll)
        AppLog.logDebugTagged("DorviDor", "selectTimePickerValue min: $minutes sec: $seconds")
    }
    
    private fun selectMinutePickerValue(minutes: Int, smoothScroll: Boolean) {
        // A minute count outside range0To9, such as 10 from 600 s, falls back to index 0.
        val index = SirenDurationAdapter.range0To9.indexOf(minutes).takeIf { it != -1 } ?: 0
        if (smoothScroll) {
            mBinding.firstNumberPicker.scrollToValue(index)
        } else {
            mBinding.firstNumberPicker.setValue(index)
        }
    }
    
    private fun selectSecondPickerValue(seconds: Int, smoothScroll: Boolean) {
        // A second count not found in range0To59 falls back to index 1.
        val index = SirenDurationAdapter.range0To59.indexOf(seconds).takeIf { it != -1 } ?: 1
        if (smoothScroll) {
            mBinding.secondNumberPicker.scrollToValue(index)
        } else {
            mBinding.secondNumberPicker.setValue(index)
        }
    }

    private fun applyCustomTimeIfIdle() {
        if (minuteScrollState == 0 && secondScrollState == 0) {
            applyCustomAlarmTime()
        }
    }

    private fun applyCustomAlarmTime() {
        // Reads the displayed text, not the index. Null or non-numeric text leaves
        // customDurationSec unchanged.
        val minutes = mBinding.firstNumberPicker.getContentByCurrValue()?.toIntOrNull() ?: return
        val seconds = mBinding.secondNumberPicker.getContentByCurrValue()?.toIntOrNull() ?: return
        var time = minutes * 60 + seconds
        // Example: 0 min 0 s gives 0, which is raised to 1 while the pickers scroll to 0:01.
        if (time < 1) {
            time = 1
            selectTimePickerValue(1, true)
        }
        customDurationSec = time
        AppLog.logDebugTagged("DorviDor", "setCustomAlarmTime time: $time seconds")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If neither the context nor the parent fragment implements SirenView, listener stays null
        // and every listener call does nothing.
        listener = context as? SirenView ?: parentFragment as? SirenView
    }
}
