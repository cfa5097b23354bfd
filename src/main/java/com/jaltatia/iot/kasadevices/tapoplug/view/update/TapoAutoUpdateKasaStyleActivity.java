package com.jaltatia.iot.kasadevices.tapoplug.view.update;

import com.jaltatia.iot.view.iotplug.update.AutoUpdateActivity;

/**
 * The auto-update window page opened from KasaIoTFirmwareUpdateActivity in production builds; it
 * shows the same window settings as AutoUpdateActivity.
 */
public class TapoAutoUpdateKasaStyleActivity extends AutoUpdateActivity {
}
