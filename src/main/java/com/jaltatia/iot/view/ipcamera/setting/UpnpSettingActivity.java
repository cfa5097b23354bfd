/*
 * Shows the camera's UPnP switch and reports errors from the view model. onCreate builds the view
 * model for the device hash taken from the intent, binds it to the layout, sets the toolbar title
 * and switch handler, and starts observing error events.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.ActivityUpnpSettingBinding;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.UpnpSettingViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;

import event.Event;

public class UpnpSettingActivity extends BaseActivity {
    private ActivityUpnpSettingBinding binding;
    private UpnpSettingViewModel viewModel;

    private void setupToolbar() {
        setToolbarTitle(R.string.upnp);
        binding.checkBox.setOnClickListener((v) -> onSwitchClick(v));
    }

    /**
     * The new value is the opposite of the view model's upnpEnabled, not the checkbox state read
     * after the click.
     */
    private void onSwitchClick(View v) {
        if (viewModel.upnpEnabled.get()) {
            viewModel.setUpnp(false);
        } else {
            viewModel.setUpnp(true);
        }
    }

    private void observeErrors() {
        viewModel.errorMessage.observe(this, new Observer<Event<String>>() {
            @Override
            public void onChanged(Event<String> event) {
                // Events already marked handled are skipped, and a null or empty message shows no
                // dialog.
                if (event == null || event.getHasBeenHandled()) return;
                String msg = event.getContent();
                if (!TextUtils.isEmpty(msg)) {
                    DialogUtils.showTipMessage(UpnpSettingActivity.this, msg);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String deviceIdMD5 = getIntent().getStringExtra("device_id_md5");
        // The view model is created before the binding so setViewModel receives a non-null model.
        viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceIdMD5)).get(UpnpSettingViewModel.class);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_upnp_setting);
        binding.setViewModel(viewModel);

        setupToolbar();
        observeErrors();
    }
}
