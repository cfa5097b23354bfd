/*
 * Lets the user type a custom room name, or fill it from a row of preset nickname tags, during
 * camera onboarding. The name is held to 64 bytes, and the Next button is enabled only for
 * non-empty text. Next stores the typed text in the activity view model's roomName, which other
 * onboarding screens read. It then moves on to the avatar step for hub devices or to the location
 * step for all others. The toolbar back arrow ends the flow with result code 20002.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.databinding.FragmentCameraV2RoomCustomBinding;
import com.jaltatia.iot.model.iot.EnumDeviceNicknameType;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraRoomCustomViewModel;
import com.jaltatia.iot.widget.FlowTagLayout;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;

public class CameraRoomCustomFragment extends OnBoardingFragment<FragmentCameraV2RoomCustomBinding, CameraRoomCustomViewModel> implements FlowTagLayout.OnTagSelectedListener {

    /**
     * Text captured in onTextChanged, used by afterTextChanged to find the end position to trim
     * at.
     */
    private CharSequence lastText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_v2_room_custom;
    }

    @Override
    public CameraRoomCustomViewModel createViewModel() {
        return ViewModelProviders.of(this).get(CameraRoomCustomViewModel.class);
    }

    @Override
    public void onTagSelected(String model) {
        DeviceIconUtils.setTextWithDefaultLimit(binding.textInput, model);
        QuickSetupUtils.exitQuickSetup(getActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                // The name is stored exactly as typed, with no trimming of spaces.
                String name = binding.textInput.getText().toString();
                activityViewModel.roomName = name;
                goToNextStep();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        QuickSetupUtils.exitQuickSetup(getActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        binding.submitButton.setText(R.string.common_next);
        binding.textInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }
            @Override public void afterTextChanged(Editable s) {
                // Name is limited to 64 bytes
                if (s.toString().getBytes().length > 64) {
                    // getBytes() uses the platform default charset, UTF-8 on Android, so non-ASCII
                    // characters count as several bytes; for example, 63 ASCII letters plus an é
                    // make 65 bytes. One character is removed at the end position given by
                    // lastText, the text is set back so the change runs this watcher again, and
                    // the cursor goes to the end, so trimming repeats until the text fits.
                    s.delete(lastText.length() - 1, lastText.length());
                    binding.textInput.setText(s);
                    binding.textInput.setSelection(s.length());
                }
                // Runs on every change, so Next is enabled exactly when the field is not empty.
                binding.submitButton.setEnabled(!TextUtils.isEmpty(s));
            }
        });
        binding.textInput.init();
        // Setting the current text back onto the field fires the watcher, so the byte limit and
        // the Next button state also apply to any text present after init.
        binding.textInput.setText(binding.textInput.getText().toString());
        binding.tagLayout.setFlowTagLayout(buildNicknameTypeTags(), this);
    }

    private void onBackClicked(View view) {
        activityViewModel.finishWithResult(20002);
    }

    private ArrayList<String> buildNicknameTypeTags() {
        // Every nickname type except CUSTOM becomes a tag, in the enum's declaration order, using
        // the string that fromType gives for it.
        ArrayList<String> list = new ArrayList<>();
        for (EnumDeviceNicknameType type : EnumDeviceNicknameType.values()) {
            if (type != EnumDeviceNicknameType.CUSTOM) {
                list.add(EnumDeviceNicknameType.fromType(type));
            }
        }
        return list;
    }
    private void goToNextStep() {
        // Hub devices go to the avatar step; all others go to the location step.
        if (activityViewModel.isHubDevice()) {
            navigator.navigateTo("DorviDorSetAvatarFragment", null);
        } else {
            navigator.navigateTo("CameraSetLocationFragment.TAG", null);
        }
    }
}
