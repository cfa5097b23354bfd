/*
 * Lists a sensor's trigger events and loads more as the user reaches the end of the list. The
 * device id MD5 from the intent picks the view model, whose events LiveData feeds the adapter.
 * isNoCloud decides, for the first load and for each later page, whether the logs come from the
 * device or from the cloud. The two start overloads fill different extras, so the title, the room
 * subtitle and the smart link flag depend on which one opened the screen.
 */
package com.jaltatia.iot.devices.sensor.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.iot.adapter.iotsensor.SensorTriggerLogAdapter
import com.jaltatia.iot.devices.sensor.viewmodel.SensorEventsLogViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity

/**
 * Full event log of a sensor: SensorEventsLogViewModel's day-grouped rows shown through
 * SensorTriggerLogAdapter, from the cloud, or from the device for a sensor without cloud.
 */
class SensorEventsLogActivity : BaseActivity() {

    /**
     * A missing extra becomes an empty string, so the factory and the adapter never get null.
     */
    private val deviceIdMd5 by lazy { intent.getStringExtra(EXTRA_DEVICE_ID_MD5).orEmpty() }

    private val viewModel by lazy {
        ViewModelProvider(this, IoTViewModelFactory(this, deviceIdMd5))[SensorEventsLogViewModel::class.java]
    }

    /**
     * Set in initViews, which onCreate calls before it starts observing, so the observer always
     * finds it assigned.
     */
    private lateinit var adapter: SensorTriggerLogAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sensor_events_log)
        initViews()
        // Each emission replaces the adapter's whole data set.
        viewModel.getEventsLiveData().observe(this) { adapter.setData(it) }
        if (viewModel.isNoCloud()) viewModel.refreshLocalLogs() else viewModel.refreshThingLogs()
    }

    private fun initViews() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val deviceName = intent.getStringExtra(EXTRA_DEVICE_NAME)
        // A null or empty name, as with the first start overload, shows the generic event log
        // title.
        setToolbarTitle(if (deviceName.isNullOrEmpty()) getString(R.string.sensor_event_log) else deviceName)
        // This is null when no room was passed, which leaves the toolbar without a subtitle.
        toolbar.subtitle = intent.getStringExtra(EXTRA_ROOM_NAME)

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The full log has no "view all" footer of its own.
        adapter = SensorTriggerLogAdapter(this, emptyList(), canShowFooter = false).apply {
            // Only the first start overload sets this flag; otherwise it is false.
            showSmartLinks = intent.getBooleanExtra(EXTRA_SHOW_SMART_LINKS, false)
            deviceId = deviceIdMd5
        }
        recyclerView.adapter = adapter
        // The next page is asked for once the list can scroll no further down.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                // canScrollVertically(1) is false once the last row is fully shown, so the check
                // passes when a scroll comes to rest at the bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1)) {
                    if (viewModel.isNoCloud()) viewModel.collectLocalLogs() else viewModel.collectThingLogs()
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_DEVICE_NAME = "device_name"
        private const val EXTRA_ROOM_NAME = "room_name"
        private const val EXTRA_SHOW_SMART_LINKS = "show_smart_links"

        fun start(context: Context, deviceIdMd5: String, showSmartLinks: Boolean) {
            // No name or room is passed, so the title falls back to the generic one.
            context.startActivity(
                Intent(context, SensorEventsLogActivity::class.java)
                    .putExtra(EXTRA_DEVICE_ID_MD5, deviceIdMd5)
                    .putExtra(EXTRA_SHOW_SMART_LINKS, showSmartLinks)
            )
        }

        fun start(context: Context, deviceIdMd5: String, deviceName: String?, roomName: String) {
            // No smart link flag is passed, so showSmartLinks stays false.
            context.startActivity(
                Intent(context, SensorEventsLogActivity::class.java)
                    .putExtra(EXTRA_DEVICE_ID_MD5, deviceIdMd5)
                    .putExtra(EXTRA_DEVICE_NAME, deviceName)
                    .putExtra(EXTRA_ROOM_NAME, roomName)
            )
        }
    }
}
