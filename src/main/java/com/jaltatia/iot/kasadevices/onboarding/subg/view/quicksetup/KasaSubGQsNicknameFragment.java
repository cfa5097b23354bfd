/*
 * Opens quick setup by asking for the device nickname. The nickname is prefilled from the shared
 * view model and checked by a 64-byte text watcher. Continue routes to room selection when the
 * family has rooms, or straight to custom location entry when it has none. The view model's
 * initNickname() runs before the field is filled, so the stored default is ready to show.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.quicksetup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.LayoutKasaOnboardingQsNicknameBinding;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.List;

import app.analytics4.Sub1gOnboardingTracker;

/**
 * Nickname input fragment for Kasa Sub-1G quick setup flow.
 * Allows user to enter a device name/nickname.
 */
public class KasaSubGQsNicknameFragment
        extends KasaSubGBaseFragment<LayoutKasaOnboardingQsNicknameBinding, SubGBaseViewModel> {
    /**
     * Index just past the latest inserted text, recorded in onTextChanged so that afterTextChanged
     * can remove the character the user just added.
     */
    private int insertEnd;

    @Override
    public int getLayoutId() {
        return R.layout.layout_kasa_onboarding_qs_nickname;
    }

    @Override
    public void onClick(View view) {
        // Only the continue button is handled; other clicks are ignored.
        if (view.getId() != R.id.button_with_progress) {
            return;
        }
        submitNickname();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Tells the host activity that quick setup has begun, each time this view is created.
        host.onQuickSetupStarted();
        binding.setClickListener(this);
        binding.primaryButton.setButtonText(getString(R.string.common_next));
        // The watcher is attached before the prefill, so the initial nickname also passes the byte
        // limit and sets the continue button's state.
        attachNameWatcher();
        // Prepares the default nickname so that the following get() returns it.
        sharedViewModel.initNickname();
        binding.textDeviceName.setText((CharSequence) sharedViewModel.nickname.get());
        // track view
        Sub1gOnboardingTracker.trackQuickSetupNickname(sharedViewModel);
    }

    // ==================== ViewModel 实例化 ====================

    @Override
    public SubGBaseViewModel createViewModel() {
        return ViewModelProviders.of(this).get(SubGBaseViewModel.class);
    }

    // ==================== TalkBack 无障碍 ====================

    @Override
    protected void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(binding.textTitle).setHeading(true);
    }

    private void submitNickname() {
        // Stays null if the field has no Editable, so the view model can then receive a null
        // nickname.
        String nickname = null;
        Editable text = binding.textDeviceName.getText();
        if (text != null) {
            nickname = text.toString();
        }
        sharedViewModel.nickname.set(nickname);
        List rooms = sharedViewModel.getRoomList();
        // The next screen depends on the family room list: room selection when it has rooms,
        // otherwise custom entry, since there is nothing to choose from.
        if (rooms != null && !rooms.isEmpty()) {
            navigateToFragment(KasaSubGQsLocationSelectFragment.class);
            // track click next
            Sub1gOnboardingTracker.trackQuickSetupNickname(sharedViewModel);
            return;
        }
        navigateToFragment(KasaSubGQsLocationCustomFragment.class);
        // track click next
        Sub1gOnboardingTracker.trackQuickSetupNickname(sharedViewModel);
    }

    private void attachNameWatcher() {
        binding.textDeviceName.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After an insertion this is start+count. For example, typing one character at
                // position 3 gives 4. After a pure deletion, where count is 0, it falls back to
                // the text's length.
                insertEnd = count > 0 ? start + count : s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts bytes of the default charset, UTF-8 on Android, so multi-byte characters
                // reach the 64-byte limit sooner.
                if (s.toString().getBytes().length > 64) {
                    int end = insertEnd;
                    // Removes the character just before insertEnd. In the example above, that is
                    // position 3, the character that was just typed.
                    s.delete(end - 1, end);
                    binding.textDeviceName.setText(s);
                    // Puts the cursor where the removed character was, capped at the text length
                    // so the selection stays in range.
                    binding.textDeviceName.setSelection(Math.min(end - 1, s.length()));
                }
                // Continue is enabled only while the nickname is non-empty.
                binding.primaryButton.setEnabled(!TextUtils.isEmpty(s));
            }
        });
    }
}
