/*
 * Shows a power strip socket's current name and icon, and opens the shared name editor or icon
 * picker for that socket. start puts the socket's id MD5 in the intent, and onCreate reads it back
 * into deviceIdMd5. That one id then keys the name view model, the device lookup in onResume and
 * both screens opened from onClick. The editors are separate activities, so onResume reads the
 * name and icon again each time this screen comes back to the front.
 */
package com.jaltatia.iot.devices.powerstrip.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.jaltatia.iot.Utils.iot.DeviceUtils2;
import com.jaltatia.iot.databinding.ActivityPowerStripNameIconBinding;
import com.jaltatia.iot.kasadevices.common.view.TapoIoTSettingAvatarActivity;
import com.jaltatia.iot.kasadevices.common.view.TapoIoTSettingNameActivity;
import com.jaltatia.iot.viewmodel.iotcommon.IoTSettingNameViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

/**
 * Name and icon of a power strip's socket: the name row opens the name editor, the icon row the
 * icon picker, both for the socket this screen was opened with.
 */
public class PowerStripNameIconActivity extends BaseActivity implements View.OnClickListener {
    private ActivityPowerStripNameIconBinding binding;
    private IoTSettingNameViewModel nameViewModel;
    private String deviceIdMd5;

    /**
     * The extra key must match the one onCreate reads; no other extra is passed.
     */
    public static void start(Context context, String deviceIdMd5) {
        context.startActivity(new Intent(context, PowerStripNameIconActivity.class)
                .putExtra(EXTRA_DEVICE_ID_MD5, deviceIdMd5));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.name_and_icon);
        deviceIdMd5 = getIntent().getStringExtra(EXTRA_DEVICE_ID_MD5);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_power_strip_name_icon);
        binding.setOnClickListener(this);
        // The factory binds the view model to this socket's id, and ViewModelProvider keeps the
        // same instance across configuration changes.
        nameViewModel = new ViewModelProvider(this, new TPBaseDeviceViewModelFactory(this, deviceIdMd5))
                .get(IoTSettingNameViewModel.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read after the name editor or the icon picker closes.
        binding.itemSetting.setItemInfo(nameViewModel.getDeviceName());
        // If the client manager has no device for this id, the icon stays as the layout set it,
        // while the name row is still filled.
        BaseALIoTDevice device = TPIoTClientManager.getDeviceByIdMd5(deviceIdMd5);
        if (device != null) {
            binding.ivAvatar.setImageResource(DeviceUtils2.getDeviceAvatarResId(device));
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view identity, so any other view routed here does nothing.
        if (v == binding.itemSetting) {
            gotoActivityByDeviceIdMD5(TapoIoTSettingNameActivity.class, deviceIdMd5);
        } else if (v == binding.constraintLayout) {
            gotoActivityByDeviceIdMD5(TapoIoTSettingAvatarActivity.class, deviceIdMd5);
        }
    }
}
