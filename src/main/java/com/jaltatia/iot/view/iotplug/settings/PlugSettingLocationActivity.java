package com.jaltatia.iot.view.iotplug.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.viewmodel.iotplug.PlugSettingLocationViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;

/**
 * Edits the stored location of a local plug (one without IoT cloud support), opened by the plug
 * settings screens with the device id md5. The new location is written through
 * PlugSettingLocationViewModel; 0 closes the screen, any other result shows a failure tip.
 */
public class PlugSettingLocationActivity extends BaseActivity {

    private PlugSettingLocationViewModel viewModel;
    private EditText locationInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String deviceIdMd5 = getIntent().getStringExtra(EXTRA_DEVICE_ID_MD5);
        viewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceIdMd5)).get(PlugSettingLocationViewModel.class);
        // No layout of this screen exists: an input with the current location and a save button.
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        locationInput = new EditText(this);
        locationInput.setSingleLine(true);
        locationInput.setHint(R.string.device_location);
        locationInput.setText(viewModel.getLocation());
        Button saveButton = new Button(this);
        saveButton.setText(R.string.common_save);
        saveButton.setOnClickListener(v -> onSaveClick());
        content.addView(locationInput);
        content.addView(saveButton);
        setContentView(content);
        setToolbarTitle(getString(R.string.setting_location));
        viewModel.getResultEvent().observe(this, result -> onSaveResult((Integer) result));
    }

    private void onSaveClick() {
        String location = locationInput.getText().toString().trim();
        if (TextUtils.isEmpty(location) || TextUtils.equals(location, viewModel.getLocation())) {
            finish();
            return;
        }
        DialogUtils.showLoading(this);
        viewModel.setLocation(location);
    }

    private void onSaveResult(Integer result) {
        DialogUtils.dismissLoadingDialog();
        if (result != null && result == 0) {
            finish();
        } else {
            DialogUtils.showTipRes(this, R.string.common_operation_failed);
        }
    }
}
