/*
 * Hosts the camera's advanced settings screen. It reads a device id hash from the launching
 * intent, hands it to five view models, binds them all into one data-binding layout, and sends
 * every row tap through a single click handler. Most rows open their own setting activity carrying
 * the same "device_id_md5" extra. The pan-tilt correction row instead runs a chain of checks (lens
 * mask, cruising, patrol) before asking the terrace view model for control. Messages from the view
 * models appear as top snackbars through LiveData observers registered in onCreate.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import common.BooleanUtils;

import com.jaltatia.iot.databinding.ActivityAdvancedSettingNewIpcBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.play.CloudTerraceControlViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.LensMaskViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.setting.AdvancedSettingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.setting.DiagnoseSettingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.setting.LdcSettingViewModel;
import com.jaltatia.iot.widget.UniversalDialog;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;

import event.Event;

import app.functional.ThrowingConsumer;

import app.analytics4.CameraSettingHelper;

import app.util5.LiveDataUtils;

/**
 * Implements View.OnClickListener so the activity itself can be passed as the layout's click
 * listener, and the tapped view's id picks the action.
 */
public class AdvancedSettingActivity extends BaseActivity implements View.OnClickListener {
    private ActivityAdvancedSettingNewIpcBinding binding;

    private AdvancedSettingViewModel advancedSettingViewModel;
    private CloudTerraceControlViewModel cloudTerraceControlViewModel;
    private LensMaskViewModel lensMaskViewModel;
    private LdcSettingViewModel ldcSettingViewModel;
    private DiagnoseSettingViewModel diagnoseSettingViewModel;

