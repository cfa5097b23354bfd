/*
 * Landscape screen that pages between the two power ranges with tabs, starting on the page passed
 * in the intent. Each page change is written to SharedMonitorState.
 * PowerMonitoringKasaStyleFragment reads that value on resume, so the portrait tabs can match the
 * page last chosen here.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.monitoring

import android.content.Context
import android.content.Intent

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.jaltatia.iot.databinding.ActivityPowerDataLandKasaStyleBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.view.iotplug.energymonitor.land.PowerDataLandFragmentAdapter
import com.jaltatia.kasa_android.R

internal class PowerDataLandKasaStyleActivity : IoTMVVMBaseActivity<ActivityPowerDataLandKasaStyleBinding>() {

    private var position = 0

    override fun getLayoutId(): Int = R.layout.activity_power_data_land_kasa_style

    override fun initData() {
        super.initData()
        // Defaults to the first page when the extra is absent.
        position = intent?.getIntExtra("position", 0) ?: 0
    }

    override fun initView() {
        mBinding.viewPager.adapter =
                PowerDataLandFragmentAdapter(
                        this,
                        mDeviceIdMD5
                )
        // Page 0 is labelled as the past 24 hours, and every other page as the past 7 days.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, true, true) { tab, position ->
            tab.setText(if (position == 0) R.string.past_hours24 else R.string.past_days7)
        }.attach()
        mBinding.ivClose.setOnClickListener {
            finish()
        }
        // Passing false jumps straight to the page without a scroll animation.
        mBinding.viewPager.post {
            // 当viewPager初始化完成后，再设置当前pager位置
            mBinding.viewPager.setCurrentItem(position, false)
        }
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Records the page so the portrait fragment can select it on resume.
                SharedMonitorState.getInstance().setSecondValue(position)
            }
        })

    }

    companion object {
        /**
         * The page index passed here becomes the page the activity opens on.
         */
        fun start(context: Context, deviceIDMD5: String, position: Int) {
            val intent = Intent(context, PowerDataLandKasaStyleActivity::class.java).apply {
                putExtra("device_id_md5", deviceIDMD5)
                putExtra("position", position)
            }
            context.startActivity(intent)
        }
    }
}
