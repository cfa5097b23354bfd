/*
 * Shows two tabbed power views for one device, past 24 hours and past 7 days, and opens on the tab
 * index passed to start(). Unlike the energy screen, swiping stays enabled and no analytics are
 * logged. start() stores the index as an intent extra, and initData reads it back. initView wires
 * the pager and tabs, then posts the jump to the stored tab.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.land

import android.content.Context
import android.content.Intent
import com.google.android.material.tabs.TabLayoutMediator
import com.jaltatia.iot.databinding.ActivityPowerDataLandBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.kasa_android.R

class PowerDataLandActivity : IoTMVVMBaseActivity<ActivityPowerDataLandBinding>() {

    /**
     * Stays 0, the 24-hour tab, when there is no intent.
     */
    private var position = 0

    override fun getLayoutId() = R.layout.activity_power_data_land

    override fun initData() {
        super.initData()
        intent?.let {
            this.position = it.getIntExtra(KEY_POSITION, 0)
        }
    }

    override fun initView() {
        mBinding.apply {
            this.viewPager.adapter = PowerDataLandFragmentAdapter(this@PowerDataLandActivity, mDeviceIdMD5)
            TabLayoutMediator(this.tabLayout, this.viewPager, true, true) { tab, position ->
                tab.setText(
                    when (position) {
                        // Any index other than 0 gets the 7-day label.
                        0 -> R.string.past_hours24
                        else -> R.string.past_days7
                    },
                )
            }.attach()
            this.backButton.setOnClickListener { finish() }
            // Posted so it runs after the adapter and mediator are attached; false skips the
            // animation.
            this.viewPager.post {
                this.viewPager.setCurrentItem(position, false)
            }
        }
    }

    companion object {

        private const val KEY_DEVICE_ID_MD5 = "device_id_md5"

        private const val KEY_POSITION = "position"

        /**
         * The extra keys are private, so callers must launch this screen through this method.
         */
        fun start(context: Context, deviceIDMD5: String, position: Int) {
            context.apply {
                this.startActivity(
                    Intent(this, PowerDataLandActivity::class.java).apply {
                        this.putExtra(KEY_DEVICE_ID_MD5, deviceIDMD5)
                        this.putExtra(KEY_POSITION, position)
                    },
                )
            }
        }
    }
}
