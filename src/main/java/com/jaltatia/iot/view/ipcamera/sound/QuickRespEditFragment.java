/*
 * Edits one quick-response sound: in add mode it records and names a new entry, otherwise it edits
 * the entry at recordIndex by re-recording, renaming or both. onCreate reads the arguments. Then
 * onCreateView builds the view model, binds it, asks it to load the record and registers
 * observers, in that order because each step uses the view model. Taps call into the view model,
 * whose LiveData events come back as loading indicators, snackbars or a back navigation once a
 * save succeeds or an audio file arrives. Two property callbacks keep saveEnabled in step with the
 * name and the save-block flag.
 */
package com.jaltatia.iot.view.ipcamera.sound;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.FragmentCustomSoundEditBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.play.QuickRespViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseFragment;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libtapocameranetwork.model.QuickRespItem;
import com.jaltatia.libtapocameranetwork.model.UsrDefAudioFile;

import event.Event2;

import org.apache.commons.lang.BooleanUtils;

import pub.devrel.easypermissions.EasyPermissions;

public class QuickRespEditFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code passed to EasyPermissions when asking for RECORD_AUDIO.
     */
    private static final int REQUEST_PERMISSION_RECORD = 0;

    private boolean addQuickRespMode;
    /**
     * Boxed, so it stays null when the fragment has no arguments; with arguments but no index key,
     * getInt yields 0.
     */
    private Integer recordIndex;
    private QuickRespViewModel viewModel;
    private QuickRespItem item = null;
    private String deviceIdMd5;

    private FragmentCustomSoundEditBinding binding;

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(requireActivity(), deviceIdMd5 == null ? "" : deviceIdMd5)).get(QuickRespViewModel.class);
        // The mode is set before initData so that initialisation can depend on it.
        viewModel.setAddQuickRespMode(addQuickRespMode);
        viewModel.initData();
    }

    private void observeViewModel() {
        viewModel.name.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback(){

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String title = viewModel.name.get();
                // Save is enabled when the title is non-empty, either differs from the stored one
                // or comes with a new recording, and nothing is being recorded; for example, an
                // unchanged title with a fresh recording, while idle, enables save.
                boolean isTitleValidTemp = !TextUtils.isEmpty(title) && viewModel.isTitleChanged(recordIndex, title);
                boolean isTitleValidRecord = !TextUtils.isEmpty(title) && viewModel.hasNewRecord.get();
                viewModel.saveEnabled.set((isTitleValidTemp || isTitleValidRecord) && !viewModel.isRecording.get());
            }
        });

        viewModel.isSaveBlocked.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback(){
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String title = viewModel.name.get();
                // This path sets saveEnabled from the title and the block flag alone, so whichever
                // of the two callbacks fires last decides the button state.
                boolean isTitleValidRecord = !TextUtils.isEmpty(title) && !viewModel.isSaveBlocked.get();
                viewModel.saveEnabled.set(isTitleValidRecord);
            }
        });

        // Tied to the view lifecycle, so delivery stops when the view is destroyed and the
        // observers are registered again on the next onCreateView.
        viewModel.loadingEvent.observe(getViewLifecycleOwner(), (Observer<Event2>) event -> onRecordStateChanged(event));
        viewModel.savingEvent.observe(getViewLifecycleOwner(), (Observer<Event2>) event -> onSavingChanged(event));
        viewModel.failedEvent.observe(getViewLifecycleOwner(), (Observer<Event2>) event -> onSaveFailed(event));
        viewModel.invalidSoundEvent.observe(getViewLifecycleOwner(), (Observer<Event2>) event -> onInvalidSound(event));
        viewModel.audioFileEvent.observe(getViewLifecycleOwner(), (Observer<Event2>) event -> onAudioFileUpdated(event));
        viewModel.saveSuccessEvent.observe(getViewLifecycleOwner(), (Observer<Event2>) event -> onSaveSucceeded(event));
        viewModel.toastEvent.observe(getViewLifecycleOwner(), (Observer<Event2>) event -> onToastMessage(event));
    }

    private void onRecordStateChanged(Event2 event) {
        // BooleanUtils.isTrue treats null content as false, which hides the loading view.
        if (BooleanUtils.isTrue((Boolean) event.getContent())) {
            binding.loadingView.show();
        } else {
            binding.loadingView.hide();
        }
    }

    private void onSavingChanged(Event2 event) {
        if (BooleanUtils.isTrue((Boolean) event.getContent())) {
            // A loading dialog is shown while saving; onDestroy also dismisses it.
            DialogUtils.showLoadingMessage(requireActivity(), getString(R.string.quick_response_saving));
        } else {
            DialogUtils.dismissLoadingDialog();
        }
    }

    private void onSaveFailed(Event2 event) {
        if (BooleanUtils.isTrue((Boolean) event.getContent())) {
            TSnackbar.make(requireActivity(), getString(R.string.general_failed), -1).show();
        }
    }

    private void onInvalidSound(Event2 event) {
        if (BooleanUtils.isTrue((Boolean) event.getContent())) {
            TSnackbar.make(requireActivity(), getString(R.string.alert_sound_custom_invalid), -1).show();
        }
    }

    private void onAudioFileUpdated(Event2 event) {
        // A null file is reported as a failure and keeps the user on this screen; a non-null one
        // returns to the previous screen.
        UsrDefAudioFile audioFile = (UsrDefAudioFile) event.getContent();
        if (audioFile == null) {
            TSnackbar.make(requireActivity(), getString(R.string.general_failed), -1).show();
        } else {
            ((CustomSoundActivity)requireActivity()).onBackPressed();
        }
    }

    private void onSaveSucceeded(Event2 event) {
        if(event != null && BooleanUtils.isTrue((Boolean) event.getContent())){
            ((CustomSoundActivity)requireActivity()).onBackPressed();
        }
    }

    private void onToastMessage(Event2 event) {
        String msg = (String) event.getContent();
        if (!TextUtils.isEmpty(msg)) {
            TSnackbar.make(requireActivity(), msg, -1).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_play_btn:
                // Toggles playback of the current recording based on isPlaying.
                if (!viewModel.isPlaying.get()) {
                    viewModel.startPlay();
                } else {
                    viewModel.stopPlay();
                }
                break;
            case R.id.iv_record:
                // Re-recording stops any playback and clears the old recording before preparing
                // and starting a new one.
                QuickSetupUtils.exitQuickSetup(getActivity());
                viewModel.stopAudio();
                viewModel.clearRecord();
                viewModel.prepareRecord();
                viewModel.startRecord();
                break;
            case R.id.action_save:
                QuickSetupUtils.exitQuickSetup(getActivity());
                // Titles that fail the length check get the 1 to 32 character message below.
                if (viewModel.isTitleLengthValid()) {
                    viewModel.stopAudio();
                    if (addQuickRespMode) {
                        if (!viewModel.isNewTitleInvalid()) {
                            viewModel.addQuickResp(viewModel.name.get());
                        } else {
                            TSnackbar.make(requireActivity(), getString(R.string.alert_sound_custom_invalid), -1).show();
                        }
                    } else {
                        if (!viewModel.isEditedTitleInvalid(recordIndex)) {
                            // In edit mode, a new recording replaces both the audio and the title;
                            // without one, only the name changes.
                            boolean isRecordDataOverride = viewModel.hasNewRecord.get();
                            if (isRecordDataOverride) {
                                viewModel.updateQuickResp(viewModel.name.get(), recordIndex);
                            }else {
                                viewModel.renameQuickResp(recordIndex);
                            }
                        } else {
                            TSnackbar.make(requireActivity(), getString(R.string.alert_sound_custom_invalid), -1).show();
                        }
                    }
                } else {
                    TSnackbar.make(requireActivity(), getString(R.string.common_characters_limit, 1, 32), -1).show();
                }
                break;
            case R.id.talk_button:
                QuickSetupUtils.exitQuickSetup(getActivity());
                // Without microphone permission a tap only requests it, so recording starts on a
                // later tap; with permission, the button toggles between starting and stopping.
                if(!hasRecordPermission()){
                    requestRecordPermission();
                }else{
                    if(!viewModel.isRecording.get()){
                        viewModel.prepareRecord();
                        viewModel.startRecord();
                    }else{
                        viewModel.stopRecord();
                    }
                }
                break;
        }
    }

    private void onNavigationClick(View view) {
        // Leaving with a new recording and a non-empty name asks for confirmation; otherwise the
        // activity navigates back at once.
        if (isSaveEnabled()) {
            showLeaveDialog();
        } else {
            CustomSoundActivity parentActivity = (CustomSoundActivity) getActivity();
            if (parentActivity != null) {
                parentActivity.onBackPressed();
            }
        }
    }

    private void onLeaveConfirmed(View view) {
        // The unsaved recording is discarded before going back.
        viewModel.clearRecord();
        CustomSoundActivity parentActivity = (CustomSoundActivity) getActivity();
        if (parentActivity != null) {
            parentActivity.onBackPressed();
        }
    }

    private void initView() {
        binding.setViewModel(viewModel);
        binding.setClickListener(this);
        binding.toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        viewModel.loadRecord(recordIndex);
    }

    private void requestRecordPermission() {
        EasyPermissions.requestPermissions(this, getString(R.string.permission_mic_requested), REQUEST_PERMISSION_RECORD, Manifest.permission.RECORD_AUDIO);
    }

    private void showLeaveDialog() {
        TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(getContext());
        TPMaterialDialogV2 dialog = builder.create();
        // The dialog ignores back presses and outside taps, so the user must pick Cancel, which
        // only closes it, or Leave, which discards the recording.
        builder.setMessage(getResources().getString(R.string.quick_response_leave_without_saving_changes))
                .setNegativeButton(R.string.common_cancel, R.color.common_text_blue_selector, view -> dialog.dismiss())
                .setPositiveButton(R.string.common_leave, R.color.common_text_red_selector, view -> onLeaveConfirmed(view)).setButtonPadding(8, 8)
                .setCancelable(false).setCanceledOnTouchOutside(false).create();
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceIdMd5 = bundle.getString("device_id_md5", "");
            // A missing mode key defaults to add mode, and a missing device id defaults to an
            // empty string.
            addQuickRespMode = bundle.getBoolean("add_quick_resp", true);
            recordIndex = bundle.getInt("record_index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_sound_edit, container, false);
        initViewModel();
        initView();
        observeViewModel();
        return binding.getRoot();
    }

    private boolean hasRecordPermission() {
        return EasyPermissions.hasPermissions(requireContext(), Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a saving dialog that may still be open when the fragment goes away.
        DialogUtils.dismissLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewModel != null) {
            // viewModel is assigned only in onCreateView, hence the null check before stopping
            // audio.
            viewModel.stopAudio();
        }
    }

    private boolean isSaveEnabled() {
        // Unlike the view model's saveEnabled, this ignores title changes and recording state and
        // only checks that a new recording exists with a non-empty name.
        return viewModel.hasNewRecord.get() && !TextUtils.isEmpty(viewModel.name.get()) ;
    }
}
