package com.jaltatia.iot.view.dallelio;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jaltatia.hellotp.features.device.deviceavailability.device.AddDeviceFragment;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.StatusBarUtils;

/**
 * Hosts AddDeviceFragment and passes it the launching intent's extras as its arguments.
 */
public class AddDeviceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the shared state is 0 nothing is set up, and the activity stays blank.
        if(SharedIntState.getValue() == 0) return;
        setContentView(R.layout.add_device_activity);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.common_colorPrimaryDark));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        AddDeviceFragment addDeviceFragment = (AddDeviceFragment) Fragment.instantiate(this, AddDeviceFragment.class.getName());
        if (getIntent() != null) {
            addDeviceFragment.setArguments(getIntent().getExtras());
        }
        ft.replace(com.midetec.R.id.container, addDeviceFragment);
        // Allows the commit after state save, so a late onCreate does not throw; replace puts a
        // fresh fragment back (not a second one) when the state is restored.
        ft.commitAllowingStateLoss();
    }
}
