/*
 * Fills a bound layout with a plug's energy readings: today's and this month's usage and runtime,
 * plus one value slot that shows either this month's bill or the current power.
 * setCurrentPowerMode picks what the slot shows and hides the runtime rows and edit icon in power
 * mode. updateUsage, updatePower and updateCurrency then write the text, but the bill writers skip
 * the slot while power mode is on, so the mode should be set first. Numbers pass through small
 * formatters that trim trailing zeros and show a '<' floor for tiny values, and buildStyledText
 * then enlarges and colors them. The bill label, value and edit icon all forward taps to one
 * ClickListener.
 */
package com.jaltatia.iot.widget.plug

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.jaltatia.iot.databinding.ViewEnergyMonitoringV2Binding
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.util.DensityUtils
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EnergyUsageResult

/**
 * Shows today's and this month's energy usage and runtime, together with
 * either the bill of this month or the current power.
 */
class EnergyMonitoringViewV2 : RelativeLayout {
    private var binding: ViewEnergyMonitoringV2Binding
    private val sizeSpan: AbsoluteSizeSpan
    private val colorSpan: ForegroundColorSpan
    private val labelSize: Int
    private val powerUnit: String
    private val energyUnit: String
    private val hourUnit: String
    /**
     * When true, updateCurrency and updateUsage leave the bill slot and the bill field untouched;
     * it changes only through setCurrentPowerMode.
     */
    private var currentPowerMode = false
    private var clickListener: ClickListener? = null

