/*
 * Edits one season of a time-of-use electricity bill plan: its start and end dates, its off-, mid-
 * and on-peak prices, and its weekday and weekend time views. initData takes the season from the
 * config the view model emits, using the position argument to choose it (0 for summer, any other
 * value for winter), and fills the pickers and price fields from it. The picker and text-field
 * listeners write user changes straight back into that season object. They also move the other
 * season's adjacent date bound to match and report the edit state through viewModel.setHasEdit.
 * Prices are kept as integers in thousandths of the currency unit and shown as trimmed decimals.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.bill

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import com.jaltatia.iot.databinding.FragmentBillSeasonConfigBinding
import com.jaltatia.iot.widget.plug.YearDatePicker
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.SeasonConfig
import inputfilter.DecimalInputFilter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

class BillSeasonConfigFragment : BillBaseFragment<FragmentBillSeasonConfigBinding>() {

    /**
     * Season index read from the arguments: 0 selects summerConfig and any other value selects
     * winterConfig. It is also passed on to the customize-period screen.
     */
    private var position = 0
    /**
     * The season being edited. The listeners write its fields in place, so changes land in the
     * config object the view model emitted.
     */
    private var seasonConfig: SeasonConfig? = null
    /**
     * The other season of the same plan. Only its period bounds are rewritten here, by
     * syncPairedPeriod.
     */
    private var pairedSeasonConfig: SeasonConfig? = null

    companion object {
        /**
         * setupListeners reads position back from these arguments and falls back to 0 if the
         * arguments are missing.
         */
        fun newInstance(position: Int, deviceIdMD5: String): BillSeasonConfigFragment {
            val args = Bundle()
            args.putInt("position", position)
            args.putString("device_id_md5", deviceIdMD5)
            val instance = BillSeasonConfigFragment()
            instance.arguments = args
            return instance
        }

        /**
         * Row click handler: moves focus to the on-peak field and asks the input method to show
         * the keyboard for it. The type check skips the keyboard if the service lookup returns
         * anything other than an InputMethodManager.
         */
        private fun focusOnPeakInput(binding: FragmentBillSeasonConfigBinding, fragment: BillSeasonConfigFragment, view: View?) {
            binding.etOnPeak.requestFocus()
            val inputMethodManager: Any? = fragment.settingActivity.getSystemService(Context.INPUT_METHOD_SERVICE)
            if (inputMethodManager != null && inputMethodManager is InputMethodManager) {
                inputMethodManager.showSoftInput(binding.etOnPeak, 0)
            }
        }

        /**
         * Same as focusOnPeakInput, for the off-peak field.
         */
        private fun focusOffPeakInput(binding: FragmentBillSeasonConfigBinding, fragment: BillSeasonConfigFragment, view: View?) {
            binding.etOffPeak.requestFocus()
            val inputMethodManager: Any? = fragment.settingActivity.getSystemService(Context.INPUT_METHOD_SERVICE)
            if (inputMethodManager != null && inputMethodManager is InputMethodManager) {
                inputMethodManager.showSoftInput(binding.etOffPeak, 0)
            }
        }

        /**
         * Same as focusOnPeakInput, for the mid-peak field.
         */
        private fun focusMidPeakInput(binding: FragmentBillSeasonConfigBinding, fragment: BillSeasonConfigFragment, view: View?) {
            binding.etMidPeak.requestFocus()
            val inputMethodManager: Any? = fragment.settingActivity.getSystemService(Context.INPUT_METHOD_SERVICE)
            if (inputMethodManager != null && inputMethodManager is InputMethodManager) {
                inputMethodManager.showSoftInput(binding.etMidPeak, 0)
            }
        }
    }

    /**
     * Defaults to true. The price watchers pass false when a field is cleared.
     */
    private fun notifyEdited(hasEdit: Boolean = true) {
        viewModel.setHasEdit(hasEdit)
    }

    // Drops trailing zeros and a dangling decimal separator
    private fun String.trimPriceText(): String {
        // formatPrice feeds this text that contains a decimal point, so only fractional zeros are
        // cut: "2.50" becomes "2.5", and "3.0" becomes "3." and then "3".
        return trimEnd('0').let { s ->
            if (s.isNotEmpty() && !s.last().isDigit()) {
                s.substring(0, s.length - 1)
            } else {
                s
            }
        }
    }

    // The paired season ends the day before this one starts, or starts the day after this one ends
    private fun syncPairedPeriod(changeCurrentStartData: Boolean = false) {
        // period holds start month, start day, end month and end day, with 1-based months. Nothing
        // happens until both seasons are loaded.
        val s = seasonConfig ?: return
        val p = pairedSeasonConfig ?: return

        val tmpCal = Calendar.getInstance()
        // With true, the edited start moves the paired end one day earlier. A start of March 1
        // gives a paired end of February 29, because the fixed year 2012 is a leap year.
        if (changeCurrentStartData) {
            // A zero (unset) start month is passed through as 0, which Calendar reads as January.
            val month = if (s.period[0] != 0) {
                s.period[0]!! - 1
            } else {
                s.period[0]!!
            }
            tmpCal.set(2012, month, s.period[1]!!)
            tmpCal.add(Calendar.DAY_OF_MONTH, -1)
            p.period[2] = tmpCal.get(Calendar.MONTH) + 1
            p.period[3] = tmpCal.get(Calendar.DAY_OF_MONTH)
        } else {
            // Otherwise the edited end moves the paired start one day later. An end of December 31
            // rolls to January 1; only month and day are kept, so the year change is dropped.
            tmpCal.set(2012, s.period[2]!! - 1, s.period[3]!!)
            tmpCal.add(Calendar.DAY_OF_MONTH, 1)
            p.period[0] = tmpCal.get(Calendar.MONTH) + 1
            p.period[1] = tmpCal.get(Calendar.DAY_OF_MONTH)
        }
    }

    private fun formatPrice(bill: Int?): String {
        // Zero is treated like null and leaves the field blank. A stored 1250 gives "1.25", and
        // 1000 gives "1.0", which is trimmed to "1".
        return if (bill != null && bill != 0) {
            String.format("%s", bill / 1000.0f).trimPriceText()
        } else {
            ""
        }
    }

    private fun formatDate(month: Int, day: Int): String {
        // Zero in either part means the date was never set, so the placeholder text is shown
        // instead.
        if (month == 0 || day == 0) {
            return getString(R.string.set_time)
        }
        val borderCal = Calendar.getInstance()
        // The fixed leap year lets February 29 format. The output is the locale's full month name
        // and the day, for example March 5 for 3 and 5.
        borderCal.set(2012, month - 1, day)
        return SimpleDateFormat("MMMM d", Locale.getDefault()).format(borderCal.time)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bill_season_config
    }

    override fun getTitleResId(): Int {
        return R.string.bill_settings
    }

    override fun getMenuItemClickListener(): Toolbar.OnMenuItemClickListener? {
        return null
    }

    override fun setupListeners() {
        // Only reads the position argument; the views' listeners are attached in initView.
        position = arguments?.getInt("position") ?: 0
    }

    private fun setupDatePickers() {
        val binding = mBinding

        // Start-picker changes relabel the start date, combining the changed value with the
        // picker's other current value. They then write period[0] or period[1] and move the paired
        // season's end to the day before.
        binding.datePickerStart.setOnDatePickerValueChangeListener(object : YearDatePicker.OnDatePickerValueChangeListener {
            override fun onMonthChanged(month: Int) {
                binding.tvDateStart.text = formatDate(month, binding.datePickerStart.currentDay)

                seasonConfig?.apply {
                    period[0] = month
                    syncPairedPeriod(true)
                }

                // Runs even while seasonConfig is still null, so the edit flag is raised on any
                // picker change.
                notifyEdited()
            }

            override fun onDayChanged(day: Int) {
                binding.tvDateStart.text = formatDate(binding.datePickerStart.currentMonth, day)

                seasonConfig?.apply {
                    period[1] = day
                    syncPairedPeriod(true)
                }

                notifyEdited()
            }
        })

        // End-picker changes mirror the start picker on period[2] and period[3] and move the
        // paired season's start to the day after.
        binding.datePickerEnd.setOnDatePickerValueChangeListener(object : YearDatePicker.OnDatePickerValueChangeListener {
            override fun onMonthChanged(month: Int) {
                binding.tvDateEnd.text = formatDate(month, binding.datePickerEnd.currentDay)

                seasonConfig?.let { seasonConf ->
                    seasonConf.period[2] = month
                    syncPairedPeriod()
                }

                notifyEdited()
            }

            override fun onDayChanged(day: Int) {
                binding.tvDateEnd.text = formatDate(binding.datePickerEnd.currentMonth, day)

                seasonConfig?.let { seasonConf ->
                    seasonConf.period[3] = day
                    syncPairedPeriod()
                }

                notifyEdited()
            }
        })

    }

    override fun initData() {
        // Runs on each emission of the config. It re-picks both seasons, so a newly emitted object
        // replaces the references the listeners write into.
        viewModel.configLiveData.observe(viewLifecycleOwner) { priceConfig ->
            priceConfig?.also {
                seasonConfig = when (position) {
                    0 -> it.timeOfUseConfig?.summerConfig
                    else -> it.timeOfUseConfig?.winterConfig
                }

                pairedSeasonConfig = when (position) {
                    0 -> it.timeOfUseConfig?.winterConfig
                    else -> it.timeOfUseConfig?.summerConfig
                }

                seasonConfig?.let {
                    mBinding.weekdayTimeView.setConfig(it.weekdayConfig)
                    mBinding.weekendTimeView.setConfig(it.weekendConfig)

                    // A picker is set only when both its month and day are nonzero; otherwise its
                    // label keeps the placeholder.
                    if (it.period[0] != 0 && it.period[1] != 0) {
                        mBinding.datePickerStart.setCurrentMonthAndDay(it.period[0]!!, it.period[1]!!)
                    } else {
                        mBinding.tvDateStart.setText(R.string.set_time)
                    }

                    if (it.period[2] != 0 && it.period[3] != 0) {
                        mBinding.datePickerEnd.setCurrentMonthAndDay(it.period[2]!!, it.period[3]!!)
                    } else {
                        mBinding.tvDateEnd.setText(R.string.set_time)
                    }

                    // If the price watchers are already attached, these setText calls fire them.
                    // The watchers then write the parsed values back and update the edit flag.
                    mBinding.etOffPeak.setText(formatPrice(it.offPeak))
                    mBinding.etMidPeak.setText(formatPrice(it.midPeak))
                    mBinding.etOnPeak.setText(formatPrice(it.onPeak))
                }
            }
        }

        // Replaces the unit labels whenever a currency symbol arrives, overriding the currency2
        // fallback set in initView.
        viewModel.currencySymbolLiveData.observe(viewLifecycleOwner) {
            it?.apply {
                mBinding.tvOffPeakUnit.text = "$it/kWh"
                mBinding.tvMidPeakUnit.text = "$it/kWh"
                mBinding.tvOnPeakUnit.text = "$it/kWh"
            }
        }
    }

    override fun initView() {
        val binding = mBinding
        binding.rlPeriod.setOnClickListener(this)
        binding.rlDateStart.setOnClickListener(this)
        binding.rlDateEnd.setOnClickListener(this)
        // Each price field gets its own DecimalInputFilter(5, 3) to limit what can be typed; the
        // watchers below then parse whatever gets through.
        binding.etOffPeak.filters = arrayOf(DecimalInputFilter(5, 3))
        binding.etMidPeak.filters = arrayOf(DecimalInputFilter(5, 3))
        binding.etOnPeak.filters = arrayOf(DecimalInputFilter(5, 3))
        binding.etOffPeak.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                seasonConfig?.apply {
                    // A null parse result clears the price: the unit label is hidden, the stored
                    // price becomes 0 and the edit flag is set to false.
                    DecimalInputFilter.DecimalParser.parse(editable.toString())
                        ?.apply {
                            binding.tvOffPeakUnit.visibility = View.VISIBLE
                            // Values over 15000 are replaced by the text "15000". That setText
                            // re-enters this watcher, which then stores 15000000, and the return
                            // stops the oversized value from being stored first.
                            if (this > 15000f) {
                                binding.etOffPeak.setText("15000")
                                return
                            }
                            // The input is scaled to thousandths and rounded. For example, 1.234
                            // is stored as 1234, and 0.125 is stored as 125.
                            offPeak = (this * 1000f).roundToInt()
                            notifyEdited()
                        }
                        ?: run {
                            binding.tvOffPeakUnit.visibility = View.GONE
                            offPeak = 0
                            notifyEdited(false)
                        }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        binding.etMidPeak.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                seasonConfig?.apply {
                    // Same parse, cap and clear rules as the off-peak watcher, applied to midPeak.
                    DecimalInputFilter.DecimalParser.parse(editable.toString())
                        ?.apply {
                            binding.tvMidPeakUnit.visibility = View.VISIBLE
                            if (this > 15000f) {
                                binding.etMidPeak.setText("15000")
                                return
                            }
                            // The price is scaled as in off-peak and stored in thousandths.
                            midPeak = (this * 1000f).roundToInt()
                            notifyEdited()
                        }
                        ?: run {
                            binding.tvMidPeakUnit.visibility = View.GONE
                            midPeak = 0
                            notifyEdited(false)
                        }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        binding.etOnPeak.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                seasonConfig?.apply {
                    // Same parse, cap and clear rules as the off-peak watcher, applied to onPeak.
                    DecimalInputFilter.DecimalParser.parse(editable.toString())
                        ?.apply {
                            binding.tvOnPeakUnit.visibility = View.VISIBLE
                            if (this > 15000f) {
                                binding.etOnPeak.setText("15000")
                                return
                            }
                            // The price is scaled as in off-peak and stored in thousandths.
                            onPeak = (this * 1000f).roundToInt()
                            notifyEdited()
                        }
                        ?: run {
                            binding.tvOnPeakUnit.visibility = View.GONE
                            onPeak = 0
                            notifyEdited(false)
                        }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        binding.rlOffPeak.setOnClickListener {
            focusOffPeakInput(binding, this, it)
        }
        binding.rlMidPeak.setOnClickListener {
            focusMidPeakInput(binding, this, it)
        }
        binding.rlOnPeak.setOnClickListener {
            focusOnPeakInput(binding, this, it)
        }

        // Fallback unit labels built from currency2, shown until currencySymbolLiveData emits.
        // This is skipped when currency2 is null or empty.
        if (!TextUtils.isEmpty(viewModel.currency2)) {
            binding.tvOffPeakUnit.text = "${viewModel.currency2}/kWh"
            binding.tvMidPeakUnit.text = "${viewModel.currency2}/kWh"
            binding.tvOnPeakUnit.text = "${viewModel.currency2}/kWh"
        }

        setupDatePickers()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_period -> {
                // Opens the customize-period screen by name, passing the same season index.
                settingActivity.showFragment("BillCustomizePeriodFragment", Bundle().apply {
                    putInt("position", position)
                })
            }
            R.id.rl_date_start -> {
                val binding = mBinding
                // The header row toggles the start picker. When the picker collapses and its label
                // still shows the placeholder, the picker's current month and day are re-applied
                // to the picker rather than written to the label. Otherwise the label is refreshed
                // from the picker.
                if (binding.datePickerStart.visibility == View.GONE) {
                    binding.datePickerStart.visibility = View.VISIBLE
                } else {
                    binding.datePickerStart.visibility = View.GONE
                    if (binding.tvDateStart.text == getString(R.string.set_time)) {
                        binding.datePickerStart.setCurrentMonthAndDay(binding.datePickerStart.currentMonth, binding.datePickerStart.currentDay)
                    } else {
                        binding.tvDateStart.text = formatDate(binding.datePickerStart.currentMonth, binding.datePickerStart.currentDay)
                    }
                }
            }
            R.id.rl_date_end -> {
                val binding = mBinding
                // Same toggle for the end picker and the end label.
                if (binding.datePickerEnd.visibility == View.GONE) {
                    binding.datePickerEnd.visibility = View.VISIBLE
                } else {
                    binding.datePickerEnd.visibility = View.GONE
                    if (binding.tvDateEnd.text == getString(R.string.set_time)) {
                        binding.datePickerEnd.setCurrentMonthAndDay(binding.datePickerEnd.currentMonth, binding.datePickerEnd.currentDay)
                    } else {
                        binding.tvDateEnd.text = formatDate(binding.datePickerEnd.currentMonth, binding.datePickerEnd.currentDay)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tells the view model that this page is in front again, on every resume.
        viewModel.onPageResume()
    }
}
