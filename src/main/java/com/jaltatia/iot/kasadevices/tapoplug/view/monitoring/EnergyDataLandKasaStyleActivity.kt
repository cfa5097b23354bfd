/*
 * Hosts the day, month and year energy pages in a ViewPager2 that cannot be swiped and is linked
 * to a tab layout, so pages change only through tabs or code. start passes the device id and the
 * initial tab, and initData reads that tab back into initialPosition. Each page selection fires
 * two separate callbacks. One sends an analytics event for that tab. The other records the
 * position in SharedMonitorState.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.monitoring

import analytics.EnergyAnalytics
import android.content.Context
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.jaltatia.iot.databinding.ActivityEnergyDataLandKasaStyleBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.view.iotplug.energymonitor.land.EnergyDataLandFragmentAdapter
import com.jaltatia.kasa_android.R

class EnergyDataLandKasaStyleActivity : IoTMVVMBaseActivity<ActivityEnergyDataLandKasaStyleBinding>() {

    private var initialPosition = 0

    override fun getLayoutId(): Int = R.layout.activity_energy_data_land_kasa_style

    override fun initData() {
        super.initData()
        // A missing intent or extra falls back to the first tab, 0.
        initialPosition = intent?.getIntExtra("position", 0) ?: 0
    }

    override fun initView() {
        mBinding.viewPager.apply {
            // Swiping is disabled, so pages change only through tab taps or setCurrentItem.
            this.isUserInputEnabled = false
            this.adapter = EnergyDataLandFragmentAdapter(this@EnergyDataLandKasaStyleActivity, mDeviceIdMD5)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Positions past 2 send no analytics event.
                    when (position) {
                        0 -> EnergyAnalytics.trackDayTab(mDeviceIdMD5)
                        1 -> EnergyAnalytics.trackMonthTab(mDeviceIdMD5)
                        2 -> EnergyAnalytics.trackYearTab(mDeviceIdMD5)
                        else -> Unit
                    }
                }
            })
        }

        // The two true flags turn on auto-refresh when the adapter changes and smooth scrolling on
        // tab taps. Positions 2 and above get the year label.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, true, true) { tab, position ->
            tab.setText(
                when (position) {
                    0 -> R.string.common_day
                    1 -> R.string.pem_month_tab
                    else -> R.string.pem_year_tab
                }
            )
        }.attach()

        mBinding.apply {
            ivClose.setOnClickListener { finish() }
            viewPager.post {
                // The jump is posted so it runs after layout and without animation. It triggers
                // both page-change callbacks for the initial tab.
                viewPager.setCurrentItem(initialPosition, false)
            }
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Each selected position is written to the shared SharedMonitorState instance.
                    SharedMonitorState.getInstance().setFirstValue(position)
                }
            })
        }
    }

    companion object {
        /**
         * The "position" extra set here is the one initData reads back as initialPosition.
         */
        fun start(context: Context, deviceIDMD5: String, position: Int) {
            val intent = Intent(context, EnergyDataLandKasaStyleActivity::class.java)
            intent.putExtra("device_id_md5", deviceIDMD5)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }
}
