/*
 * Shows a two-page usage panel, with a TabLayout over a ViewPager whose pages are the runtime view
 * and the energy view. Both pages are inflated once in the constructor and kept for the life of
 * the view. The constructor must inflate the pages before findViews looks up their TextViews and
 * before the pager adapter serves them. Callers push data through updateUsage or updateFromResult.
 * These scale the raw counts, round daily averages with roundToScale and render the text with
 * format.
 */
package com.jaltatia.iot.kasadevices.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jaltatia.iot.cloud.bean.thing.common.ThingUsage
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EnergyUsageResult
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import util.sum

class RuntimeUsageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr){
    /**
     * Filled by findViews from the two page layouts; being lateinit, reading any of these before
     * init finishes would throw.
     */
    private lateinit var mTodayRuntimeTv: TextView
    private lateinit var mPast7TotalRuntimeTv: TextView
    private lateinit var mMonthTotalRuntimeTv: TextView
    private lateinit var mPast7DailyRuntimeTv: TextView
    private lateinit var mMonthDailyRuntimeTv: TextView
    private lateinit var mTodayEnergyTv: TextView
    private lateinit var mPast7TotalEnergyTv: TextView
    private lateinit var mMonthTotalEnergyTv: TextView
    private lateinit var mCurrentEnergyTv: TextView
    private lateinit var mPast7DailyEnergyTv: TextView
    private lateinit var mMonthDailyEnergyTv: TextView

    private var energyView: View
    private var runtimeView: View
    private var tabLayout: TabLayout
    private var viewPager: ViewPager

    init {
        val inflater = LayoutInflater.from(context)
        // Attached to this view so the findViewById calls that follow can reach the tab layout and
        // the pager.
        inflater.inflate(R.layout.view_runtime_energy_kasa_style, this,true)
        // Not attached here because the adapter adds each page to the pager itself, and a view can
        // have only one parent; passing this still supplies layout params.
        energyView = inflater.inflate(R.layout.layout_view_energy, this , false)
        runtimeView = inflater.inflate(R.layout.layout_view_runtime, this, false)
        tabLayout = findViewById(R.id.pem_tab_layout)
        viewPager = findViewById(R.id.pem_viewpager)
        // Must run after both pages exist, since it casts and searches them.
        findViews()
        setupViewPager()
    }

    // Shows fewer decimals as the value grows
    private fun format(value: Double): String {
        // Picks the number of digits by magnitude, e.g. 12.345 uses "0.0" and gives 12.3, while
        // 150.6 uses "000" and gives 151.
        val decimalFormat = when {
            value >= 100 -> DecimalFormat("000")
            value >= 10 -> DecimalFormat("0.0")
            else -> DecimalFormat("0.00")
        }
        decimalFormat.roundingMode = RoundingMode.HALF_DOWN
        return decimalFormat.format(value)
    }

    /**
     * Rounds to the same number of places format would show, so a daily average is derived from
     * the total the user sees; for 8.456 the scale is 2, giving 8.46.
     */
    private fun roundToScale(value: Double): Double {
        // BigDecimal.valueOf(Double) uses the decimal string form of the double, so ties round up
        // as written.
        val bigDecimal = BigDecimal.valueOf(value)
        return when {
            value >= 100 -> bigDecimal.setScale(0, RoundingMode.HALF_UP).toDouble()
            value >= 10 -> bigDecimal.setScale(1, RoundingMode.HALF_UP).toDouble()
            else -> bigDecimal.setScale(2, RoundingMode.HALF_UP).toDouble()
        }
    }

    private fun findViews() {
        val runtimeGroup = runtimeView as ViewGroup
        mTodayRuntimeTv = runtimeGroup.findViewById(R.id.today_total_runtime)
        mPast7TotalRuntimeTv = runtimeGroup.findViewById(R.id.past_7_total_runtime_tv)
        mMonthTotalRuntimeTv = runtimeGroup.findViewById(R.id.past_30_total_runtime_tv)
        mPast7DailyRuntimeTv = runtimeGroup.findViewById(R.id.past_7_daily_tv)
        mMonthDailyRuntimeTv = runtimeGroup.findViewById(R.id.past_30_daily_tv)

        val energyGroup = energyView as ViewGroup
        mTodayEnergyTv = energyGroup.findViewById(R.id.today_total_energy)
        mPast7TotalEnergyTv = energyGroup.findViewById(R.id.past_7_total_energy_tv)
        mMonthTotalEnergyTv = energyGroup.findViewById(R.id.past_30_total_energy_tv)
        mCurrentEnergyTv = energyGroup.findViewById(R.id.current_energy)
        mPast7DailyEnergyTv = energyGroup.findViewById(R.id.past_7_daily_energy_tv)
        mMonthDailyEnergyTv = energyGroup.findViewById(R.id.past_30_daily_energy_tv)
    }

