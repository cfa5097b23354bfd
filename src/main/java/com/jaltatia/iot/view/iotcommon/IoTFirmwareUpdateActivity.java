package com.jaltatia.iot.view.iotcommon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTFirmwareUpdateActivity;
import com.jaltatia.libbaseui.base.core.BaseActivity;

/**
 * The firmware update screen of a device, opened by its MD5 id; it hosts the same view model and
 * page as KasaIoTFirmwareUpdateActivity. Opened from a sub-G setup it also shows the hub area.
 */
public class IoTFirmwareUpdateActivity extends KasaIoTFirmwareUpdateActivity {

    public static void launch(Activity activity, String deviceIdMd5, boolean fromSubGSetup) {
        activity.startActivity(createIntent(activity, deviceIdMd5, fromSubGSetup));
    }

    public static void launchFromQuickSetup(Context context, String deviceIdMd5, boolean fromSubGSetup) {
        context.startActivity(createIntent(context, deviceIdMd5, fromSubGSetup));
    }

    private static Intent createIntent(Context context, String deviceIdMd5, boolean fromSubGSetup) {
        Intent intent = new Intent(context, IoTFirmwareUpdateActivity.class);
        intent.putExtra(BaseActivity.EXTRA_DEVICE_ID_MD5, deviceIdMd5);
        // The extra KasaIoTFirmwareUpdateActivity reads for the sub-G entry.
        intent.putExtra("FromSubGSetupExtra", fromSubGSetup);
        return intent;
    }
}
