/*
 * Collects a custom location name for a sub-G quick setup device and stores it in
 * sharedViewModel.location before moving on to the icon step. Users either type the name, which is
 * capped by byte length, or tap a preset tag that writes its text into the same input. The confirm
 * button follows the input: it is disabled at the start and enabled only while the text is
 * non-empty.
 */
package com.jaltatia.iot.view.quicksetup.sub;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.databinding.FragmentSubGSetupLocationCustomBinding;
import com.jaltatia.iot.model.iot.EnumDeviceNicknameType;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel;
import com.jaltatia.iot.widget.FlowTagLayout;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;

public class SubGSetupLocationCustomFragment extends SubGBaseFragment<FragmentSubGSetupLocationCustomBinding, SubGBaseViewModel>
        implements FlowTagLayout.OnTagSelectedListener {

    /**
     * Holds the latest text seen by onTextChanged; afterTextChanged uses its length to find the
     * last character to drop.
     */
    private CharSequence currentText;

    /**
     * Tags come from every nickname type except CUSTOM, each mapped through fromType, and this raw
     * list goes straight to the tag layout.
     */
    private ArrayList listNicknameTypes() {
        final ArrayList list = new ArrayList();
        for (EnumDeviceNicknameType type : EnumDeviceNicknameType.values()) {
            if (type != EnumDeviceNicknameType.CUSTOM) {
                list.add(EnumDeviceNicknameType.fromType(type));
            }
        }
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupInputView(view);
    }

    private void setupInputView(View v) {
        binding.confirmButton.setEnabled(false);
        binding.addressInput.addTextWatcher(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                final String utf8Name = s.toString();
                // Drop the last character while the text exceeds 64 bytes
                if (utf8Name.getBytes().length > 64) {
                    // Removes only the final character on each pass, so a string of 65 single-byte
                    // characters loses its 65th. When the final character is multi-byte, several
                    // bytes go at once.
                    s.delete(currentText.length() - 1, currentText.length());
                    binding.addressInput.setText(s);
                    binding.addressInput.setSelection(s.length());
                }
                // Emptying the field disables confirm again, so a blank name cannot be saved from
                // the button.
                binding.confirmButton.setEnabled(!TextUtils.isEmpty(s));
            }
        });
        // Focus goes to the input so typing can begin at once.
        binding.addressInput.requestEditFocus();

        binding.tagLayout.setFlowTagLayout(listNicknameTypes(), this);
    }

    @Override
    public void onTagSelected(final String nickname) {
        // The tag text is written through the helper with its default length limit.
        DeviceIconUtils.setTextWithDefaultLimit(binding.addressInput, nickname);
    }

    @Override
    public SubGBaseViewModel createViewModel() {
        final ViewModelProvider viewModelProvider = ViewModelProviders.of(this);
        return viewModelProvider.get(SubGBaseViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_g_setup_location_custom;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                sharedViewModel.postEvent(20002);
                break;

            case R.id.btn_bottom:
                saveNicknameAndContinue();
                break;
        }
    }

    private void saveNicknameAndContinue() {
        binding.confirmButton.hideLoading();
        // The name is stored exactly as typed, without trimming, and the avatar step is shown
        // straight after.
        final String nickname = binding.addressInput.getText().toString();
        sharedViewModel.location.set(nickname);
        activityCallback.showFragment("SubGSetupAvatarFragment.TAG", null);
    }
}