    private fun setupViewPager() {
        val viewPagerAdapter: PagerAdapter = object : PagerAdapter() {
            override fun getCount(): Int {
                // Two fixed pages: position 0 is runtime and position 1 is energy.
                return 2
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                // Pages are matched by identity because instantiateItem returns the page view
                // itself as its key.
                return view == `object`
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // The same two view instances are reused each time a page is created.
                val view = if (position == 0) runtimeView else energyView
                container.addView(view)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                // Detaching the page here is what lets instantiateItem add the same view again
                // later.
                container.removeView(`object` as View)
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return if (position == 0) context.getString(R.string.plug_runtime) else context.getString(R.string.usage)
            }
        }
        viewPager.adapter = viewPagerAdapter
        // Tab labels are taken from getPageTitle.
        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * Null data leaves every field unchanged except current power. That field is always set from
     * currentEnergyPower on the last line, so this value replaces any value set from energyUsage.
     */
    fun updateUsage(data: ThingUsage?, currentEnergyPower: Int){
        data?.let {
            // Each nested group is skipped on its own when null and keeps its previous text.
            it.timeUsage?.let {
                mTodayRuntimeTv.text = format((it.today / 60.0))
                mPast7TotalRuntimeTv.text = format((it.past7 / 60.0))
                // Averages divide the rounded total, e.g. past7 of 500 gives 8.333..., which
                // rounds to 8.33, and 8.33 / 7 formats as 1.19.
                mPast7DailyRuntimeTv.text = format(roundToScale((it.past7 / 60.0)) / 7)
                mMonthTotalRuntimeTv.text = format((it.past30 / 60.0))
                mMonthDailyRuntimeTv.text = format(roundToScale((it.past30 / 60.0)) / 30)
            }
            it.energyUsage?.let {
                mCurrentEnergyTv.text = format((it.currentPower.toDouble() / 1000))
            }
            it.powerUsage?.let {
                // Energy values are scaled by 1/1000 before the same rounding and averaging as
                // runtime.
                mTodayEnergyTv.text = format(it.today / 1000.0)
                mPast7TotalEnergyTv.text = format(it.past7 / 1000.0)
                mPast7DailyEnergyTv.text = format(roundToScale(it.past7 / 1000.0) / 7)
                mMonthTotalEnergyTv.text = format(it.past30 / 1000.0)
                mMonthDailyEnergyTv.text = format(roundToScale(it.past30 / 1000.0) / 30)
            }
        }
        mCurrentEnergyTv.text = format((currentEnergyPower.toDouble() / 1000))
    }

    /**
     * Null data leaves all fields unchanged; the past-7-day runtime comes from the separate
     * past7dRuntime parameter, not from the result.
     */
    fun updateFromResult(data: EnergyUsageResult?, past7dRuntime: Int){
        data?.let {
            mTodayRuntimeTv.text = format(it.todayRuntime / 60.0)
            mPast7TotalRuntimeTv.text = format(past7dRuntime / 60.0)
            mPast7DailyRuntimeTv.text = format(roundToScale(past7dRuntime / 60.0) / 7)
            mMonthTotalRuntimeTv.text = format(it.monthRuntime / 60.0)
            mMonthDailyRuntimeTv.text = format(roundToScale(it.monthRuntime / 60.0) / 30)
            mCurrentEnergyTv.text = format(it.currentPower / 1000.0)
            mTodayEnergyTv.text = format(it.todayEnergy / 1000.0)
            mPast7TotalEnergyTv.text = format(sum(it.past30d) / 1000.0)
            mPast7DailyEnergyTv.text = format(roundToScale(sum(it.past30d) / 1000.0) / 7)
            mMonthTotalEnergyTv.text = format(it.monthEnergy / 1000.0)
            // Like the other monthly averages, this divides by a fixed 30, e.g. monthEnergy of
            // 4500 gives 4.5, then 0.15.
            mMonthDailyEnergyTv.text = format(roundToScale(it.monthEnergy / 1000.0) / 30)
        }
    }


}
