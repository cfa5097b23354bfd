/*
 * Hosts one password-related fragment at a time inside a blank layout. onCreate creates a
 * PasswordSettingViewModel for the "device_id_md5" device, loads the account name, and then picks
 * the first fragment depending on whether a cloud account exists. getViewModel exposes that same
 * view model instance.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.PasswordSettingViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.BaseFragment;

public class PasswordSettingActivity extends BaseActivity {
    private PasswordSettingViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        setContentView(R.layout.activity_blank);
        PasswordSettingViewModel passwordSettingViewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceIdMd5)).get(PasswordSettingViewModel.class);
        this.viewModel = passwordSettingViewModel;
        passwordSettingViewModel.loadAccountName();
        // A cloud account selects position 1 (DevicePasswordCheckFragment); otherwise position 0
        // (DevicePasswordSettingFragment) is used.
        showFragment(this.viewModel.hasCloudAccount() ? 1 : 0);
    }

    public PasswordSettingViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Accepted positions are 0 to 3, each mapped to one fragment class; for example, 2 selects
     * CloudPasswordCheckFragment.
     */
    public void showFragment(int position) {
        BaseFragment fragment = null;
        if (position == 0) {
            fragment = new DevicePasswordSettingFragment();
        } else if (position == 1) {
            fragment = new DevicePasswordCheckFragment();
        } else if (position == 2) {
            fragment = new CloudPasswordCheckFragment();
        } else if (position == 3) {
            fragment = new DeviceResetFragment();
        }
        // replace swaps out whatever fragment the content container holds and reuses the tag "f1",
        // so only the latest choice stays shown; commit is applied asynchronously.
        getSupportFragmentManager().beginTransaction().replace(com.midetec.R.id.content, fragment, "f1").commit();
    }
}
