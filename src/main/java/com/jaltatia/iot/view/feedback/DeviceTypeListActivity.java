package com.jaltatia.iot.view.feedback;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jaltatia.hellotp.ui.web.WebViewerActivity;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;

import feedback.FeedbackUtils;

/**
 * The device types help is given for; picking one opens the FAQ list of that product type (the
 * support path of builds that have no feedback form).
 */
public class DeviceTypeListActivity extends BaseActivity {
    /** Each row's name and the product type its FAQ list is opened with. */
    private static final int[][] DEVICE_TYPES = {
            {R.string.iot_plugs, R.string.plug_param},
            {R.string.iot_bulbs, R.string.bulb_param},
            {R.string.iot_switches, R.string.switch_param},
            {R.string.iot_hubs, R.string.hub_param},
            {R.string.iot_sensors, R.string.sensor_param},
            {R.string.iot_buttons, R.string.button_param},
            {R.string.iot_cameras, R.string.camera_param},
            {R.string.iot_thermostats, R.string.thermostat_param},
            {R.string.common_others, R.string.others_param},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] names = new String[DEVICE_TYPES.length];
        for (int i = 0; i < DEVICE_TYPES.length; i++) {
            names[i] = getString(DEVICE_TYPES[i][0]);
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> WebViewerActivity.start(this,
                FeedbackUtils.getFeedbackFaqWithProductType(getString(DEVICE_TYPES[position][1]))));
        setContentView(listView);
    }
}