    /**
     * Built on the first showCorrectDialog call and then reused, so it stays null until the
     * correction row is tapped with the lens mask on.
     */
    private UniversalDialog universalDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The id is passed unchanged to every view model and child activity, so a missing extra
        // means null is passed everywhere.
        String mDeviceIdMD5 = getIntent().getStringExtra("device_id_md5");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_advanced_setting_new_ipc);

        // Only this view model receives the id through the factory at construction. The other four
        // get it through setters right after they are obtained, so those calls must stay ahead of
        // anything that reads the id.
        advancedSettingViewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, mDeviceIdMD5))
                .get(AdvancedSettingViewModel.class);
        cloudTerraceControlViewModel = ViewModelProviders.of(this).get(CloudTerraceControlViewModel.class);
        cloudTerraceControlViewModel.setAutoRefresh(false);
        cloudTerraceControlViewModel.setDeviceId(mDeviceIdMD5);
        lensMaskViewModel = ViewModelProviders.of(this).get(LensMaskViewModel.class);
        lensMaskViewModel.setDeviceId(mDeviceIdMD5);

        ldcSettingViewModel = ViewModelProviders.of(this).get(LdcSettingViewModel.class);
        ldcSettingViewModel.setDeviceId(mDeviceIdMD5);

        ldcSettingViewModel.observeStatus(this);

        diagnoseSettingViewModel = ViewModelProviders.of(this).get(DiagnoseSettingViewModel.class);
        diagnoseSettingViewModel.switchDevice(mDeviceIdMD5);
        diagnoseSettingViewModel.observeStatus(this);


        binding.setAdvancedSettingViewModel(advancedSettingViewModel);
        binding.setLensMaskViewModel(lensMaskViewModel);
        binding.setCloudTerraceControlViewModel(cloudTerraceControlViewModel);
        binding.setLdcSettingViewModel(ldcSettingViewModel);
        binding.setDiagnoseSettingViewModel(diagnoseSettingViewModel);

        binding.setClickListener(this);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        // Without a lifecycle owner, LiveData values referenced by the layout's expressions would
        // not update the views.
        binding.setLifecycleOwner(this);

        // Called after the binding is set up, so the values it loads land in fields the layout
        // already observes.
        advancedSettingViewModel.refresh();

        lensMaskViewModel.observeStatus(this);

        observeViewModels();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers screens where the correction dialog was never built. The
        // visibility check skips dismissing a dialog that is not showing.
        if(universalDialog != null && universalDialog.isVisible()) {
            universalDialog.dismiss();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity becomes visible again after being stopped, for example after
        // returning from one of the child setting activities. The status texts are reloaded so
        // they can reflect changes made there.
        advancedSettingViewModel.refreshStatusTexts();
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * The event content is cast to String. A null event or null content shows nothing. Otherwise
     * the message goes to TSnackbar with the same 0 argument that showDeviceMessage uses.
     */
    private void showCloudTerraceMessage(Event event) {
        if(event == null) {
            return;
        }
        String msg = (String) event.getContent();
        if(msg == null) {
            return;
        }
        TSnackbar.make(this, msg, 0).show();
    }

    private void showDeviceMessage(Event event) {
        if(event == null) {
            return;
        }
        String msg = (String) event.getContent();
        if(msg == null) {
            return;
        }
        TSnackbar.make(this, msg, 0).show();
    }

    /**
     * Reports the device id hash through the analytics helper. It is only called from the
     * correction row.
     */
    private void reportSettingClick() {
        CameraSettingHelper.report(advancedSettingViewModel.deviceIdMd5);
    }

    private void observeViewModels() {
        cloudTerraceControlViewModel.messageLive.observe(this, this::showCloudTerraceMessage);
        advancedSettingViewModel.errorLive.observe(this, this::showDeviceMessage);
        // The UPnP value is a Boolean: true maps to setting_on, false to setting_off, and null
        // leaves upnpText unchanged. The text is resolved through the application context.
        advancedSettingViewModel.getUpnpLive().observe(this, data -> {
            if (data != null) {
                advancedSettingViewModel.upnpText.set(getApplication()
                        .getString(data ? R.string.setting_on : R.string.setting_off));
            }
        });
    }

    @Override
    public void onClick(View view) {

        // Rows guarded by a view-model check (password, UPnP, light frequency) do nothing when the
        // check fails, so a tap on one of those rows is silently ignored.
        switch (view.getId()) {
            case R.id.password:
                if(advancedSettingViewModel.hasAccountInfo()) {
                    Intent passwordIntent = new Intent(this, PasswordSettingActivity.class);
                    passwordIntent.putExtra("device_id_md5", advancedSettingViewModel.deviceIdMd5);
                    startActivity(passwordIntent);
                }
                break;
            case R.id.item_video_mode:
                Intent videoCompatibleModeIntent = new Intent(this, VideoCompatibleModeSettingActivity.class);
                videoCompatibleModeIntent.putExtra("device_id_md5", advancedSettingViewModel.deviceIdMd5);
                startActivity(videoCompatibleModeIntent);
                break;
            case R.id.item_audio_mode:
                Intent audioSpeakerModeIntent = new Intent(this, AudioSpeakerModeSettingActivity.class);
                audioSpeakerModeIntent.putExtra("device_id_md5", advancedSettingViewModel.deviceIdMd5);
                startActivity(audioSpeakerModeIntent);
                break;
            case R.id.item_frame_rate:
                Intent frameIntent = new Intent(this, FrameRateSettingActivity.class);
                frameIntent.putExtra("device_id_md5", advancedSettingViewModel.deviceIdMd5);
                startActivity(frameIntent);
                break;
            case R.id.upnp_setting:
                if (advancedSettingViewModel.isUpnpVisible()) {
                    Intent upnpIntent = new Intent(this, UpnpSettingActivity.class);
                    upnpIntent.putExtra("device_id_md5", advancedSettingViewModel.deviceIdMd5);
                    startActivity(upnpIntent);
                }
                break;
            case R.id.osd:
                Intent osdIntent = new Intent(this, OsdActivity.class);
                osdIntent.putExtra("device_id_md5", advancedSettingViewModel.deviceIdMd5);
                startActivity(osdIntent);
                break;
            case R.id.privacy_mode:
                // The lens mask screen is blocked while the pan-tilt is correcting or cruising.
                // Correcting is checked first, so its hint wins when both are true.
                if(cloudTerraceControlViewModel.isCorrecting()) {
                    TSnackbar.make(this, R.string.cloud_terrace_correcting_hint, 3000).show();
                } else if(cloudTerraceControlViewModel.isCruising()) {
                    TSnackbar.make(this, R.string.cloud_terrace_control_cruising, 3000).show();
                } else {
                    startActivity(new Intent(this, LensMaskActivity.class).putExtra("device_id_md5", advancedSettingViewModel.deviceIdMd5));
                }

                break;
            case R.id.light_frequency:
                if(advancedSettingViewModel.hasLightFrequency()) {
                    Intent lightFrequencyIntent = new Intent(this, LightFrequencyActivity.class);
                    lightFrequencyIntent.putExtra("device_id_md5", advancedSettingViewModel.deviceIdMd5);
                    startActivity(lightFrequencyIntent);
                }
                break;
            case R.id.cloud_terrace_correct:
                // The report runs before any of the checks below, so the tap is reported even when
                // correction is then blocked.
                reportSettingClick();

                // With the lens mask on, ask to turn it off before correcting
                if(LiveDataUtils.isTrue(lensMaskViewModel.maskEnabled)) {
                    showCorrectDialog();
                } else if(cloudTerraceControlViewModel.isCruising()) {
                    TSnackbar.make(this, R.string.cloud_terrace_control_cruising, 3000).show();
                } else if(advancedSettingViewModel.patrolVisible.get()) {
                    advancedSettingViewModel.loadPatrolState()
                            .F(new ThrowingConsumer<Boolean>() {
                                @Override
                                public void accept(Boolean enabled) {
                                    if(BooleanUtils.isTrue(enabled)) {
                                        showClosePatrolDialog();
                                    } else {
                                        cloudTerraceControlViewModel.requestControl(true, this::resetCloudTerrace);
                                    }
                                }

                                private void resetCloudTerrace() {
                                    cloudTerraceControlViewModel.resetControl();
                                }
                            })
                            .M0();
                } else {
                    // Without patrol support, control is requested right away. The callback resets
                    // control just like the patrol branch does.
                    cloudTerraceControlViewModel.requestControl(true, this::stopCloudTerraceControl);
                }
                break;
            case R.id.ldc_mode:
                Intent ldcIntent = new Intent(this, LdcSettingActivity.class);
                ldcIntent.putExtra("device_id_md5", advancedSettingViewModel.deviceIdMd5);
                startActivity(ldcIntent);
                break;
            case R.id.diagnose_mode:
                Intent diagnoseIntent = new Intent(this, DiagnoseSettingActivity.class);
                diagnoseIntent.putExtra("device_id_md5", advancedSettingViewModel.deviceIdMd5);
                startActivity(diagnoseIntent);
                break;
            case R.id.record_audio:
                Intent recordIntent = new Intent(this, RecordAudioSettingActivity.class);
                recordIntent.putExtra("device_id_md5", advancedSettingViewModel.deviceIdMd5);
                startActivity(recordIntent);
                break;
        }
    }

    /**
     * Passes restartCloudTerraceControl to setMaskEnabled as its callback instead of calling it
     * directly, so the reset is triggered by the mask update rather than at tap time.
     */
    private void onCorrectConfirmed() {
        lensMaskViewModel.setMaskEnabled(false, this::restartCloudTerraceControl);
    }

    private void restartCloudTerraceControl() {
        cloudTerraceControlViewModel.resetControl();
    }

    /**
     * Wired as the negative listener of universalDialog, so it only runs after showCorrectDialog
     * has built the dialog.
     */
    private void dismissCorrectDialog() {
        universalDialog.dismiss();
    }

    /**
     * Same effect as restartCloudTerraceControl. It exists as the callback for the direct
     * requestControl call.
     */
    private void stopCloudTerraceControl() {
        cloudTerraceControlViewModel.resetControl();
    }

    /**
     * Built once and shown again on later taps under the "CorrectDialog" tag. Because it is not
     * cancelable, the user has to pick confirm or cancel.
     */
    private void showCorrectDialog() {
        if(universalDialog == null) {
            UniversalDialog.Builder builder = new UniversalDialog.Builder();
            builder.setMessage(getString(R.string.cloud_terrace_correct_condition));
            builder.setPositiveText(getString(R.string.cloud_terrace_correct_confirm));
            builder.setNegativeText(getString(R.string.action_cancel));
            builder.setPositiveListener(this::onCorrectConfirmed);
            builder.setNegativeListener(this::dismissCorrectDialog);
            builder.setLayoutId(R.layout.dialog_cloud_terrace_correct);
            universalDialog = builder.build();
            universalDialog.setCancelable(false);
        }
        universalDialog.show(getSupportFragmentManager(), "CorrectDialog");
    }

    /**
     * A new dialog is created on every call. Cancel only dismisses it. The positive button asks
     * the view model to disable patrol mode but does not request terrace control, so a later tap
     * on the correction row reloads the patrol state and checks it again.
     */
    private void showClosePatrolDialog() {
        TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(this);
        TPMaterialDialogV2 dialog = builder.create();
        builder.setTitle(getResources().getString(R.string.close_patrol_mode_before_operate_pan_title))
                .setNegativeButton(R.string.common_cancel, R.color.common_grey, new TPMaterialDialogV2.OnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.smart_action_device_turn_off, R.color.common_iot_main_blue, new TPMaterialDialogV2.OnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        advancedSettingViewModel.disablePatrolMode();
                    }
                })
                .setContentMargins(8, 8)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create();
        dialog.show();
    }
}
