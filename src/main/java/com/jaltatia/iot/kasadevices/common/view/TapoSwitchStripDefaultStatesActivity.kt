/*
 * Hosts a two-tab pager of device default-state fragments and makes each tab's fragment save its
 * states when the activity is left or the user switches tabs. initView wires the adapter, tab
 * titles and page callback. The save helpers find each fragment by the tag built from "f" and that
 * page's adapter item id.
 */
package com.jaltatia.iot.kasadevices.common.view

import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jaltatia.iot.databinding.ActivitySwitchStripDefaultStatesKasaStyleBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devicefeature.defaultstates.IoTDefaultStatesViewModel
import com.jaltatia.iot.kasadevices.common.adapter.DefaultStateFragmentAdapter
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.setTextDescription

class TapoSwitchStripDefaultStatesActivity : IoTMVVMBaseActivity<ActivitySwitchStripDefaultStatesKasaStyleBinding>() {

    /**
     * Lazy, so the factory reads mDeviceIdMD5 on first access rather than when the activity is
     * constructed.
     */
    private val viewModel: IoTDefaultStatesViewModel by lazy {
        ViewModelProvider(
            this,
            IoTViewModelFactory(this, mDeviceIdMD5)
        ).get(IoTDefaultStatesViewModel::class.java)
    }

    override fun isBackPressedCallbackEnable(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_switch_strip_default_states_kasa_style

    /**
     * Saves both tabs before finishing, without calling super.
     */
    override fun onBackPressed() {
        refreshFanFragment()
        refreshDimmerFragment()
        finish()
    }

    override fun initView() {
        setToolbarTitle(R.string.bulb_settings_default_state)
        mBinding.apply {
            // set viewpager2 adapter
            viewPager.adapter = DefaultStateFragmentAdapter(this@TapoSwitchStripDefaultStatesActivity, mDeviceIdMD5)
            // setup tab layout
            TabLayoutMediator(tabLayout, viewPager, true, true) { tab, position ->
                setTabTitle(tab, position)
            }.attach()

            // Selecting position 0 saves the fan fragment at position 1, and any other position
            // saves the dimmer fragment at position 0, so the tab just left keeps its edits.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        refreshFanFragment()
                    } else {
                        refreshDimmerFragment()
                    }
                    super.onPageSelected(position)
                }
            })
        }
        // add content description to tab layout items
        for (i in 0 until mBinding.tabLayout.tabCount) {
            // Runs after attach(), so the mediator has already created the tabs; a tab with no
            // text gets an empty description.
            val tab = mBinding.tabLayout.getTabAt(i)
            tab?.view?.setTextDescription(tab.text?.toString() ?: "")
        }
    }

    /**
     * The toolbar home button behaves like back: it saves both tabs, finishes and consumes the
     * event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            refreshFanFragment()
            refreshDimmerFragment()
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Position 0 is the dimmer tab and any other position is the fan tab, matching the positions
     * the save helpers look up.
     */
    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.setText(
            when (position) {
                0 -> R.string.dimmer_switch
                else -> R.string.ceiling_fan
            }
        )
    }

    private fun refreshDimmerFragment() {
        // update tab fragments
        val f = supportFragmentManager.findFragmentByTag("f" + mBinding.viewPager.adapter?.getItemId(0))
        // If the page has not been created yet, the lookup returns null, the type check fails and
        // nothing is saved.
        if (f is TapoSwitchStripDefaultStatesFragment) {
            f.saveDefaultStates()
        }
    }

    private fun refreshFanFragment() {
        // update tab fragments
        val f = supportFragmentManager.findFragmentByTag("f" + mBinding.viewPager.adapter?.getItemId(1))
        if (f is FanDefaultStatesFragment) {
            f.saveDefaultStates()
        }
    }
}
