/*
 * Shows one checkbox for the ldcEnabled setting of the camera named by the device_id_md5 intent
 * extra, under a distortion correction title. onCreate creates the view model and gives it the
 * device id before the layout is bound to it. A user press that differs from the current value
 * goes to viewModel.setLdcEnabled. Text events from the view model's messageEvent appear as a top
 * snackbar.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.ActivityLdcSettingBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.setting.LdcSettingViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;

import event.Event;

import app.util5.LiveDataUtils;

public class LdcSettingActivity extends BaseActivity {

    private ActivityLdcSettingBinding binding;
    private LdcSettingViewModel viewModel;
    private String deviceIdMd5;

    private void initData() {
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        // Comes from ViewModelProviders with no factory, so the device id reaches the view model
        // only through setDeviceIdMd5 on the next lines.
        viewModel = ViewModelProviders.of(this).get(LdcSettingViewModel.class);
        viewModel.bindLifecycleOwner(this);
        viewModel.setDeviceIdMd5(deviceIdMd5);
    }

    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ldc_setting);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only react to user presses that actually change the stored value
            if (!buttonView.isPressed()) {
                return;
            }
            // An empty ldcEnabled counts as false. For example, pressing the box to checked while
            // ldcEnabled already holds true returns here and sends no update.
            if (isChecked == (Boolean) LiveDataUtils.getValueOrDefault(viewModel.ldcEnabled, false)) {
                return;
            }
            viewModel.setLdcEnabled(isChecked);
        });
    }

    private void observeMessage() {
        viewModel.messageEvent.observe(this, event -> showMessage(event));
    }

    private void showMessage(final Event<String> event) {
        // Skips null events and events whose handled flag is already set. Empty messages are also
        // dropped below.
        if (event == null || event.getHasBeenHandled())
            return;
        String message = event.getContent();

        if (!TextUtils.isEmpty(message)) {
            TSnackbar.make(this, message, -1).show();
        }
    }

    private void initTitle() {
        setTitle(R.string.distortion_correction_setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because binding.setViewModel and the checkbox listener read
        // the viewModel field that is set here.
        initData();
        initView();
        observeMessage();
        initTitle();
    }
}
