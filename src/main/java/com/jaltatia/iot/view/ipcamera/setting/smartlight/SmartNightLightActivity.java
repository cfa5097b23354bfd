/*
 * Shows a camera's smart night light setting as a switch and lets the user toggle it. The activity
 * is launched through start with the device id, then builds a SmartNightLightViewModel for that
 * device and binds it and itself as the click handler. The view model's enabled LiveData is copied
 * into its lightEnabled field for the switch. Its message events are shown once each in a dialog.
 */
package com.jaltatia.iot.view.ipcamera.setting.smartlight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.ActivitySmartLightOptionBinding;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.smartlight.SmartNightLightViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;

import event.Event2;

import org.apache.commons.lang.BooleanUtils;

public class SmartNightLightActivity extends BaseActivity implements View.OnClickListener {
    private ActivitySmartLightOptionBinding mBinding;
    private SmartNightLightViewModel mViewModel;

    /**
     * The extra key written here must match the one read back in onCreate, or the view model
     * factory receives a null device id.
     */
    public static void start(Context context, String deviceIdMD5) {
        Intent intent = new Intent(context, SmartNightLightActivity.class);
        intent.putExtra("device_id_md5", deviceIdMD5);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_smart_light_option);
        String deviceIdMD5 = this.getIntent().getStringExtra("device_id_md5");
        // The factory receives the device id, so the view model is tied to this device;
        // ViewModelProviders keeps the same instance across configuration changes.
        mViewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceIdMD5)).get(SmartNightLightViewModel.class);
        mBinding.setViewModel(mViewModel);
        mBinding.setClickHandler(this);
        setToolbarTitle(getString(R.string.smart_dark_light_title));
        observeViewModel();
    }

    private void observeViewModel(){
        // Observers are registered with this activity as owner, so they stop when it is destroyed
        // and need no manual removal.
        mViewModel.getSmartLightEnabled().observe(this,this::updateSwitchState);
        mViewModel.messageEvent.observe(this,(Observer<Event2>) this::showMessage);
    }

    @Override
    public void onClick(View v) {
        // Only the toggle view is handled; clicks from any other view fall to the empty default
        // and do nothing.
        switch (v.getId()){
            case R.id.toggle:
                mViewModel.toggleSmartLight();
                break;
             default:
        }
    }

    private void updateSwitchState(Boolean dayNightModeEnabled) {
        // BooleanUtils.isTrue maps null to false, so a missing state shows the switch off.
        mViewModel.lightEnabled.set(BooleanUtils.isTrue(dayNightModeEnabled));
    }
    private void showMessage(Event2 event2) {
        // Only shows the message if the event has not been consumed yet
        String resMessage =  (String)event2.getContentIfNotHandled();
        if (resMessage != null) {
            DialogUtils.showMessage(this, resMessage);
        }
    }
}
