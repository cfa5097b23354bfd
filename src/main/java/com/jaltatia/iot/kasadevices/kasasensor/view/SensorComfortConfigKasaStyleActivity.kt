/*
 * start puts the device id and the temperature unit into the intent. onCreate builds the layout in
 * code: a tab strip above a pager that takes the remaining height. The pager's adapter gets the id
 * and the unit, and a TabLayoutMediator labels the tabs and keeps them in step with the pager.
 */
package com.jaltatia.iot.kasadevices.kasasensor.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jaltatia.iot.devices.ths.view.adapter.ComfortConfigFragmentAdapter
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity

/**
 * Comfort zone settings of a temperature and humidity sensor, one tab for the temperature range and
 * one for the humidity range.
 */
class SensorComfortConfigKasaStyleActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // orEmpty turns a missing extra into an empty string, both here and for the unit.
        val deviceIdMD5 = intent.getStringExtra(EXTRA_DEVICE_ID_MD5).orEmpty()
        val tempUnit = intent.getStringExtra(EXTRA_TEMP_UNIT).orEmpty()
        val tabLayout = TabLayout(this)
        val viewPager = ViewPager2(this).apply {
            // A pager created in code has no id; giving it one lets its state be saved and
            // restored with the view hierarchy.
            id = View.generateViewId()
            adapter = ComfortConfigFragmentAdapter(this@SensorComfortConfigKasaStyleActivity, deviceIdMD5, tempUnit)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabLayout)
            // A height of 0 with weight 1 makes the pager fill whatever height the tab strip
            // leaves.
            addView(viewPager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        setToolbarTitle(R.string.comfort_zone)
        // Position 0 is labelled temperature and every other position humidity. attach must come
        // after the pager has its adapter, because TabLayoutMediator throws otherwise.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.temperature else R.string.humidity)
        }.attach()
    }

    companion object {
        /**
         * The key is private, so only start can fill this extra.
         */
        private const val EXTRA_TEMP_UNIT = "temp_unit"

        @JvmStatic
        fun start(context: Context, deviceIdMD5: String, tempUnit: String) {
            val intent = Intent(context, SensorComfortConfigKasaStyleActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_ID_MD5, deviceIdMD5)
            intent.putExtra(EXTRA_TEMP_UNIT, tempUnit)
            context.startActivity(intent)
        }
    }
}
