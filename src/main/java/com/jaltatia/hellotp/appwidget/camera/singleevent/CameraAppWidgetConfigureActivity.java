package com.jaltatia.hellotp.appwidget.camera.singleevent;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.appwidget.camera.CameraAppWidgetConfig;
import com.jaltatia.hellotp.appwidget.camera.singleevent.repository.CameraAppWidgetConfigRepository;
import com.jaltatia.hellotp.appwidget.common.configure.AbstractAppWidgetConfigureActivity;
import com.jaltatia.hellotp.appwidget.common.configure.AppWidgetDevicePickerFragment;
import com.jaltatia.hellotp.features.device.model.DeviceEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Configure screen for the single camera event widget; it saves which camera a widget shows and
 * redraws that widget.
 */
public class CameraAppWidgetConfigureActivity extends AbstractAppWidgetConfigureActivity<DeviceEntry> {
    private CameraAppWidgetConfigRepository eventRepository;

    /**
     * The intent is set as its own data URI, which makes intents that differ only by widget id
     * compare as different, so a PendingIntent for one widget does not replace another's.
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
        super.onCreate(savedInstanceState);

        // Resolved after super.onCreate, so tpApplication must be set by the base class by then.
        eventRepository = tpApplication.getDependencyContainer().resolve(CameraAppWidgetConfigRepository.class);
    }

    @Override
    public void saveWidgetConfig(Context context, int appWidgetId, String deviceId) {
        CameraAppWidgetConfig cameraAppWidgetConfig = new CameraAppWidgetConfig(appWidgetId, deviceId);
        eventRepository.saveConfig(appWidgetId, cameraAppWidgetConfig);
    }

    @Override
    public void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        SingleCameraEventAppWidgetProvider.updateWidget(context, appWidgetId);
    }

    @Override
    public Fragment createDevicePickerFragment() {
        List<String> deviceTypes = new ArrayList<>();
        // Limits the picker to IP cameras.
        deviceTypes.add("IOT.IPCAMERA");
        return AppWidgetDevicePickerFragment.newInstance(deviceTypes);
    }

    @Override
    public String getDevicePickerFragmentTag() {
        return AppWidgetDevicePickerFragment.TAG;
    }
}
