/*
 * Hosts the client list screen for one device. start puts the device id into the intent, and
 * onCreate sets the base layout and calls init, which looks the id up as a DeviceContext and adds
 * a ClientListFragment for it. The fragment is added only when the device is found and no copy is
 * already present.
 */
package com.jaltatia.hellotp.features.clientlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.DeviceContext;

import resources.LayoutIds;
import app.resources4.ViewIds;

public class ClientListActivity extends TPActivity {

    private static final String TAG = ClientListActivity.class.getSimpleName();

    private static final String EXTRA_KEY_DEVICE_ID = "ClientListActivity.EXTRA_KEY_DEVICE_ID";

    private static final String TAG_CLIENT_LIST_FRAGMENT = "ClientListActivity.TAG_CLIENT_LIST_FRAGMENT";

    private DeviceContext deviceContext;

    private void init() {
        loadDevice();

        if (deviceContext == null) {
            return;
        }
        // When the activity is recreated, the fragment manager restores the fragment under this
        // tag, so adding another would put two copies in the container.
        if (getSupportFragmentManager().findFragmentByTag(TAG_CLIENT_LIST_FRAGMENT) != null) {
            return;
        }
        ClientListFragment mFragment = ClientListFragment.newInstance(deviceContext);
        getSupportFragmentManager().beginTransaction().add(ViewIds.content, mFragment, TAG_CLIENT_LIST_FRAGMENT).commit();

    }

    private void loadDevice() {
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_KEY_DEVICE_ID)) {
            return;
        }

        String deviceId = getIntent().getStringExtra(EXTRA_KEY_DEVICE_ID);
        deviceContext = deviceManager.getDeviceManager().getDeviceContext(deviceId);
    }

    public static void start(Context context, DeviceContext deviceContext) {
        Intent intent = new Intent(context, ClientListActivity.class);
        intent.putExtra(EXTRA_KEY_DEVICE_ID, deviceContext.getDeviceId());

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLog.info(TAG, "on Create");
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_base_layout);
        // Must follow setContentView, because init adds the fragment into the content view that
        // this layout provides.
        init();
    }
}
