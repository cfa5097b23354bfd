/*
 * Shows a hub's event log as a paged list. The hub's MD5 id selects an HubEventLogViewModel
 * through the factory, and its name and room come from extras set by start. The log LiveData
 * passes through HubLoadHelper.addTimeSeparators into HubEventLogAdapter. The device LiveData sets
 * the adapter's time zone, and scrolling to the bottom asks the view model for the next page.
 */
package com.jaltatia.iot.view.iothub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.Utils.iot.HubLoadHelper;
import com.jaltatia.iot.adapter.iothub.HubEventLogAdapter;
import com.jaltatia.iot.viewmodel.iothub.HubEventLogViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Event log of a hub: HubEventLogViewModel's day-grouped log rows shown through HubEventLogAdapter.
 */
public class HubEventLogActivity extends BaseActivity {
    /**
     * Display-only extras: the device name becomes the toolbar title and the room name becomes the
     * subtitle.
     */
    private static final String EXTRA_DEVICE_NAME = "device_name";
    private static final String EXTRA_ROOM_NAME = "room_name";

    private HubEventLogViewModel viewModel;
    private HubEventLogAdapter adapter;

    /**
     * A null or empty deviceName makes initViews fall back to the generic event log title.
     */
    public static void start(Context context, String deviceIdMd5, String deviceName, String roomName) {
        Intent intent = new Intent(context, HubEventLogActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID_MD5, deviceIdMd5);
        intent.putExtra(EXTRA_DEVICE_NAME, deviceName);
        intent.putExtra(EXTRA_ROOM_NAME, roomName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hub_event_log);
        String deviceIdMd5 = getIntent().getStringExtra(EXTRA_DEVICE_ID_MD5);
        // A missing id extra is passed to the factory as an empty string, never as null.
        viewModel = new ViewModelProvider(this, new TPBaseDeviceViewModelFactory(this,
                deviceIdMd5 == null ? "" : deviceIdMd5)).get(HubEventLogViewModel.class);
        // The views are built before the observers are attached, because both observers write to
        // the adapter that initViews creates.
        initViews();
        observeViewModel();
        // Both loads start only after the observers are registered.
        viewModel.ensureSmartsLoaded();
        viewModel.loadLatestLogs();
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        String deviceName = getIntent().getStringExtra(EXTRA_DEVICE_NAME);
        setToolbarTitle(TextUtils.isEmpty(deviceName) ? getString(R.string.sensor_event_log) : deviceName);
        toolbar.setSubtitle(getIntent().getStringExtra(EXTRA_ROOM_NAME));

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HubEventLogAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The next page is asked for once the list can scroll no further down.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // canScrollVertically(1) checks downward scrolling. Every time scrolling settles
                // at the end, loadNextPage is called again, and this activity does not track a
                // request that is still in flight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1)) {
                    viewModel.loadNextPage();
                }
            }
        });
    }

    private void observeViewModel() {
        // Day headers are formatted in the device region's time zone, the one the view model
        // groups the logs by.
        viewModel.getAlIoTDeviceLiveData().observe(this, device -> {
            // If the device is null or its region maps to no time zone, the adapter keeps the time
            // zone it already had.
            TimeZone timeZone = device == null ? null : TimeZoneUtils.getTimeZoneForRegion(device.getDeviceRegion());
            if (timeZone != null) {
                adapter.setTimeZoneId(timeZone.getID());
            }
        });
        // Days without events get a placeholder row under their header.
        viewModel.getLogs().observe(this, logs -> adapter.setData(HubLoadHelper.addTimeSeparators(logs)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in initViews, closes this screen.
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