    /**
     * Last bill amount, stored by updateUsage (the charge divided by 1000, or 0 on null usage) so
     * that updateCurrency can redraw it with a new currency.
     */
    var bill : Float = 0.0f
    /**
     * Currency suffix that updateUsage appends to the bill; it is updated only by updateCurrency,
     * and only outside power mode.
     */
    var mCurrency: String = ""

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_energy_monitoring_v2, this, true)
        // The number part of each styled text is drawn at 20dp, while the unit keeps the view's
        // own text size.
        sizeSpan = AbsoluteSizeSpan(DensityUtils.dpToPx(20f, context))
        colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_black))
        labelSize = DensityUtils.dpToPx(16f, context)
        powerUnit = context.getString(R.string.power_unit_W)
        energyUnit = context.getString(R.string.power_unit)
        hourUnit = context.getString(R.string.time_h)

        // All three bill controls forward to the same listener; while no listener is set, the taps
        // do nothing.
        binding.tvEnergyMonitoringBillLabel.setOnClickListener {
            clickListener?.onClick()
        }

        binding.tvEnergyMonitoringBillValue.setOnClickListener {
            clickListener?.onClick()
        }
        binding.ivEdit.setOnClickListener {
            clickListener?.onClick()
        }
    }

    interface ClickListener {
        fun onClick()
    }

    /**
     * @param runtime runtime in minutes
     */
    private fun getRuntimeString(runtime: Int): String {
        // Minutes become hours at one decimal, then trailing zeros and a bare separator are
        // removed: 90 gives '1.5', and 120 gives '2.0', then '2.', then '2'. The non-digit check
        // also strips a comma separator in locales that use one.
        return String.format("%.1f", runtime / 60f).trimEnd('0').let { formatted ->
            (if (formatted.isNotEmpty() && !formatted.last().isDigit()) formatted.dropLast(1) else formatted)!!
        }
    }

    /**
     * @param energy energy in wh
     */
    private fun getEnergyUsageString(energy: Int): String {
        // Watt-hours are divided by 1000 and shown with up to three decimals: 1500 gives '1.500',
        // trimmed to '1.5'. Values under 0.001, such as the 0 used for null usage, show as
        // '<0.001'.
        return (energy / 1000f).run {
            if (this < 0.001f) "<${String.format("%.3f", 0.001f)}" else String.format("%.3f", this).trimEnd('0').let { formattedData ->
                (if (formattedData.isNotEmpty() && !formattedData.last().isDigit()) formattedData.dropLast(1) else formattedData)!!
            }
        }
    }

    private fun getDataTextWithFormat(data: Number, unit: String): SpannableString {
        // The value is truncated to Int before the check, so 0.7 shows as '<1' and 12.9 shows as
        // '12'; decimals never appear here.
        val dataStr = if (data.toInt() < 1) {
            String.format("%s%d", "<", 1)
        } else {
            String.format("%d", data.toInt())
        }
        return buildStyledText(dataStr, unit)
    }

    private fun buildStyledText(dataStr: String, unit: String): SpannableString {
        return SpannableString(dataStr + unit).apply {
            // Size covers only the number, while color covers the number and the unit.
            setSpan(sizeSpan, 0, dataStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(colorSpan, 0, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }

    fun setCurrentPowerMode(showCurrentPower: Boolean) {
        currentPowerMode = showCurrentPower
        binding.tvEnergyMonitoringBillLabel.setText(if (showCurrentPower) {
            R.string.pem_current_power
        } else {
            R.string.bill_of_this_month
        })
        // Runtime rows and the edit icon show only in bill mode; the label text switches between
        // the two mode strings.
        binding.tvTodayRuntime.visibility = if (!showCurrentPower) View.VISIBLE else View.GONE
        binding.ivEdit.visibility = if (!showCurrentPower) View.VISIBLE else View.GONE
        binding.tvMonthRuntime.visibility = if (!showCurrentPower) View.VISIBLE else View.GONE
    }

    fun updateCurrency(currency: String) {
        // In power mode the currency is not stored at all. Otherwise the saved bill is redrawn
        // through the integer formatter, so 2.35 shows as '2' until updateUsage writes it again
        // with decimals.
        if (!currentPowerMode) {
            this.mCurrency = currency
            binding.tvEnergyMonitoringBillValue.text = getDataTextWithFormat(bill, currency)
        }
    }

    fun updatePower(power: Int?) {
        if (power == null) {
            // A null power shows '--' in the shared value slot whatever the mode.
            binding.tvEnergyMonitoringBillValue.text = "--"
            return
        }
        binding.tvEnergyMonitoringBillValue.text = getDataTextWithFormat(power, powerUnit)
    }

    fun updateUsage(energyUsage: EnergyUsageResult?) {
        // Null usage fills every field as zero: '<0.001' for usage, '0' hours for runtime, and in
        // bill mode a bill of 0 shown as '<0.01'.
        if (energyUsage == null) {
            binding.tvEnergyMonitoringTodayUsage.text = buildStyledText(getEnergyUsageString(0), energyUnit)
            binding.tvEnergyMonitoringMonthUsage.text = buildStyledText(getEnergyUsageString(0), energyUnit)
            binding.tvTodayRuntime.text = "${context.getString(R.string.plug_runtime)} ${getRuntimeString(0)}$hourUnit"
            binding.tvMonthRuntime.text = "${context.getString(R.string.plug_runtime)} ${getRuntimeString(0)}$hourUnit"
            if (!currentPowerMode) {
                bill = 0f
                binding.tvEnergyMonitoringBillValue.text = buildStyledText("<${String.format("%.2f", 0.01)}", mCurrency)
            }
        } else {
            binding.tvEnergyMonitoringTodayUsage.text = buildStyledText(getEnergyUsageString(energyUsage.todayEnergy), energyUnit)
            binding.tvEnergyMonitoringMonthUsage.text = buildStyledText(getEnergyUsageString(energyUsage.monthEnergy), energyUnit)
            binding.tvTodayRuntime.text = "${context.getString(R.string.plug_runtime)} ${getRuntimeString(energyUsage.todayRuntime)}$hourUnit"
            binding.tvMonthRuntime.text = "${context.getString(R.string.plug_runtime)} ${getRuntimeString(energyUsage.monthRuntime)}$hourUnit"
            val electricityCharge = energyUsage.electricityCharge
            if (!currentPowerMode && electricityCharge != null) {
                // The third charge entry is divided by 1000: 2350 gives 2.35, and 5000 gives
                // '5.00', trimmed to '5'. Values of 0.01 or less show as '<0.01'. A null charge
                // list leaves the earlier bill in place.
                bill = electricityCharge[2] / 1000f
                binding.tvEnergyMonitoringBillValue.text = buildStyledText(if (bill > 0.01f) {
                    String.format("%.2f", bill).trimEnd('0').let { formattedData ->
                        (if (formattedData.isNotEmpty() && !formattedData.last().isDigit()) formattedData.dropLast(1) else formattedData)!!
                    }
                } else {
                    "<${String.format("%.2f", 0.01)}"
                }, mCurrency)
            }
        }
    }

    fun setBillSettingEnable(enable: Boolean) {
        // Disabling only dims the bill controls to 40% alpha; their click listeners stay active.
        binding.tvEnergyMonitoringBillLabel.alpha = if (enable) 1.0f else 0.4f
        binding.tvEnergyMonitoringBillValue.alpha = if (enable) 1.0f else 0.4f
        binding.ivEdit.alpha = if (enable) 1.0f else 0.4f
    }

    fun setClickListener(listener: ClickListener?) {
        clickListener = listener
    }
}
