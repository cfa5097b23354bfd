/*
 * Bottom-sheet dialog that picks a start or end time, either as a custom minute of day or as an
 * offset from sunrise or sunset. newInstance packs the type, value and request type into
 * arguments; onCreate reads them into per-type fields before initView builds the UI. Row clicks
 * and offset-picker results switch the type and the checked row, showing the time picker only for
 * custom. Each type keeps its own value, so switching back and forth loses none. Save hands the
 * current type, its value and the unchanged request type to the callback, then dismisses; close
 * dismisses without reporting.
 */
package com.jaltatia.iot.view.smart.actionsetup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.accessibility.setAccessibleText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jaltatia.iot.databinding.FragmentSelectCustomTimeBinding
import com.jaltatia.iot.widget.ItemSunriseSunsetSetting
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TimePickerDialogs
import com.jaltatia.libbaseui.base.view.bottomsheet.MVVMBaseDialogFragment
import com.jaltatia.libbaseui.base.widget.InnerTimePicker
import com.jaltatia.libbaseui.base.widget.TimeOffsetPickerDialog

class SelectCustomTimeFragment : MVVMBaseDialogFragment<FragmentSelectCustomTimeBinding>(),
    View.OnClickListener,
    ItemSunriseSunsetSetting.OnOffsetSettingClickListener,
    InnerTimePicker.OnTimeChangeListener,
    TimeOffsetPickerDialog.OnTimeOffsetSelectedListener {

    private var timeType = 0     // 0 for custom time, 1 for sunrise, 2 for sunset
    private var customMinutes = 0
    private var sunriseOffset = 0
    private var sunsetOffset = 0

    /**
     * Optional; if it is never set, save still dismisses but reports nothing.
     */
    private var callback: TimeSelectCallback? = null

    /**
     * 2 selects the end-time title, any other value the start-time title; it is echoed back
     * unchanged through the callback.
     */
    private var requestTimeType = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_select_custom_time
    }

    override fun initView() {
        val title = if (requestTimeType == 2) {
            R.string.common_end_time
        } else {
            R.string.common_start_time
        }
        setAccessibleText(mBinding.tvTitle, title)

        // Gives the layout binding this fragment as its handler, which is also the
        // View.OnClickListener for the rows and buttons.
        mBinding.handler = this
        mBinding.customItem.apply {
            setOnOffsetSettingClickListener(this@SelectCustomTimeFragment)
        }
        mBinding.sunriseItem.apply {
            setOnOffsetSettingClickListener(this@SelectCustomTimeFragment)
        }
        mBinding.sunsetItem.apply {
            setOnOffsetSettingClickListener(this@SelectCustomTimeFragment)
        }
        mBinding.innerTimeSelectView.apply {
            setOnTimePickerChangeListener(this@SelectCustomTimeFragment)
            // Seeded from arguments, so it is 0 unless type 0 was passed with a value.
            setMinuteOfDay(customMinutes)
            setAccessibilityContentDescription(
                getString(R.string.common_oclock),
                getString(R.string.common_oclock),
                getString(R.string.time_minute),
                getString(R.string.time_minutes),
                true
            )
        }

        // Restores the checked row from timeType after clearing all rows; any value other than 1
        // or 2 falls back to custom.
        uncheckAllItems()
        when (timeType) {
            1 -> {
                mBinding.sunriseItem.apply {
                    isChecked = true
                    setOffsetValue(this@SelectCustomTimeFragment.context, sunriseOffset, true)
                }
                setCustomTimeVisible(false)
            }
            2 -> {
                mBinding.sunsetItem.apply {
                    isChecked = true
                    setOffsetValue(this@SelectCustomTimeFragment.context, sunsetOffset, false)
                }
                setCustomTimeVisible(false)
            }
            else -> {
                mBinding.customItem.isChecked = true
                setCustomTimeVisible(true)
            }
        }
    }

    private fun uncheckAllItems() {
        mBinding.customItem.isChecked = false
        mBinding.sunriseItem.isChecked = false
        mBinding.sunsetItem.isChecked = false
    }

    /**
     * The single offset argument goes only into the field of the given type, for example type 2
     * with -15 sets sunsetOffset to -15 and leaves the others at 0. A type outside 0..2 stores no
     * value, while initView still shows it as custom.
     */
    private fun readArguments() {
        timeType = arguments?.getInt(ARG_TIME_TYPE, 0) ?: 0
        // Bundle.getInt without a default returns 0 when the key is missing.
        val value = arguments?.getInt(ARG_TIME_OFFSET) ?: 0
        when (timeType) {
            1 -> sunriseOffset = value
            2 -> sunsetOffset = value
            0 -> customMinutes = value
        }
        requestTimeType = arguments?.getInt(ARG_REQUEST_TIME_TYPE, 1) ?: 1
    }

    fun showIfNotShown(fm: FragmentManager) {
        // Skips showing when a fragment with this tag already exists in the given manager, which
        // prevents a second copy of the dialog.
        if (fm.findFragmentByTag(TAG) != null) return
        show(fm, TAG)
    }

    /**
     * Switching rows changes only the type and visibility; the values already chosen for each type
     * are kept.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.item_custom -> {
                timeType = 0
                uncheckAllItems()
                mBinding.customItem.isChecked = true
                setCustomTimeVisible(true)
            }
            R.id.item_sunrise -> {
                timeType = 1
                uncheckAllItems()
                mBinding.sunriseItem.isChecked = true
                setCustomTimeVisible(false)
            }
            R.id.item_sunset -> {
                timeType = 2
                uncheckAllItems()
                mBinding.sunsetItem.isChecked = true
                setCustomTimeVisible(false)
            }
            R.id.iv_close -> {
                // Closing reports nothing to the callback.
                dismissAllowingStateLoss()
            }
            R.id.iv_save -> {
                saveSelection()
            }
        }
    }

    private fun saveSelection() {
        // Any type other than 1 or 2 sends customMinutes. For example, sunrise with offset 30
        // calls onTimeSelected(1, 30, requestTimeType); the minutes parameter carries offsets too.
        val value = when (timeType) {
            1 -> sunriseOffset
            2 -> sunsetOffset
            else -> customMinutes
        }
        callback?.onTimeSelected(timeType, value, requestTimeType)
        // The allowing-state-loss variant still dismisses if the host's state has already been
        // saved.
        dismissAllowingStateLoss()
    }

    private fun setCustomTimeVisible(visible: Boolean) {
        mBinding.innerTimeSelectView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun isFullHeight(): Boolean = true

    override fun customizeBehavior(behavior: BottomSheetBehavior<*>) {
        // Not hideable, so the sheet can't be dragged away; the close and save buttons dismiss it.
        behavior.isHideable = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here, before initView, so the UI starts from the passed type and
        // value.
        readArguments()
    }

    fun setTimeSelectCallback(callback: TimeSelectCallback) {
        this.callback = callback
    }

    interface TimeSelectCallback {
        fun onTimeSelected(timeType: Int, minutes: Int, requestTimeType: Int)
    }

    override fun isRoundCorner(): Boolean = true

    override fun onTimeChanged() {
        // Tracks the picker even while another type is selected, which is harmless because only
        // custom shows the picker.
        customMinutes = mBinding.innerTimeSelectView.minutesOfDay
    }

    /**
     * Only the sunrise and sunset rows open an offset picker; the tag passed lets
     * onTimeOffsetSelected tell the two apart.
     */
    override fun onOffsetSettingClick(v: View?) {
        when(v?.id) {
            R.id.item_sunrise -> {
                TimePickerDialogs.showTimeOffsetPicker(
                    childFragmentManager,
                    sunriseOffset,
                    this,
                    TIME_OFFSET_SUNRISE_PICKER_TAG
                )
            }
            R.id.item_sunset -> {
                TimePickerDialogs.showTimeOffsetPicker(
                    childFragmentManager,
                    sunsetOffset,
                    this,
                    TIME_OFFSET_SUNSET_PICKER_TAG
                )
            }
        }
    }

    override fun onTimeOffsetSelected(picker: TimeOffsetPickerDialog?, offset: Int) {
        // A picker with any other tag, or none, is ignored.
        when(picker?.tag) {
            TIME_OFFSET_SUNRISE_PICKER_TAG -> {
                sunriseOffset = offset
                // Picking an offset also switches the type and the checked item.
                timeType = 1
                uncheckAllItems()
                mBinding.sunriseItem.isChecked = true
                setCustomTimeVisible(false)
                mBinding.sunriseItem.setOffsetValue(context, sunriseOffset, true)
            }
            TIME_OFFSET_SUNSET_PICKER_TAG -> {
                sunsetOffset = offset
                timeType = 2
                uncheckAllItems()
                mBinding.sunsetItem.isChecked = true
                setCustomTimeVisible(false)
                mBinding.sunsetItem.setOffsetValue(context, sunsetOffset, false)
            }
        }
    }

    companion object {
        private const val TAG = "SelectCustomTimeFragment"

        private const val ARG_TIME_TYPE = "TimeTypeArg"
        private const val ARG_TIME_OFFSET = "TimeOffsetArg"
        private const val ARG_REQUEST_TIME_TYPE = "RequestTimeTypeArg"

        /**
         * Two distinct tags are needed because both offset pickers report to the same listener.
         */
        private const val TIME_OFFSET_SUNRISE_PICKER_TAG = "tag_sunrise_offset_picker"
        private const val TIME_OFFSET_SUNSET_PICKER_TAG = "tag_sunset_offset_picker"

        @JvmStatic
        fun newInstance(timeType: Int, offset: Int, requestTimeTypeArg: Int): SelectCustomTimeFragment {
            val fragment = SelectCustomTimeFragment()
            val args = Bundle()
            args.putInt(ARG_TIME_TYPE, timeType)
            args.putInt(ARG_TIME_OFFSET, offset)
            args.putInt(ARG_REQUEST_TIME_TYPE, requestTimeTypeArg)
            fragment.arguments = args
            return fragment
        }
    }
}
