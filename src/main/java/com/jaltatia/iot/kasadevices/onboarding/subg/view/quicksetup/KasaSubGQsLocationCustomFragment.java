/*
 * Lets the user type a custom location name or fill it from tags, then stores that name in the
 * shared view model and moves on to icon selection. A text watcher keeps the input within 64
 * encoded bytes and enables the continue button only while the text is non-empty. The tag row
 * lists every nickname type except CUSTOM, and tapping a tag replaces the field's text.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.quicksetup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProviders;

import app.accessibility.AccessibilityActions;

import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.databinding.LayoutKasaOnboardingQsLocationCustomBinding;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment;
import com.jaltatia.iot.model.iot.EnumDeviceNicknameType;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel;
import com.jaltatia.iot.widget.FlowTagLayout;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;

/**
 * Custom location name input fragment for Kasa Sub-1G quick setup flow.
 * Allows user to enter a custom location/room name.
 */
public class KasaSubGQsLocationCustomFragment
        extends KasaSubGBaseFragment<LayoutKasaOnboardingQsLocationCustomBinding, SubGBaseViewModel>
        implements FlowTagLayout.OnTagSelectedListener {
    /**
     * The text passed to the latest onTextChanged call; afterTextChanged uses its length to decide
     * which character to trim.
     */
    private CharSequence currentText;

    @Override
    public int getLayoutId() {
        return R.layout.layout_kasa_onboarding_qs_location_custom;
    }

    @Override
    public void onTagSelected(String str) {
        // A tapped tag overwrites the field through the helper's default length limit, and this
        // still triggers the watcher.
        DeviceIconUtils.setTextWithDefaultLimit(binding.locationEdit, str);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Continue submits, back posts an event, and any other click is ignored.
        if (i != R.id.button_with_progress) {
            if (i != R.id.image_nav_back) {
                return;
            }
            // device setup onboarding back
            sharedViewModel.postEvent(20002);
            return;
        }
        submitLocation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initView();
    }

    // ==================== ViewModel 实例化 ====================

    @Override
    public SubGBaseViewModel createViewModel() {
        return ViewModelProviders.of(this).get(SubGBaseViewModel.class);
    }

    // ==================== TalkBack 无障碍 ====================

    @Override
    protected void setupAccessibility() {
        AccessibilityActions.setDescriptionAndHint(binding.iconImage,
                () -> getBackLabel(), null, Button.class.getName());
        AccessibilityActions.markAsHeading(binding.textTitle, Boolean.TRUE);
    }

    private String getBackLabel() {
        return getString(R.string.common_back);
    }

    private void initView() {
        binding.setClickListener(this);
        // Continue starts disabled, because the field is empty until the user types or picks a
        // tag.
        binding.primaryButton.setEnabled(false);
        binding.locationEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                currentText = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The limit is counted in bytes of the default charset, which is UTF-8 on Android,
                // not in characters. So 64 ASCII letters fit, but a character that takes 3 bytes
                // uses 3 of the 64.
                if (editable.toString().getBytes().length > 64) {
                    // Removes the final character of the text, not necessarily the one just typed.
                    // For example, typing a 65th ASCII letter gives 65 bytes, and one character is
                    // removed, leaving 64.
                    editable.delete(currentText.length() - 1, currentText.length());
                    binding.locationEdit.setText(editable);
                    // Moves the cursor to the end after the text has been reset.
                    binding.locationEdit.setSelection(editable.length());
                }
                // The button state is recomputed on every change, so clearing the field disables
                // continue again.
                binding.primaryButton.setEnabled(!TextUtils.isEmpty(editable));
            }
        });
        binding.locationEdit.requestEditFocus();
        // This fragment is passed as the listener, so tag taps reach onTagSelected().
        binding.flowTagLayout.setFlowTagLayout(buildNicknameTypes(), this);
    }

    private ArrayList buildNicknameTypes() {
        ArrayList list = new ArrayList();
        for (EnumDeviceNicknameType enumDeviceNicknameType : EnumDeviceNicknameType.values()) {
            // CUSTOM is left out because it stands for free text rather than a ready-made tag.
            if (enumDeviceNicknameType != EnumDeviceNicknameType.CUSTOM) {
                list.add(EnumDeviceNicknameType.fromType(enumDeviceNicknameType));
            }
        }
        return list;
    }

    private void submitLocation() {
        String locationText = binding.locationEdit.getText().toString();
        // The entered text becomes the location that later steps read from the shared view model.
        sharedViewModel.location.set(locationText);
        navigateToFragment(KasaSubGQsAvatarFragment.class);
    }
}
