/*
 * Edits one season's time-of-use electricity bill settings: the date range the season covers and
 * its off-peak, mid-peak and on-peak unit prices. Argument "position" picks the season (0 for
 * summer, anything else for winter), and initData takes that season's SeasonConfig and the other
 * season's from viewModel.configLiveData, fills the date pickers and price fields, and keeps both
 * objects as shared state. The text watchers and date picker listeners write user edits straight
 * into those config objects, report edits through viewModel.setHasEdit, and keep the other
 * season's boundary next to this one's through syncPeriod. Clicks on the rows toggle the pickers
 * or open the period customisation fragment.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.monitoring

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.jaltatia.iot.databinding.FragmentBillSeasonConfigKasaStyleBinding
import com.jaltatia.iot.view.iotplug.energymonitor.bill.BillBaseFragment
import com.jaltatia.iot.widget.plug.YearDatePicker
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.SeasonConfig
import inputfilter.DecimalInputFilter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

class BillSeasonConfigKasaStyleFragment :
    BillBaseFragment<FragmentBillSeasonConfigKasaStyleBinding>() {

    /**
     * 0 means summer and any other value means winter; this flips the title, which season counts
     * as current, and the default dates.
     */
    private var seasonType: Int = 0
    /**
     * The config objects below are the view model's own; edits mutate them in place. Their period
     * array holds start month, start day, end month and end day at indices 0 to 3, with months
     * counted from 1 and 0 meaning not set.
     */
    private var currentSeasonConfig: SeasonConfig? = null
    private var otherSeasonConfig: SeasonConfig? = null
    private var currencySymbol: String = "$"
    private var editable: Boolean = true
    /**
     * Lazy because viewModel.region is read only on first use, in setupListeners.
     */
    private val timeZoneLazy = lazy {
        TimeZoneUtils.getTimeZone(viewModel.region)
    }
    /**
     * Replaced in setupListeners with a calendar in the region's time zone; only its YEAR is read
     * later, to resolve dates in formatPeriodDate and syncPeriod.
     */
    private var calendar = Calendar.getInstance()

    override fun getTitleResId(): Int {
        return R.string.bill_settings
    }

    override fun setupListeners() {
        // initView and initData read seasonType and currencySymbol from these fields, so they stay
        // at the defaults 0 and "$" until this runs.
        seasonType = arguments?.getInt("position") ?: 0
        currencySymbol = viewModel.currency2
        mBinding.startDatePicker.setLeapYear(timeZoneLazy.value)
        mBinding.endDatePicker.setLeapYear(timeZoneLazy.value)
        calendar = Calendar.getInstance(timeZoneLazy.value)
    }

    override fun initView() {
        if (seasonType == 0) {
            mBinding.datePickerTitle.setText(R.string.title_summer_date_picker)
        } else {
            mBinding.datePickerTitle.setText(R.string.title_winter_date_picker)
        }

        mBinding.periodRow.setOnClickListener(this)
        mBinding.dateStartRow.setOnClickListener(this)
        mBinding.dateEndRow.setOnClickListener(this)
        mBinding.editableRow.setOnClickListener(this)
        mBinding.contentLayout.setOnClickListener(this)

        mBinding.offPeakPriceEdit.filters = arrayOf(
            DecimalInputFilter(5, 3)
        )
        mBinding.midPeakPriceEdit.filters = arrayOf(
            DecimalInputFilter(5, 3)
        )

        mBinding.onPeakPriceEdit.filters = arrayOf(
            DecimalInputFilter(5, 3)
        )

        // The three price watchers share one pattern: onTextChanged shows the unit label, and
        // afterTextChanged parses the text and writes it into currentSeasonConfig. They do nothing
        // until initData has set currentSeasonConfig.
        mBinding.offPeakPriceEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.offPeakUnitText.visibility = View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
                currentSeasonConfig?.let {
                    val peakUnitPrice = DecimalInputFilter.DecimalParser.parse(s.toString())
                    if (peakUnitPrice != null) {
                        mBinding.offPeakUnitText.visibility = View.VISIBLE
                        // A value over 15000 is replaced by "15000" instead of being stored; the
                        // setText runs this watcher again, and 15000 then passes and is stored as
                        // 15000000.
                        if (peakUnitPrice > 15000) {
                            mBinding.offPeakPriceEdit.setText("15000")
                        } else {
                            // Stored in thousandths of the entered price
                            it.offPeak = (peakUnitPrice * 1000).roundToInt()
                            notifyEdited(true)
                        }
                    } else {
                        // Text that does not parse, including an empty field, hides the unit,
                        // stores 0 and reports the page as not edited.
                        mBinding.offPeakUnitText.visibility = View.GONE
                        it.offPeak = 0
                        notifyEdited(false)
                    }
                }
            }

        })

        mBinding.midPeakPriceEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.midPeakUnitText.visibility = View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
                currentSeasonConfig?.let {
                    val standardUnitPrice = DecimalInputFilter.DecimalParser.parse(s.toString())
                    if (standardUnitPrice != null) {
                        mBinding.midPeakUnitText.visibility = View.VISIBLE
                        if (standardUnitPrice > 15000) {
                            mBinding.midPeakPriceEdit.setText("15000")
                        } else {
                            // Thousandths again: 0.125 typed here is stored as 125.
                            it.midPeak = (standardUnitPrice * 1000).roundToInt()
                            notifyEdited(true)
                        }
                    } else {
                        mBinding.midPeakUnitText.visibility = View.GONE
                        it.midPeak = 0
                        notifyEdited(false)
                    }
                }
            }

        })

        mBinding.onPeakPriceEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.onPeakUnitText.visibility = View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
                currentSeasonConfig?.let {
                    val valleyUnitPrice = DecimalInputFilter.DecimalParser.parse(s.toString())
                    if (valleyUnitPrice != null) {
                        mBinding.onPeakUnitText.visibility = View.VISIBLE
                        if (valleyUnitPrice > 15000) {
                            mBinding.onPeakPriceEdit.setText("15000")
                        } else {
                            // Same thousandths encoding as off-peak: 1.234 is stored as 1234.
                            it.onPeak = (valleyUnitPrice * 1000).roundToInt()
                            notifyEdited(true)
                        }
                    } else {
                        mBinding.onPeakUnitText.visibility = View.GONE
                        it.onPeak = 0
                        notifyEdited(false)
                    }
                }
            }

        })

        // Tapping anywhere on a price row focuses its field and asks the input method to show the
        // keyboard; the safe cast skips the keyboard when the service is not an
        // InputMethodManager.
        mBinding.offPeakPriceRow.setOnClickListener {
            mBinding.offPeakPriceEdit.requestFocus()
            (settingActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
                mBinding.offPeakPriceEdit,
                0
            )
        }
        mBinding.midPeakPriceRow.setOnClickListener {
            mBinding.midPeakPriceEdit.requestFocus()
            (settingActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
                mBinding.midPeakPriceEdit,
                0
            )
        }
        mBinding.onPeakPriceRow.setOnClickListener {
            mBinding.onPeakPriceEdit.requestFocus()
            (settingActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
                mBinding.onPeakPriceEdit,
                0
            )
        }

        // The unit label follows viewModel.currency2, for example "$/kWh" with the default symbol.
        mBinding.offPeakUnitText.setText("$currencySymbol/kWh")
        mBinding.midPeakUnitText.setText("$currencySymbol/kWh")
        mBinding.onPeakUnitText.setText("$currencySymbol/kWh")


        // Leaves the price fields unfocused when the page opens, so no field holds focus before
        // the user taps one.
        clearInputFocus()

        bindDatePickers()
    }

    private fun bindDatePickers() {
        // Start picker changes go to period[0] and period[1], then syncPeriod(true) moves the
        // other season's end to the day before. Listeners on both pickers also mark the page
        // edited, recolour the matching date text and drop focus from the price fields.
        mBinding.startDatePicker.setOnDatePickerValueChangeListener(object :
            YearDatePicker.OnDatePickerValueChangeListener {
            override fun onMonthChanged(month: Int) {
                mBinding.startDateText.setText(
                    formatPeriodDate(
                        month,
                        mBinding.startDatePicker.currentDay
                    )
                )
                currentSeasonConfig?.let {
                    it.period[0] = month
                    syncPeriod(true)
                }
                notifyEdited(true)
                applyTextColors(0)
                clearInputFocus()


            }

            override fun onDayChanged(day: Int) {
                mBinding.startDateText.setText(
                    formatPeriodDate(
                        mBinding.startDatePicker.currentMonth,
                        day
                    )
                )
                currentSeasonConfig?.let {
                    it.period[1] = day
                    syncPeriod(true)
                }
                notifyEdited(true)
                applyTextColors(0)
                clearInputFocus()

            }

        })

        // End picker changes go to period[2] and period[3], then syncPeriod(false) moves the other
        // season's start to the day after.
        mBinding.endDatePicker.setOnDatePickerValueChangeListener(object :
            YearDatePicker.OnDatePickerValueChangeListener {
            override fun onMonthChanged(month: Int) {
                mBinding.endDateText.setText(
                    formatPeriodDate(
                        month,
                        mBinding.endDatePicker.currentDay
                    )
                )
                currentSeasonConfig?.let {
                    it.period[2] = month
                    syncPeriod(false)
                }
                notifyEdited(true)
                applyTextColors(1)
                clearInputFocus()

            }

            override fun onDayChanged(day: Int) {
                mBinding.endDateText.setText(
                    formatPeriodDate(
                        mBinding.endDatePicker.currentMonth,
                        day
                    )
                )
                currentSeasonConfig?.let {
                    it.period[3] = day
                    syncPeriod(false)
                }
                notifyEdited(true)
                applyTextColors(1)
                clearInputFocus()
            }

        })
    }

    private fun notifyEdited(hasEdit: Boolean) {
        viewModel.setHasEdit(hasEdit)
    }

    /**
     * pos 0 recolours the start date text and any other value the end date text; a start equal to
     * the end is shown in red, otherwise in the main blue. The save button is only ever disabled
     * here, never re-enabled, and the result is also passed to viewModel.setIsSame.
     */
    private fun applyTextColors(pos: Int) {
        // Start and end on the same day is an invalid period
        val isNotChange = currentSeasonConfig?.let {
            it.period[0] == it.period[2] && it.period[1] == it.period[3]
        } ?: false
        if (pos == 0) {
            if (isNotChange) {
                mBinding.startDateText.setTextColor(resources.getColor(R.color.venetian_red))
            } else {
                mBinding.startDateText.setTextColor(resources.getColor(R.color.common_iot_main_blue))
            }
        } else {
            if (isNotChange) {
                mBinding.endDateText.setTextColor(resources.getColor(R.color.venetian_red))
            } else {
                mBinding.endDateText.setTextColor(resources.getColor(R.color.common_iot_main_blue))
            }
        }

        saveButton?.let {
            if (isNotChange) {
                it.isEnabled = false
            }
        }
        viewModel.setIsSame(isNotChange)
    }

    /**
     * Treats 0 as "no price" and returns an empty field; otherwise, like formatBill, 1500 becomes
     * "1.500" and is trimmed to "1.5".
     */
    private fun formatBillOrEmpty(bill: Int?): String {
        if (bill == null || bill == 0) {
            return ""
        }
        val fProgress = (bill) / 1000.0f
        val s = String.format("%.3f", fProgress)
        return trimTrailingSeparator(s)
    }

    /**
     * Strips trailing zeros and then a dangling separator, whatever character the locale uses:
     * "2.000" becomes "2." and then "2", while "1.250" becomes "1.25".
     */
    private fun trimTrailingSeparator(value: String): String {
        var s = value.trimEnd('0')
        if (s.isNotEmpty() && !s.last().isDigit()) {
            s = s.substring(0, s.length - 1)
        }
        return s
    }


    /**
     * Unlike formatBillOrEmpty, 0 is shown as "0" ("0.000" trimmed), so a zero mid-peak price
     * stays visible.
     */
    private fun formatBill(bill: Int?): String {
        if (bill == null) {
            return ""
        }
        val fProgress = (bill) / 1000.0f
        val s = String.format("%.3f", fProgress)
        return trimTrailingSeparator(s)
    }

    /**
     * Month or day 0 means the date is unset and shows the set_time text. Otherwise the date is
     * built in the year of the region calendar, so February 29 follows that year, and formatted
     * with the device locale, e.g. month 3, day 15 as "March 15" in English.
     */
    private fun formatPeriodDate(month: Int, day: Int): String {
        if (month == 0 || day == 0) {
            return getString(R.string.set_time)
        }
        val monthStr: String = SimpleDateFormat(
            "MMMM d",
            Locale.getDefault()
        ).format(Calendar.getInstance().also {
            it.set(calendar.get(Calendar.YEAR), month - 1, day)
        }.time
        )
        return monthStr
    }

    override fun initData() {
        // Every emission of the config re-reads both season objects and refills all fields. The
        // setText calls below also run the price watchers, which write the parsed values back and
        // call notifyEdited.
        viewModel.configLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { config ->
                currentSeasonConfig =
                    if (seasonType == 0) config.timeOfUseConfig?.summerConfig else config.timeOfUseConfig?.winterConfig

                otherSeasonConfig =
                    if (seasonType == 0) config.timeOfUseConfig?.winterConfig else config.timeOfUseConfig?.summerConfig

                currentSeasonConfig?.let {
                    mBinding.weekdayPeriodView.setConfig(it.weekdayConfig)
                    mBinding.weekendPeriodView.setConfig(it.weekendConfig)
                    // An unset start falls back to May 1 for summer and November 1 for winter.
                    if (it.period[0] != 0 && it.period[1] != 0) {
                        mBinding.startDatePicker.setCurrentMonthAndDay(it.period[0], it.period[1])
                    } else {
                        if (seasonType == 0) mBinding.startDatePicker.setCurrentMonthAndDay(
                            5,
                            1
                        ) else mBinding.startDatePicker.setCurrentMonthAndDay(
                            11,
                            1
                        )
                    }
                    // An unset end falls back to October 31 for summer and April 30 for winter.
                    if (it.period[2] == 0 || it.period[3] == 0) {
                        if (seasonType == 0) mBinding.endDatePicker.setCurrentMonthAndDay(
                            10,
                            31
                        ) else mBinding.endDatePicker.setCurrentMonthAndDay(
                            4,
                            30
                        )
                    } else {
                        mBinding.endDatePicker.setCurrentMonthAndDay(it.period[2], it.period[3])
                    }


                    mBinding.offPeakPriceEdit.setText(formatBillOrEmpty(it.offPeak))
                    // When viewModel.isWinterOnPeakZero(config) holds, a zero mid-peak price is
                    // shown as an empty field; otherwise it is shown as "0".
                    if (viewModel.isWinterOnPeakZero(config)) {
                        mBinding.midPeakPriceEdit.setText(formatBillOrEmpty(it.midPeak))
                    } else {
                        mBinding.midPeakPriceEdit.setText(formatBill(it.midPeak))
                    }
                    mBinding.onPeakPriceEdit.setText(formatBillOrEmpty(it.onPeak))
                }
            }
        })

        // The editable flag only shows or hides editableRow; nothing else in this fragment reads
        // it.
        viewModel.getEditableLiveData().observe(viewLifecycleOwner, Observer {
            editable = it
            if (editable) {
                mBinding.editableRow.visibility = View.VISIBLE
            } else {
                mBinding.editableRow.visibility = View.GONE
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bill_season_config_kasa_style
    }

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener? {
        return null
    }

    // Moves the other season's boundary so it stays adjacent to this season's edited boundary
    private fun syncPeriod(changeCurrentStartData: Boolean) {
        // Does nothing until both season configs have arrived from configLiveData.
        val currentConfig = currentSeasonConfig ?: return
        val otherConfig = otherSeasonConfig ?: return
        val calendar = Calendar.getInstance()
        // Example for a start edit: start March 1 gives the other season's end as February 28, or
        // February 29 when the region calendar's year is a leap year.
        if (changeCurrentStartData) {
            calendar.set(
                this.calendar.get(Calendar.YEAR),
                if (currentConfig.period[0] != 0) currentConfig.period[0] - 1 else 0,
                currentConfig.period[1]
            )
            calendar.add(Calendar.DATE, -1)
            otherConfig.period[2] = calendar.get(Calendar.MONTH) + 1
            otherConfig.period[3] = calendar.get(Calendar.DAY_OF_MONTH)
        } else {
            // Example for an end edit: end October 31 gives the other season's start as November
            // 1, and end December 31 rolls over to January 1; only month and day are kept, so the
            // year change is dropped.
            calendar.set(
                this.calendar.get(Calendar.YEAR),
                currentConfig.period[2] - 1,
                currentConfig.period[3]
            )
            calendar.add(Calendar.DATE, 1)
            otherConfig.period[0] = calendar.get(Calendar.MONTH) + 1
            otherConfig.period[1] = calendar.get(Calendar.DAY_OF_MONTH)
        }
    }

    private fun clearInputFocus() {
        mBinding.offPeakPriceEdit.clearFocus()
        mBinding.midPeakPriceEdit.clearFocus()
        mBinding.onPeakPriceEdit.clearFocus()
    }

    override fun onClick(v: View?) {
        // Any click hides each picker whose own row was not the one clicked, so at most the
        // clicked row's picker stays open.
        if (v?.id != R.id.rl_date_start) {
            mBinding.startDatePicker.visibility = View.GONE
        }
        if (v?.id != R.id.rl_date_end) {
            mBinding.endDatePicker.visibility = View.GONE
        }
        when (v?.id) {
            // Opens the period customisation fragment and passes the season under the same
            // "position" key this fragment reads.
            R.id.rl_period -> {
                val bundle = Bundle().apply {
                    putInt("position", seasonType)
                }
                settingActivity.showFragment(
                    "BillCustomizePeriodKasaStyleFragment",
                    bundle
                )
            }

            R.id.rl_date_start -> {
                clearInputFocus()
                // The start row toggles its picker. On closing, a date text still showing set_time
                // gets the picker's current month and day applied again through
                // setCurrentMonthAndDay; any other text is reformatted from the picker.
                if (mBinding.startDatePicker.visibility == View.GONE) {
                    mBinding.startDatePicker.visibility = View.VISIBLE
                } else {
                    mBinding.startDatePicker.visibility = View.GONE
                    if (mBinding.startDateText.text == getString(R.string.set_time)) {
                        mBinding.startDatePicker.setCurrentMonthAndDay(mBinding.startDatePicker.currentMonth, mBinding.startDatePicker.currentDay)
                    } else {
                        mBinding.startDateText.text =
                            formatPeriodDate(
                                mBinding.startDatePicker.currentMonth,
                                mBinding.startDatePicker.currentDay
                            )
                    }
                }
            }

            R.id.rl_date_end -> {
                clearInputFocus()
                // Same toggle for the end row, using the end picker and end date text.
                if (mBinding.endDatePicker.visibility == View.GONE) {
                    mBinding.endDatePicker.visibility = View.VISIBLE
                } else {
                    mBinding.endDatePicker.visibility = View.GONE
                    if (mBinding.endDateText.text == getString(R.string.set_time)) {
                        mBinding.endDatePicker.setCurrentMonthAndDay(mBinding.endDatePicker.currentMonth, mBinding.endDatePicker.currentDay)
                    } else {
                        mBinding.endDateText.text =
                            formatPeriodDate(
                                mBinding.endDatePicker.currentMonth,
                                mBinding.endDatePicker.currentDay
                            )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * type is stored under "position" and becomes seasonType in setupListeners;
         * "device_id_md5" is put in the arguments but not read anywhere in this class.
         */
        fun newInstance(type: Int, deviceIdMD5: String): BillSeasonConfigKasaStyleFragment {
            val bundle = Bundle()
            bundle.putInt("position", type)
            bundle.putString("device_id_md5", deviceIdMD5)
            val fragment = BillSeasonConfigKasaStyleFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // Tells the view model each time this page comes back to the foreground.
        viewModel.onPageResume()
    }
}
