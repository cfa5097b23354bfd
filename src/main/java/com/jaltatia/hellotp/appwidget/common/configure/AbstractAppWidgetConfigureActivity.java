/*
 * Lets the user pick a device for a new app widget, then saves the choice, refreshes the widget
 * and returns it to the host. onCreate reports a cancelled result up front, attaches the picker
 * fragment through ConfigurePresenter, and closes at once if the launch intent carries no valid
 * widget id. A device selection from the picker arrives in onDeviceSelected, which hands its id to
 * completeConfiguration.
 */
package com.jaltatia.hellotp.appwidget.common.configure;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.ui.container.ConfigurePresenter;
import com.jaltatia.hellotp.ui.picker.list.AbstractPickerFragment;
import com.jaltatia.kasa_android.R;

import java.util.List;

import app.iot.device.DeviceListListener;
import app.iot.device.IoTDevice;

public abstract class AbstractAppWidgetConfigureActivity<VM extends IoTDevice> extends TPActivity implements AppWidgetConfigurer, DeviceListListener {

    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    ConfigurePresenter presenter;

    /**
     * Saves the config before updating the widget, so the update can read the device id just
     * stored. Finishing with RESULT_OK and the widget id tells the host to keep the widget.
     */
    private void completeConfiguration(String id) {
        saveWidgetConfig(this, appWidgetId, id);

        updateWidget(this, AppWidgetManager.getInstance(this), appWidgetId);

        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, resultValue);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set first so that any exit before a device is chosen, including the early finish below,
        // reports a cancelled configuration to the host.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.activity_base_layout);

        Fragment fragment = createDevicePickerFragment();
        // Only an AbstractPickerFragment is wired to this activity; any other fragment type gets
        // no listener here, so its selections do not reach onDeviceSelected.
        if (fragment instanceof AbstractPickerFragment) {
            ((AbstractPickerFragment) fragment).setListener(this);
        }

        String tag = getDevicePickerFragmentTag();
        presenter = new ConfigurePresenter(this, tag);
        presenter.start();
        presenter.attachFragment(fragment, tag);

        // With no extras, or no widget id in them, appWidgetId stays INVALID_APPWIDGET_ID and the
        // check below closes the activity.
        readAppWidgetId();

        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }
    }

    private void readAppWidgetId() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
    }

    @Override
    public void onDeviceSelected(IoTDevice item) {
        completeConfiguration(item.getId());
    }

    @Override
    public void onDevicesLoaded(List items) {}
}
