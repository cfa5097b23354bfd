/*
 * Lists one row per EnumDeviceNicknameType constant, and treats the last row as the custom entry,
 * whose name is typed into a dialog. The stored location from PlugSettingLocationViewModel
 * preselects a matching preset row. If no preset matches, a non-empty stored value is treated as
 * the custom name. Saving sends the preset's string or the custom name, shows loading, and closes
 * on a result of 0.
 */
package com.jaltatia.iot.view.iotplug.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.adapter.iotplug.PlugSettingLocationAdapter;
import com.jaltatia.iot.adapter.quicksetup.SelectLocationBean;
import com.jaltatia.iot.model.iot.EnumDeviceNicknameType;
import com.jaltatia.iot.viewmodel.iotplug.PlugSettingLocationViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the location of a plug that has no IoT cloud support (opened by its MD5 id) among the
 * preset places or a typed custom name, and writes it to the plug on save.
 */
public class PlugSettingLocationActivity extends BaseActivity {
    private PlugSettingLocationViewModel viewModel;
    private PlugSettingLocationAdapter adapter;
    private final List<SelectLocationBean> locations = new ArrayList<>();
    /**
     * -1 means no row is selected, and in that state saving does nothing.
     */
    private int selectedIndex = -1;
    /**
     * Set only from an unmatched stored name or from a non-empty name saved in the dialog, so it
     * is non-empty whenever the custom row is selected.
     */
    private String customName;

    private void initView() {
        String current = viewModel.getLocation();
        // Rows follow the enum's declaration order.
        for (EnumDeviceNicknameType type : EnumDeviceNicknameType.values()) {
            locations.add(new SelectLocationBean(type));
        }
        // The stored location preselects its preset; any other non-empty name is the custom one.
        for (int i = 0; i < locations.size() - 1; i++) {
            if (TextUtils.equals(current, EnumDeviceNicknameType.fromType(locations.get(i).getLocation()))) {
                selectedIndex = i;
            }
        }
        // For example, a stored value of "Office" that matches no preset selects the last row and
        // becomes the custom name. A null or empty value leaves nothing selected.
        if (selectedIndex < 0 && !TextUtils.isEmpty(current)) {
            selectedIndex = locations.size() - 1;
            customName = current;
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlugSettingLocationAdapter(locations);
        adapter.setCustomName(customName);
        if (selectedIndex >= 0) {
            adapter.selectLocation(selectedIndex);
        }
        // Tapping the custom row opens the dialog instead, and the selection moves only once a
        // name is saved.
        adapter.setListener((listener, pos) -> {
            if (locations.get(pos).getLocation() == EnumDeviceNicknameType.CUSTOM) {
                showCustomNameDialog(pos);
            } else {
                select(pos);
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.text_nav_action).setOnClickListener(this::onSaveClick);
    }

    private void select(int pos) {
        selectedIndex = pos;
        adapter.selectLocation(pos);
        adapter.notifyDataSetChanged();
    }

    private void showCustomNameDialog(int pos) {
        EditText input = new EditText(this);
        input.setText(customName);
        new AlertDialog.Builder(this)
                .setTitle(R.string.location_custom)
                .setView(input)
                .setNegativeButton(R.string.action_cancel, null)
                .setPositiveButton(R.string.common_save, (dialog, which) -> {
                    // The name is trimmed first. A blank entry leaves both the name and the
                    // selection as they were.
                    String name = input.getText().toString().trim();
                    if (!TextUtils.isEmpty(name)) {
                        customName = name;
                        adapter.setCustomName(name);
                        select(pos);
                    }
                })
                .show();
    }

    private void onSaveClick(View view) {
        if (selectedIndex < 0) {
            return;
        }
        EnumDeviceNicknameType type = locations.get(selectedIndex).getLocation();
        DialogUtils.showLoading(this);
        // The custom row sends the typed name, and a preset row sends the string fromType gives
        // for it.
        viewModel.setLocation(type == EnumDeviceNicknameType.CUSTOM ? customName : EnumDeviceNicknameType.fromType(type));
    }

    private void onResult(Object result) {
        DialogUtils.dismissLoadingDialog();
        // The result is compared with Integer 0, so a null or any other value shows the failure
        // tip. The loading dialog is dismissed in both cases.
        if (Integer.valueOf(0).equals(result)) {
            finish();
        } else {
            DialogUtils.showTipRes(this, R.string.operation_failed_try_again);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kasa_setting_location);
        String deviceIdMd5 = getIntent().getStringExtra(EXTRA_DEVICE_ID_MD5);
        // The view model must exist before initView, which reads the stored location from it.
        viewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceIdMd5)).get(PlugSettingLocationViewModel.class);
        initView();
        viewModel.getResultEvent().observe(this, this::onResult);
    }
}
