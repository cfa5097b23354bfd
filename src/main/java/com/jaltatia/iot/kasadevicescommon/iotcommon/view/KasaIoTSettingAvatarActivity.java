/*
 * Lets the user pick an icon for one device from a three-column grid and saves the choice through
 * the view model. onCreate reads the "device_id_md5" extra and builds the view model with it
 * before initView runs, because initView needs the view model for the description text, the avatar
 * list and the current avatar. The adapter holds the selection, and each selection callback
 * compares it with the avatar loaded at start to switch Save on or off. Saving writes the
 * adapter's selected avatar, logs an analytics event and closes the screen.
 */
package com.jaltatia.iot.kasadevicescommon.iotcommon.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.kasadevicescommon.iotcommon.adapter.KasaIoTSettingAvatarAdapter;
import com.jaltatia.iot.viewmodel.iotcommon.IoTSettingAvatarViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.ArrayList;
import java.util.List;

import app.hub2.AvatarItem;

import analytics.AnalyticsEvents;

public class KasaIoTSettingAvatarActivity extends BaseActivity implements KasaIoTSettingAvatarAdapter.OnAvatarSelectedListener, View.OnClickListener {
    private View saveButton;
    private KasaIoTSettingAvatarAdapter adapter;
    private String deviceIdMd5;
    private IoTSettingAvatarViewModel avatarViewModel;
    private String currentAvatar;
    /**
     * One item per avatar name from the view model, in list order, shared with the adapter.
     */
    private List<AvatarItem> avatarItems = new ArrayList<>();

    private void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(saveButton);
    }

    private void initView() {
        this.saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);

        TextViewPlus descTv = (TextViewPlus) findViewById(R.id.portrait_desc);
        descTv.setText(getString(R.string.customize_icon_message, avatarViewModel.getDeviceType().getDisplayString(this)));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        // Read once here; later checks compare against this value, not against anything saved
        // since.
        currentAvatar = avatarViewModel.getCurrentAvatar();
        boolean selectingState = false;
        for (String item : (List<String>) avatarViewModel.getAvatarList()) {
            AvatarItem avatarItem = new AvatarItem(item, false);
            // Only an item equal to the stored avatar starts selected; an empty or null stored
            // avatar matches none.
            if (!TextUtils.isEmpty(currentAvatar) && currentAvatar.equals(item)) {
                avatarItem.setSelected(true);
                selectingState = true;
            }
            avatarItems.add(avatarItem);
        }

        // Nothing matched the current avatar, so preselect the first one
        if (!selectingState) {
            avatarItems.get(0).setSelected(true);
        }
        adapter = new KasaIoTSettingAvatarAdapter(avatarItems, avatarViewModel.getDeviceCategory(), avatarViewModel.getDeviceModel(), avatarViewModel.getDeviceHardware());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // Save starts off when the stored avatar was found, since nothing has changed yet, and on
        // when the first item was preselected instead, because that differs from what is stored.
        saveButton.setEnabled(!selectingState);
        setupAccessibility();
    }

    private boolean isAvatarChanged() {
        // An empty stored avatar counts as a change, so any selection can be saved.
        return TextUtils.isEmpty(currentAvatar) || !currentAvatar.equals(adapter.getSelectedAvatar());
    }

    private void saveAvatar() {
        avatarViewModel.setAvatar(adapter.getSelectedAvatar());
        AnalyticsEvents.logAvatarChanged(deviceIdMd5, adapter.getSelectedAvatar());
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save) {
            saveAvatar();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kasa_iot_setting_avatar);
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        TPBaseDeviceViewModelFactory factory = new TPBaseDeviceViewModelFactory(this, deviceIdMd5);
        avatarViewModel = ViewModelProviders.of(this, factory).get(IoTSettingAvatarViewModel.class);
        initView();
    }

    @Override
    public void onAvatarSelected(int index) {
        // The index is not used; the adapter's own selected avatar is what gets compared.
        saveButton.setEnabled(isAvatarChanged());
    }
}
