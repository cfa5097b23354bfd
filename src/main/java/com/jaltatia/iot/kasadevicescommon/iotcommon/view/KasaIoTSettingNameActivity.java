/*
 * Edits a device's name, keeps it within the view model's byte limit and saves it through the view
 * model. onCreate reads "device_id_md5", builds the view model, and initView either fills the
 * field with the stored name or passes a default name through EditTextLimiter. The activity is its
 * own text watcher: onTextChanged records where the last insert ended, and afterTextChanged trims
 * input that goes over the limit at that spot and sets Save. Saving logs an analytics event and
 * finishes.
 */
package com.jaltatia.iot.kasadevicescommon.iotcommon.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.viewmodel.iotcommon.IoTSettingNameViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.device.dialog.EditTextLimiter;

import analytics.AnalyticsEvents;

public class KasaIoTSettingNameActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    private DrawableEditText nameEditText;
    private View saveButton;
    private String deviceIdMd5;
    private IoTSettingNameViewModel viewModel;
    /**
     * Name read at start; Save stays off while the text equals it.
     */
    private String originalName;
    private CharSequence currentText;
    /**
     * Index just past the last inserted text, or the text length when a change only removed
     * characters.
     */
    private int insertEnd;

    private void initView() {
        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        AccessibilityUtilsKt.defaultDelegate(saveButton);
        nameEditText = (DrawableEditText) findViewById(R.id.text_device_name);
        nameEditText.addTextWatcher(this);

        originalName = viewModel.getDeviceName();
        if (!TextUtils.isEmpty(originalName)) {
            nameEditText.setText(originalName);
            nameEditText.setSelection(originalName.length());
            // A stored name starts with Save off, since the text is unchanged.
            setSaveEnabled(false);
            return;
        }

        String defaultName = viewModel.getDefaultName(this);
        // With no stored name the field gets the default name through the limiter, and Save is on
        // at once because any name counts as new.
        EditTextLimiter.limitBytes(nameEditText.getEditText(), defaultName, viewModel.getMaxNameLength());
        setSaveEnabled(true);
    }

    private void saveName() {
        String newName = nameEditText.getText().toString();
        viewModel.setDeviceName(newName);
        AnalyticsEvents.logNameChanged(deviceIdMd5, newName);
        finish();
    }

    private void setSaveEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // over the byte limit: drop the last typed character
        if (currentText.toString().getBytes().length > viewModel.getMaxNameLength()) {
            int end = insertEnd;
            s.delete(end - 1, end);
            nameEditText.setText(s);
            nameEditText.setSelection(Math.min(end - 1, s.length()));
        }

        if(saveButton!=null) {
            // Save needs non-empty text that differs from the stored name; with no stored name any
            // non-empty text passes.
            setSaveEnabled(!TextUtils.isEmpty(s.toString()) &&
                    (TextUtils.isEmpty(originalName) || !originalName.equals(s.toString())));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.currentText = s;
        this.insertEnd = count > 0 ? start + count : s.length();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_save) {
            saveName();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kasa_iot_setting_name);
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        TPBaseDeviceViewModelFactory factory = new TPBaseDeviceViewModelFactory(this, deviceIdMd5);
        viewModel = ViewModelProviders.of(this, factory).get(IoTSettingNameViewModel.class);
        initView();
    }
}
