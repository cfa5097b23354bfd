package com.jaltatia.libbaseui.base.widget.plug

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EnergyUsageResult
import java.util.Locale

/**
 * A plug's energy at a glance in three items: the current power, today's and this month's energy.
 * Tapping an item hands its id (pem_item_power_current, pem_item_electricity_today,
 * pem_item_electricity_month) to the item click listener.
 */
class EnergyMonitoringView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var itemClickListener: ((Int) -> Unit)? = null
    private val currentPowerItem = addItem(R.id.pem_item_power_current)
    private val todayItem = addItem(R.id.pem_item_electricity_today)
    private val monthItem = addItem(R.id.pem_item_electricity_month)

    init {
        orientation = HORIZONTAL
        setEnergyUsage(null)
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        itemClickListener = listener
    }

    /** Current power is read in mW and shown in W; energy is read in Wh and shown in kWh. */
    fun setEnergyUsage(energyUsage: EnergyUsageResult?) {
        val powerUnit = context.getString(R.string.power_unit_W)
        val energyUnit = context.getString(R.string.power_unit)
        currentPowerItem.text = itemText(R.string.pem_current_power,
            energyUsage?.let { String.format(Locale.getDefault(), "%.1f%s", it.currentPower / 1000f, powerUnit) })
        todayItem.text = itemText(R.string.today,
            energyUsage?.let { String.format(Locale.getDefault(), "%.3f%s", it.todayEnergy / 1000f, energyUnit) })
        monthItem.text = itemText(R.string.this_month,
            energyUsage?.let { String.format(Locale.getDefault(), "%.3f%s", it.monthEnergy / 1000f, energyUnit) })
    }

    private fun itemText(labelRes: Int, value: String?): String {
        return "${value ?: "--"}\n${context.getString(labelRes)}"
    }

    private fun addItem(itemId: Int): TextView {
        val item = TextView(context).apply {
            id = itemId
            gravity = Gravity.CENTER
            setOnClickListener { itemClickListener?.invoke(itemId) }
        }
        addView(item, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        return item
    }
}
