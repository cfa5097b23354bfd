/*
 * Shows a device's energy charts in three tabbed pages (day, month, year) and opens on the page
 * index passed through start(). start() puts the device id and that index into intent extras.
 * initData reads the index back. initView builds a pager that can't be swiped and links it to the
 * tab strip. It logs one analytics event per selected tab, then jumps to the stored page in a
 * posted task.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.land

import analytics.EnergyAnalytics
import android.content.Context
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.jaltatia.iot.databinding.ActivityEnergyDataLandBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.kasa_android.R

class EnergyDataLandActivity : IoTMVVMBaseActivity<ActivityEnergyDataLandBinding>() {

    /**
     * Page to open first; stays 0 (day) when there is no intent.
     */
    private var position = 0

    override fun getLayoutId() = R.layout.activity_energy_data_land

    override fun initData() {
        super.initData()
        intent?.let {
            this.position = it.getIntExtra(KEY_POSITION, 0)
        }
    }

    override fun initView() {
        mBinding.apply {
            // With swiping off, pages change only through the tabs or code.
            this.viewPager.isUserInputEnabled = false
            this.viewPager.adapter = EnergyDataLandFragmentAdapter(this@EnergyDataLandActivity, mDeviceIdMD5)
            this.viewPager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // Indices 0 to 2 match the three pages of EnergyDataLandFragmentAdapter;
                        // any other index logs nothing.
                        when (position) {
                            0 -> EnergyAnalytics.trackDayTab(mDeviceIdMD5)
                            1 -> EnergyAnalytics.trackMonthTab(mDeviceIdMD5)
                            2 -> EnergyAnalytics.trackYearTab(mDeviceIdMD5)
                        }
                    }
                },
            )
            // Both flags are true, so tabs refresh on adapter changes and tab taps scroll
            // smoothly; any index above 1 gets the year label.
            TabLayoutMediator(this.tabLayout, this.viewPager, true, true) { tab, position ->
                tab.setText(
                    when (position) {
                        0 -> R.string.common_day
                        1 -> R.string.pem_month_tab
                        else -> R.string.pem_year_tab
                    },
                )
            }.attach()

            this.imageView.setOnClickListener {
                finish()
            }

            // Posted so the jump runs after the adapter and mediator are attached; false skips the
            // animation, and ViewPager2 clamps an out-of-range index.
            this.viewPager.post {
                this.viewPager.setCurrentItem(position, false)
            }
        }
    }

    companion object {

        const val KEY_DEVICE_ID_MD5 = "device_id_md5"

        const val KEY_POSITION = "position"

        /**
         * position picks the starting tab: 0 day, 1 month, 2 year.
         */
        fun start(context: Context, deviceIDMD5: String, position: Int) {
            context.apply {
                this.startActivity(
                    Intent(this, EnergyDataLandActivity::class.java).apply {
                        this.putExtra(KEY_DEVICE_ID_MD5, deviceIDMD5)
                        this.putExtra(KEY_POSITION, position)
                    },
                )
            }
        }
    }
}
