/*
 * Shows a troubleshooting screen with a message and a list of the devices that had sharing
 * trouble. start passes those devices as a serializable list of device ID MD5 strings, and
 * onCreate turns each one back into a device through TPIoTClientManager, skipping any that cannot
 * be found. The device list is filled before initView hands it to the adapter, so the adapter gets
 * it already filled. When SharedIntState reads 0, onCreate returns before setting any content.
 */
package com.jaltatia.iot.view.deviceshare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.adapter.deviceshare.DeviceShareTroubleDeviceAdapter;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceShareHelpActivity extends BaseActivity {
    /**
     * The adapter uses this same list, so it has to be filled before initView runs.
     */
    private List<BaseALIoTDevice> devices = new ArrayList<>();

    private void initView() {
        TextView helpTip = findViewById(R.id.tv_help_tip);
        helpTip.setText(getHelpTipText());
        RecyclerView deviceRecyclerView = findViewById(R.id.device_recycler_view);
        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        deviceRecyclerView.setAdapter(new DeviceShareTroubleDeviceAdapter(this, devices));
    }

    private String getHelpTipText() {
        return getString(R.string.share_device_share_device_no_cloud);
    }

    private void loadDevicesFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // start stores an ArrayList, which is Serializable, so this cast reads it back. A missing
        // or empty list leaves devices empty.
        List<String> md5s = (List<String>) bundle.getSerializable("device_id_md5_list");
        if (md5s == null || md5s.isEmpty()) {
            return;
        }
        for (String md5 : md5s) {
            BaseALIoTDevice device = TPIoTClientManager.getDeviceByMd5(md5);
            if (device != null) {
                devices.add(device);
            }
        }
    }

    public static void start(Context context, List<BaseALIoTDevice> troubleDevices, int requestCode) {
        Intent intent = new Intent(context, DeviceShareHelpActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> md5s = new ArrayList<>();
        // A null or empty input still stores an empty list, and the receiving side treats that as
        // no devices.
        if (troubleDevices != null && !troubleDevices.isEmpty()) {
            for (BaseALIoTDevice device : troubleDevices) {
                md5s.add(device.getDeviceIdMD5());
            }
        }
        bundle.putSerializable("device_id_md5_list", md5s);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the value is 0, the activity returns without a layout, title or device list.
        if (SharedIntState.getValue() == 0) {
            return;
        }
        setContentView(R.layout.activity_device_share_help);
        setToolbarTitle(R.string.share_device_troubleshooting);
        // Comes before initView so the adapter is built from the filled list.
        loadDevicesFromIntent();
        initView();
    }
}
