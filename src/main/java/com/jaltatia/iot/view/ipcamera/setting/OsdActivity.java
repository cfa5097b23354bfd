/*
 * Shows the on-screen overlay settings for one camera, identified by the "device_id_md5" intent
 * extra. onCreate builds an OsdViewModel through CameraViewModelFactory, binds it to the layout
 * and wires three checkboxes. Each checkbox click first saves through the view model and then
 * reports the current enabled flag to CameraSettingHelper. Results come back through two LiveData
 * streams: a true result closes the screen and a true failure flag shows a snackbar. Returning
 * from another activity refreshes the name field.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.ActivityOsdNewIpcBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.OsdViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;

import app.analytics4.CameraSettingHelper;

public class OsdActivity extends BaseActivity implements View.OnClickListener {
    private OsdViewModel viewModel;
    private ActivityOsdNewIpcBinding osdBinding;

    /**
     * Boolean is unboxed here, so a null value from the LiveData would throw a
     * NullPointerException; false leaves the screen open.
     */
    private void finishOnTrue(Boolean isTrue) {
        if (isTrue) {
            finish();
        }
    }

    private void onNavigationClick(View view) {
        finish();
    }

    /**
     * Handles the time checkbox: it saves with false and reports the time overlay state as it
     * stands after the click.
     */
    private void onTimeOsdClick(String deviceIdMd5, View view) {
        this.viewModel.saveOsd(false);
        // The report reads the flag after saveOsd has been called, so it sends whatever
        // timeEnabled holds at that moment.
        CameraSettingHelper.reportTimeOsd(deviceIdMd5, this.viewModel.timeEnabled.get());
    }

    /**
     * Handles the text checkbox: saves with true and reports the text overlay state.
     */
    private void onTextOsdClick(String deviceIdMd5, View view) {
        this.viewModel.saveOsd(true);
        CameraSettingHelper.reportTextOsd(deviceIdMd5, this.viewModel.textEnabled.get());
    }

    /**
     * Handles the logo checkbox: saves the logo setting and reports the logo state.
     */
    private void onLogoOsdClick(String deviceIdMd5, View view) {
        this.viewModel.saveLogo();
        CameraSettingHelper.reportLogoOsd(deviceIdMd5, this.viewModel.logoEnabled.get());
    }

    private void observeEvents() {
        // Both observers are tied to this activity's lifecycle, so LiveData stops delivering to
        // them once it is destroyed.
        this.viewModel.resultLiveData.observe(this, (Observer<Boolean>) value -> finishOnTrue(value));
        this.viewModel.failureLiveData.observe(this, (Observer<Boolean>) value -> showFailureToast(value));
    }

    private void showFailureToast(Boolean success) {
        if (success.booleanValue()) {
            TSnackbar.make(this, getString(R.string.general_failed), -1).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Runs for every request and result code, including a cancelled result, so the name field
        // is re-read from the view model each time any child screen returns.
        this.viewModel.updateNameField();
    }

    @Override
    public void onClick(View view) {
        // The binding routes clicks to this listener, but only the cl_text view opens the text
        // editor; clicks from any other view return here.
        if (view.getId() != R.id.cl_text) {
            return;
        }
        OSDTextSettingActivity.Companion.start(this.viewModel.deviceId, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        // The binding is created first so the view model can be handed to it, and viewModel must
        // be set before the listeners and loadCameraComponent below, because they use it.
        this.osdBinding = (ActivityOsdNewIpcBinding) DataBindingUtil.setContentView(this, R.layout.activity_osd_new_ipc);
        OsdViewModel osdViewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceIdMd5)).get(OsdViewModel.class);
        this.viewModel = osdViewModel;
        this.osdBinding.setViewModel(osdViewModel);
        this.osdBinding.setClick(this);
        this.osdBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OsdActivity.this.onNavigationClick(view);
            }
        });
        // Loading starts only after the binding holds the view model, so the bound fields can
        // update the layout when the data arrives.
        this.viewModel.loadCameraComponent();
        this.osdBinding.osdInfoRbNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // deviceIdMd5 is captured from onCreate, so it is passed on unchanged even when
                // the extra was missing and it is null.
                OsdActivity.this.onTimeOsdClick(deviceIdMd5, view);
            }
        });
        this.osdBinding.osdInfoTimeStamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OsdActivity.this.onTextOsdClick(deviceIdMd5, view);
            }
        });
        this.osdBinding.osdInfoRbYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OsdActivity.this.onLogoOsdClick(deviceIdMd5, view);
            }
        });
        // Observers are registered last, once the view model and views are in place.
        observeEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
