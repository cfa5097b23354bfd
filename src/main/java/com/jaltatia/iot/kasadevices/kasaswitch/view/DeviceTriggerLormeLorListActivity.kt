/*
 * onCreate reads the device id, gets an activity-scoped view model, sets up the toolbar and a list
 * whose adapter receives the id and the model. Three observers are registered before
 * refreshAutomations starts the load. Automation events are filtered and given to the adapter, and
 * group events only close the loading dialog. An automation counts as this device's when the MD5
 * hex of any trigger thing's name equals the id; a null things list does not match.
 */
package com.jaltatia.iot.kasadevices.kasaswitch.view

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.Codec
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo
import com.jaltatia.iot.kasadevices.kasaswitch.adapter.ConfiguredLormeLorAdapter
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils

/**
 * Lists the automations triggered by the device whose deviceIdMD5 the intent carries.
 */
class DeviceTriggerLormeLorListActivity : BaseActivity() {

    private lateinit var actionViewModel: LormeLorViewModel
    private lateinit var adapter: ConfiguredLormeLorAdapter
    private var deviceIdMd5 = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_trigger_lorme_lor_list)
        // intent is read with a safe call, and a missing extra leaves the id empty.
        deviceIdMd5 = intent?.getStringExtra(EXTRA_DEVICE_ID_MD5) ?: ""
        // The default provider scopes the model to this activity, so it survives configuration
        // changes.
        actionViewModel = ViewModelProvider(this)[LormeLorViewModel::class.java]

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setToolbarTitle(R.string.smart_lighting_mode)
        adapter = ConfiguredLormeLorAdapter(this, deviceIdMd5, actionViewModel)
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@DeviceTriggerLormeLorListActivity)
            adapter = this@DeviceTriggerLormeLorListActivity.adapter
        }

        // itemsLive is observed so its repository source is active: each rebuild posts the
        // automations list this screen filters.
        actionViewModel.itemsLive.observe(this) { }
        // Each event replaces the adapter's contents with the filtered list; a null list becomes
        // an empty one.
        actionViewModel.automationsEvent.observe(this) { adapter.updateAutomations(filterForDevice(it)) }
        // The groups event's value is not read; it only marks the end of loading.
        actionViewModel.groupsEvent.observe(this) { DialogUtils.dismissLoadingDialog() }
        // This is called after all observers are registered, so the first posted results reach
        // them.
        actionViewModel.refreshAutomations()
    }

    // Automations with a trigger thing whose md5 is this device's, as the adapter filters them.
    private fun filterForDevice(automations: List<SmartInfo>?): List<SmartInfo> =
        (automations ?: ArrayList()).filter { smartInfo ->
            smartInfo.triggerSetting.things?.any { thing ->
                thing.thingName?.let { Codec.md5Hex(it) } == deviceIdMd5
            } == true
        }
}
