/*
 * Lets the user turn audio recording on or off for one camera. Turning it on calls
 * setRecordAudio(true) straight away. Turning it off first unchecks the view model flag and opens
 * a confirmation dialog that cannot be dismissed without a choice: one button restores the flag,
 * and the other sends setRecordAudio(false). Error messages from the view model are shown as
 * dialogs.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.TPLongMaterialDialogV2;
import com.jaltatia.iot.databinding.ActivityRecordAudioSettingBinding;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.RecordAudioSettingViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;

import event.Event;

public class RecordAudioSettingActivity extends BaseActivity {

    private ActivityRecordAudioSettingBinding binding;

    private RecordAudioSettingViewModel viewModel;

    /**
     * Error events come wrapped in Event so that a value redelivered to the observer, for example
     * after rotation, is shown only once; empty text is skipped.
     */
    private void observeErrorMessage() {
        // The observer is a raw type, so every value is cast to Event before use.
        this.viewModel.errorMessage.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Event event = (Event) o;
                // Show each error message only once
                if (event != null && !event.getHasBeenHandled()) {
                    String str = (String) event.getContent();
                    // TextUtils.isEmpty covers both null and "", so neither opens a dialog.
                    if (!TextUtils.isEmpty(str)) {
                        DialogUtils.show(RecordAudioSettingActivity.this, str);
                    }
                }
            }
        });
    }

    private void initView() {
        setToolbarTitle(R.string.camera_record_audio);
        this.binding.recordAudioSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecordAudioSettingActivity.this.onSwitchClick(view);
            }
        });
    }

    private void onSwitchClick(View view) {
        // The decision uses the view model's flag rather than the view's checked state.
        if (this.viewModel.audioRecordEnabled.get()) {
            // The flag is cleared at once so the switch shows off, but nothing is sent to the
            // device until the positive action in the dialog is chosen.
            this.viewModel.audioRecordEnabled.set(false);
            showCloseDialog();
        } else {
            this.viewModel.setRecordAudio(true);
        }
    }

    private void showCloseDialog() {
        // The negative action only sets the flag back to true without a save, and the positive
        // action is the only path that sends false. Cancelling and outside touches are disabled so
        // one of the two buttons must be pressed. Otherwise the switch could stay off while
        // recording is still on. Divider visibility 8 matches View.GONE.
        new TPLongMaterialDialogV2.Builder(this).setMessageRes(R.string.record_audio_close_tips, R.color.common_iot_dark_black).setNegativeActionRes(R.string.record_audio_close_keep, R.color.common_iot_main_blue, new TPLongMaterialDialogV2.ClickListener() {
            @Override
            public void onClick(View view) {
                RecordAudioSettingActivity.this.viewModel.audioRecordEnabled.set(true);
            }
        }).setPositiveActionRes(R.string.record_audio_close_cancel, R.color.common_iot_light_black, new TPLongMaterialDialogV2.ClickListener() {
            @Override
            public void onClick(View view) {
                RecordAudioSettingActivity.this.viewModel.setRecordAudio(false);
            }
        }).setCancelable(false).setCanceledOnTouchOutsideFlag(false).setDividerVisibility(8, 8).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        // Here the view model is created before the binding, and the binding receives it before
        // initView and the error observer run.
        this.viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceIdMd5)).get(RecordAudioSettingViewModel.class);
        ActivityRecordAudioSettingBinding activityRecordAudioSettingBinding = (ActivityRecordAudioSettingBinding) DataBindingUtil.setContentView(this, R.layout.activity_record_audio_setting);
        this.binding = activityRecordAudioSettingBinding;
        activityRecordAudioSettingBinding.setViewModel(this.viewModel);
        initView();
        observeErrorMessage();
    }
}
