/*
 * Screen for recording, playing and saving a custom alert sound for a camera. It is started for
 * result with request code 1. It returns result code 11 with a refresh flag after a successful
 * save, or on back when a send error was flagged. When an audio id and name are passed, the view
 * model starts from an already opened sound. Two property callbacks recompute isAudioMuted
 * whenever soundName or isRecordButtonShown changes. Clicks drive record, playback and save
 * through the view model, and onDestroy releases its client.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.ActivityCustomAlertBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.CustomAlertViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;

import java.util.List;

import event.Event2;

import org.apache.commons.lang.BooleanUtils;

import pub.devrel.easypermissions.EasyPermissions;

public class CustomAlertActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private String deviceIdMd5, audioId, audioName;
    private CustomAlertViewModel viewModel;
    private ActivityCustomAlertBinding binding;

    public static void start(Activity activity, String deviceIdMd5) {
        // Passing null for both audio values leaves those extras out, so onCreate reads them as
        // null and starts from a new, empty sound.
        startWithAudio(activity, deviceIdMd5, null, null);
    }

    public static void startWithAudio(Activity activity, String deviceIdMd5, String audioId, String audioName) {
        Intent intent = new Intent(activity, CustomAlertActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        if (audioId != null) {
            intent.putExtra("AUDIO_ID", audioId);
        }
        if (audioName != null) {
            intent.putExtra("AUDIO_NAME", audioName);
        }
        activity.startActivityForResult(intent, 1);
    }

    private void observeViewModel() {
        viewModel.soundName.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                final String soundName = viewModel.soundName.get();
                // With a recording ready, the flag depends only on a name being present. Otherwise
                // it also needs the record button hidden: for example, name "Door" with the button
                // shown gives false.
                if (viewModel.isRecordReady()) {
                    viewModel.isAudioMuted.set(!TextUtils.isEmpty(soundName));
                } else {
                    viewModel.isAudioMuted.set(!TextUtils.isEmpty(soundName) && !viewModel.isRecordButtonShown.get());
                }
            }
        });

        viewModel.isRecordButtonShown.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                final String soundName = viewModel.soundName.get();
                // Uses the not-ready rule from the callback above without checking isRecordReady,
                // so a change of button visibility always applies that stricter rule.
                viewModel.isAudioMuted.set(!TextUtils.isEmpty(soundName) && !viewModel.isRecordButtonShown.get());
            }
        });

        viewModel.isSaving.observe(this, this::toggleLoading);
        viewModel.errorMessage.observe(this, this::showAlertMessage);
        viewModel.saveSuccess.observe(this, this::handleSaveResult);
    }

    private void toggleLoading(Boolean isSaving) {
        // A null value counts as not saving and dismisses the loading dialog.
        if (isSaving != null && isSaving) {
            DialogUtils.showLoading(this);
        } else {
            DialogUtils.dismissLoadingDialog();
        }
    }

    private void showAlertMessage(Event2 event) {
        String message = (String) event.getContent();
        // An event whose content is null shows nothing.
        if (message != null) {
            TSnackbar.make(this, message, -1).show();
        }
    }

    private void handleSaveResult(Event2 event) {
        // Null or false content leaves the screen open, and only a true result returns to the
        // caller.
        boolean isSuccess = BooleanUtils.isTrue((Boolean) event.getContent());
        if (isSuccess) {
            Intent backIntent = new Intent();
            backIntent.putExtra("refresh", true);
            // Result code 11 with refresh=true tells the caller to reload its data.
            setResult(11, backIntent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_play_button:
                if (!viewModel.isPlaying.get()) {
                    viewModel.resumePlay();
                } else {
                    viewModel.stopPlay();
                }
                break;
            case R.id.record_talk_button:
                // Record-again flow: it stops playback and deletes the current recording before
                // creating a client and recording anew.
                QuickSetupUtils.exitQuickSetup(this);
                viewModel.stopPlay();
                viewModel.deleteRecording();
                viewModel.createClient();
                viewModel.startRecord();
                break;
            case R.id.talk_button:
                QuickSetupUtils.exitQuickSetup(this);
                if (!viewModel.isRecording.get()) {
                    // Without the microphone permission it only asks for it, and recording then
                    // starts in onPermissionsGranted under request code 0.
                    if (hasRecordPermission()) {
                        viewModel.createClient();
                        viewModel.startRecord();
                    } else {
                        requestRecordPermission();
                    }
                } else {
                    viewModel.stopRecord();
                }
                break;
            case R.id.action_save:
                QuickSetupUtils.exitQuickSetup(this);
                // The name is checked in order for validity, then uniqueness. Each failure shows
                // its own snackbar, and the invalid-name message is formatted with 1 and 32 as the
                // character bounds.
                if (viewModel.isNameValid()) {
                    if (!viewModel.isNameTaken()) {
                        // A ready recording is uploaded under the entered name. Otherwise playback
                        // is stopped and openClient is called with that name.
                        if (viewModel.isRecordReady()) {
                            viewModel.uploadSound(viewModel.soundName.get());
                        } else {
                            viewModel.stopPlay();
                            viewModel.openClient(viewModel.soundName.get());
                        }
                    } else {
                        TSnackbar.make(this, getString(R.string.alert_sound_custom_invalid), -1).show();
                    }
                } else {
                    TSnackbar.make(this,
                            getString(R.string.common_characters_limit, 1, 32),
                            -1).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Even without a save, a flagged send error returns the refresh result so the caller
        // reloads.
        if (viewModel.hasSendError.get()) {
            Intent backIntent = new Intent();
            backIntent.putExtra("refresh", true);
            setResult(11, backIntent);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        audioId = getIntent().getStringExtra("AUDIO_ID");
        audioName = getIntent().getStringExtra("AUDIO_NAME");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_custom_alert);
        // Unlike the other screens, the device id goes to the factory as is, without replacing
        // null.
        viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, deviceIdMd5))
                .get(CustomAlertViewModel.class);

        // When editing an existing sound, its name fills both the editable name and
        // originalSoundName.
        if (audioName != null) {
            viewModel.soundName.set(audioName);
            viewModel.originalSoundName.set(audioName);
        }
        if (audioId != null) {
            // A passed audio id marks the client as already opened and becomes the file path of
            // the sound.
            viewModel.isClientOpened.set(true);
            viewModel.filePath.set(audioId);
        }

        binding.setViewModel(viewModel);
        binding.setClickListener(this);
        // Callbacks are added after the prefill, so setting soundName above does not run the mute
        // rules.
        observeViewModel();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view model's client when the screen is destroyed.
        viewModel.destroyClient();
    }

    private void requestRecordPermission() {
        EasyPermissions.requestPermissions(this,
                getString(R.string.permission_mic_requested),
                0,
                Manifest.permission.RECORD_AUDIO);
    }

    private boolean hasRecordPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Request code 0 matches requestRecordPermission, so a grant continues straight into
        // recording.
        if (requestCode == 0) {
            viewModel.createClient();
            viewModel.startRecord();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //Do nothing
    }

}
