/*
 * Shows a device's energy summary: today's and this month's energy and runtime, plus an
 * electricity charge. bindUsage fills all of it from one EnergyUsageResult. Numbers pass through
 * shared formatters and then buildValueText, which enlarges the number and colors the whole line.
 * Taps on the bill button, the charge text and the runtime area all go to the one listener set
 * through setClickListener, and setBillSettingEnable only dims those three views.
 */
package com.jaltatia.iot.widget.plug

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.jaltatia.iot.databinding.ViewEnergyMonitoringV2KasaStyleBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.util.DensityUtils
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EnergyUsageResult
import currency.CurrencyUtils

class EnergyMonitoringKasaStyleViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Size in dp of the number part of each value line, applied through sizeSpan.
         */
        private const val TEXT_SIZE_DP = 16 + 4
    }

    private val binding =
        DataBindingUtil.inflate<ViewEnergyMonitoringV2KasaStyleBinding>(
            LayoutInflater.from(context),
            R.layout.view_energy_monitoring_v2_kasa_style,
            this,
            true
        )
    private var clickListener: BillClickListener? = null

    private var billEnabled = false
    /**
     * Charge already divided by 1000; bindUsage writes it only while billEnabled is false.
     */
    var bill = 0F

    private val sizeSpan = AbsoluteSizeSpan(DensityUtils.dpToPx(TEXT_SIZE_DP.toFloat(), context))
    private val colorSpan = ForegroundColorSpan(
        ContextCompat.getColor(context, R.color.common_black)
    )
    private val textSizePx = DensityUtils.dpToPx(16f, context)
    private val wattUnit = context.getString(R.string.power_unit_W)
    private val powerUnit = context.getString(R.string.power_unit)
    private val hourUnit = context.getString(R.string.time_h)
    /**
     * Read once at construction, so the charge text keeps this symbol for the life of the view.
     */
    private var symbol = CurrencyUtils.getCurrencySymbol(context)


    /**
     * Converts minutes to hours at one decimal and trims the result: 90 gives "1.5", 120 gives
     * "2.0" and then "2", and 0 gives "0".
     */
    private fun formatHours(minutes: Int): String {
        return trimTrailingZeros(String.format("%.1f", minutes / 60F))
    }

    /**
     * For example, 1250 becomes 1.25, is formatted as "1.250" and trims to "1.25". A reading of 0
     * gives the "<" lower bound, so it never shows as 0.
     */
    private fun formatKwh(wattHours: Int): String {
        val kwh = wattHours / 1000f
        if (kwh < 0.001f)
            return "<" + String.format("%.3f", 0.001f)
        val text = String.format("%.3f", kwh)
        return trimTrailingZeros(text)
    }

    /**
     * The size span covers only the number, while the color span covers the whole text and, being
     * inclusive at its end, also covers any text appended later. The same two span objects are set
     * on every string this view builds.
     */
    private fun buildValueText(dataStr: String, unit: String): SpannableString {
        val text = "$dataStr$unit"
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            sizeSpan, 0, dataStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            colorSpan, 0,
            spannableString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return spannableString
    }

    /**
     * Same trimming as in the calendar view: trailing zeros go first, then a trailing non-digit
     * separator. It expects %.Nf output that has a fractional part.
     */
    private fun trimTrailingZeros(value: String): String {
        val trimmed = value.trimEnd('0')
        return if (trimmed.isNotEmpty() && trimmed.last().isDigit().not()) {
            trimmed.dropLast(1)
        } else {
            trimmed
        }
    }

    init {
        // All three targets call the same listener, and while the listener is null a tap does
        // nothing.
        binding.btnBillSetting.setOnClickListener {
            clickListener?.onClick()
        }
        binding.tvPower.setOnClickListener {
            clickListener?.onClick()
        }
        binding.runtimeLayout.setOnClickListener {
            clickListener?.onClick()
        }
    }

    fun setClickListener(listener: BillClickListener?) {
        clickListener = listener
    }

    fun bindUsage(energyUsage: EnergyUsageResult?) {
        // With no result, every line shows zero placeholders, and the charge is reset to 0 and
        // shown as the "<0.01" floor.
        if (energyUsage == null) {
            binding.tvTodayEnergy.text = buildValueText(formatKwh(0), powerUnit)
            binding.tvMonthEnergy.text = buildValueText(formatKwh(0), powerUnit)
            binding.tvTodayRuntime.text = context.getString(R.string.plug_runtime) + " " +
                    formatHours(0) + hourUnit
            binding.tvMonthRuntime.text = context.getString(R.string.plug_runtime) + " " +
                    formatHours(0) + hourUnit
            if (!billEnabled) {
                bill = 0F
                binding.tvPower.text = buildValueText(
                    "<" + String.format("%.2f", 0.01),
                    symbol
                )
            }
        } else {
            binding.tvTodayEnergy.text = buildValueText(formatKwh(energyUsage.todayEnergy), powerUnit)
            binding.tvMonthEnergy.text = buildValueText(formatKwh(energyUsage.monthEnergy), powerUnit)
            binding.tvTodayRuntime.text = context.getString(R.string.plug_runtime) + " " +
                    formatHours(energyUsage.todayRuntime) + hourUnit
            binding.tvMonthRuntime.text = context.getString(R.string.plug_runtime) + " " +
                    formatHours(energyUsage.monthRuntime) + hourUnit
            // Only the third element of electricityCharge is used, divided by 1000, so 12340 shows
            // as "12.34". The test is strictly greater than 0.01, so exactly 0.01 also shows the
            // "<" floor. A null array leaves the previous charge text in place.
            if (!billEnabled && energyUsage.electricityCharge != null) {
                bill = energyUsage.electricityCharge[2].toFloat() / 1000F
                if (bill > 0.01f) {
                    val formatted = trimTrailingZeros(String.format("%.2f", bill))
                    binding.tvPower.text = buildValueText(formatted, symbol)
                } else {
                    val text =
                        "<" + String.format("%.2f", 0.01)
                    binding.tvPower.text = buildValueText(text, symbol)
                }
            }
        }
    }

    fun setBillSettingEnable(enable: Boolean) {
        // Only the alpha changes; the click listeners stay attached, so dimmed views still forward
        // taps.
        binding.btnBillSetting.alpha = if (enable) 1F else 0.4F
        binding.tvPower.alpha = if (enable) 1F else 0.4F
        binding.runtimeLayout.alpha = if (enable) 1F else 0.4F
    }

    interface BillClickListener {

        fun onClick()

    }

}
