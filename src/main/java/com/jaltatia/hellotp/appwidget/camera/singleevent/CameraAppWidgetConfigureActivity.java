/*
 * Configuration screen for the single-camera-event widget, driven by the shared configure base
 * class. Its device picker offers only camera devices, the chosen device id is saved under the
 * widget id in CameraWidgetStore, and the widget provider then redraws that widget. createIntent
 * builds the launch intent the widget service uses for its "select a camera" button.
 */
package com.jaltatia.hellotp.appwidget.camera.singleevent;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.appwidget.camera.CameraWidgetData;
import com.jaltatia.hellotp.appwidget.common.configure.AbstractAppWidgetConfigureActivity;
import com.jaltatia.hellotp.appwidget.common.configure.AppWidgetDevicePickerFragment;

import camera.CameraWidgetSource;
import camera.CameraWidgetStore;
import device.model.DeviceItem;

import java.util.ArrayList;
import java.util.List;

public class CameraAppWidgetConfigureActivity extends AbstractAppWidgetConfigureActivity<DeviceItem> {
    private CameraWidgetStore eventRepository;

    /**
     * setData with the intent's own URI embeds the widget id in the data, so intents for different
     * widgets do not compare equal and their PendingIntents stay separate. NEW_TASK is needed
     * because the intent is started from a widget or service context.
     */
    public static Intent createIntent(Context context, int appWidgetId) {
        Intent intent = new Intent(context, CameraAppWidgetConfigureActivity.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The store is created after the base onCreate, which must run first for the activity to
        // be set up.
        super.onCreate(savedInstanceState);

        // The store shares its per-process map with the one the widget provider reads.
        eventRepository = new CameraWidgetStore(new CameraWidgetSource(this));
    }

    @Override
    public void saveWidgetConfig(Context context, int appWidgetId, String deviceId) {
        // The saved record pairs the widget id with the device id the service later reads back.
        CameraWidgetData cameraAppWidgetConfig = new CameraWidgetData(appWidgetId, deviceId);
        eventRepository.save(appWidgetId, cameraAppWidgetConfig);
    }

    @Override
    public void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // The AppWidgetManager argument is unused; the provider looks up whatever it needs itself.
        SingleCameraEventAppWidgetProvider.updateWidget(context, appWidgetId);
    }

    @Override
    public Fragment createDevicePickerFragment() {
        // Limits the picker to the single device type "IOT.IPCAMERA".
        List<String> deviceTypes = new ArrayList<>();
        deviceTypes.add("IOT.IPCAMERA");
        return AppWidgetDevicePickerFragment.newInstance(deviceTypes);
    }

    @Override
    public String getDevicePickerFragmentTag() {
        return AppWidgetDevicePickerFragment.TAG;
    }
}
