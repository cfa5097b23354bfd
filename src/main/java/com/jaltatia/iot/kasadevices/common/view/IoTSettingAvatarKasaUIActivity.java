/*
 * Lets the user choose a device icon from a three-column grid, with the device's current avatar
 * pre-selected. The device id from the intent keys the view model, which supplies the avatar
 * names, the current avatar and the device details that the adapter uses to render the grid.
 * Pressing save stores the adapter's selection through the view model and logs it. It then returns
 * the selection to the caller as the activity result and finishes.
 */
package com.jaltatia.iot.kasadevices.common.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.kasadevicescommon.iotcommon.adapter.KasaIoTSettingAvatarAdapter;
import com.jaltatia.iot.viewmodel.iotcommon.IoTSettingAvatarViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.hub2.AvatarItem;

import analytics.AnalyticsEvents;

public class IoTSettingAvatarKasaUIActivity extends BaseActivity implements View.OnClickListener {
    private IoTSettingAvatarViewModel viewModel;

    /**
     * Raw list of AvatarItem handed to the adapter, which owns the selection state after initView.
     */
    private List avatarList = new ArrayList<AvatarItem>();

    private KasaIoTSettingAvatarAdapter avatarAdapter;

    private Button saveButton;

    private String deviceId;

    private String selectedAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iot_setting_avatar_kasa_style);

        Intent intent = getIntent();
        if (intent != null) {
            // The value of the "device_id_md5" extra is used as-is as the factory key; without an
            // intent it stays null.
            deviceId = intent.getStringExtra("device_id_md5");
        }
        viewModel = ViewModelProviders.of(this, new TPBaseDeviceViewModelFactory(this, deviceId)).get(IoTSettingAvatarViewModel.class);
        initView();
    }

    private void initView() {
        setToolbarTitle(R.string.customize_icon_title);
        TextView desc = findViewById(R.id.portrait_desc);
        String text = null;
        // A sensor gets the smart sensor label, which is replaced by the smart button label when
        // the sensor is also a button; any other device is described by its device type's display
        // string.
        if (viewModel.isSensorDevice()) {
            text = getResources().getString(R.string.customize_icon_message, getString(R.string.smart_sensor_tapo));
            if (viewModel.isSmartButton()) {
                text = getResources().getString(R.string.customize_icon_message, getString(R.string.smart_button));
            }
        } else {
            String device = viewModel.getDeviceType().getDisplayString(getApplicationContext());
            text = getResources().getString(R.string.customize_icon_message, device);
        }
        desc.setText(text);

        saveButton = findViewById(R.id.save_btn);
        saveButton.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        selectedAvatar = viewModel.getCurrentAvatar();
        boolean isSelected = false;
        // Every item equal to the current avatar is marked selected; an empty or null current
        // avatar matches nothing, and isSelected records whether any item matched.
        for (String avatar : (List<String>) viewModel.getAvatarList()) {
            AvatarItem item = new AvatarItem(avatar, false);
            if (!TextUtils.isEmpty(selectedAvatar) && selectedAvatar.equals(avatar)) {
                isSelected = true;
                item.setSelected(true);
            }
            avatarList.add(item);
        }

        // Fall back to the first avatar when the current one is not in the list
        if (!isSelected) {
            ((AvatarItem)avatarList.get(0)).setSelected(true);
        }

        // The adapter also receives the device category, model and icon type from the view model.
        avatarAdapter = new KasaIoTSettingAvatarAdapter(avatarList, viewModel.getDeviceCategory(), viewModel.getDeviceModel(), viewModel.getIconType());
        recyclerView.setAdapter(avatarAdapter);
    }

    private void saveAvatarAndFinish() {
        // The adapter's selection is used rather than selectedAvatar, so what the user picked in
        // the grid is what gets saved, logged and returned, even if unchanged.
        viewModel.updateAvatar(avatarAdapter.getSelectedAvatar());
        AnalyticsEvents.logAvatarChanged(deviceId, avatarAdapter.getSelectedAvatar());

        Intent intent = new Intent();
        // The caller receives the chosen avatar under the "switch" key with result code 122.
        intent.putExtra("switch", avatarAdapter.getSelectedAvatar());
        setResult(122, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // save_btn is the only view registered with this listener in initView.
        switch (v.getId()) {
            case R.id.save_btn:{
                saveAvatarAndFinish();
                break;
            }
        }
    }
}
