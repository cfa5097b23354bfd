/*
 * Hosts one Z-device detail fragment, chosen by the device's category. launch puts the device id
 * in an intent extra, and onCreate reads it back. On a first creation only, onCreate looks the
 * device up and adds the matching fragment to the content container. An unknown device or an
 * unsupported category leaves the container empty.
 */
package com.jaltatia.hellotp.features.device.detail.zdevice;

import app.core.AppController;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.device.detail.zdevice.lock.LockDetailFragment;
import com.jaltatia.hellotp.features.device.detail.zdevice.sensor.SensorDetailFragment;
import com.midetec.iot.devices.DeviceContext;

import resources.LayoutIds;
import app.resources4.ViewIds;

public class ZDeviceDetailActivity extends TPActivity {


    /**
     * Prefixed with the class name; launch writes it and readDeviceIdFromIntent reads it.
     */
    private static final String EXTRA_DEVICE_ID_KEY = ZDeviceDetailActivity.class.getSimpleName() + "EXTRA_KEY_DEVICE_ID";

    /**
     * Null when the extra is absent, because getStringExtra returns null; it is empty only when
     * there is no intent.
     */
    String deviceId;

    /**
     * An unknown device leaves the screen empty.
     */
    private void showDeviceFragment() {
        final DeviceContext deviceContext = AppController.getInstance().getAppManager().findDeviceContext(deviceId);
        if (deviceContext == null) {
            return;
        }
        AbstractZDeviceDetailFragment fragment = createFragmentFor(deviceContext);

        if (fragment != null) {
            showFragment(fragment, AbstractZDeviceDetailFragment.TAG);
        }
    }

    /**
     * A null context does nothing; a null or empty id still starts the activity, which then shows
     * no fragment.
     */
    public static void launch(Context context, String deviceId){
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ZDeviceDetailActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID_KEY, deviceId);

        context.startActivity(intent);
    }

    /**
     * A fragment that is already added is only shown again; otherwise it is added to the
     * ViewIds.content container under the tag.
     */
    private void showFragment(final Fragment fragment, final String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().show(fragment)
                    .commit();
        } else {
            fragmentManager.beginTransaction().add(ViewIds.content, fragment, tag).commit();
        }
    }

    private void init(){
        deviceId = readDeviceIdFromIntent();
    }

    private String readDeviceIdFromIntent(){
        return getIntent() != null ? getIntent().getStringExtra(EXTRA_DEVICE_ID_KEY): "";
    }


    /**
     * DEVICE_MOTION_SENSOR, DEVICE_ALARM, DEVICE_SENSOR and DEVICE_CONTACT_SENSOR all map to
     * SensorDetailFragment, DEVICE_LOCK maps to LockDetailFragment, and any other category gives
     * null.
     */
    private AbstractZDeviceDetailFragment createFragmentFor(DeviceContext deviceContext){
        switch (deviceContext.getDeviceCategory()){
            case DEVICE_MOTION_SENSOR:
                return SensorDetailFragment.newInstance(deviceContext.getDeviceId());
            case DEVICE_ALARM:
            case DEVICE_SENSOR:
            case DEVICE_CONTACT_SENSOR:
                return SensorDetailFragment.newInstance(deviceContext.getDeviceId());
            case DEVICE_LOCK:
                return LockDetailFragment.newInstance(deviceContext.getDeviceId());
            default:
                return null;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_base_layout);
        init();

        // On recreation the fragment manager restores the earlier fragment, so adding again only
        // when there is no saved state avoids a second copy.
        if(savedInstanceState == null && !TextUtils.isEmpty(deviceId)){
            showDeviceFragment();
        }
    }

}
