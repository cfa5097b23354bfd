/*
 * Shows the last quick-setup step, where the user picks a device icon from a three-column grid and
 * then saves the collected device info. The icon names come from the shared view model. Tapping
 * continue stores the chosen icon name and calls saveDeviceInfo(). The outcome arrives later
 * through the saveResult LiveData: on success the flow moves to the completion screen. Each
 * failure raises saveFailureCount and reveals the skip button, which finishes setup without a
 * successful save. The loading state and the skip button's enabled state are toggled around the
 * save, so a second tap cannot start a parallel request.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.quicksetup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jaltatia.iot.databinding.LayoutKasaOnboardingQsAvatarBinding;
import com.jaltatia.iot.kasadevices.onboarding.subg.adapter.KasaIoTIconAdapter;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.pairing.KasaSubGCompleteFragment;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.ArrayList;
import java.util.List;

import event.Event2;

import app.category.ToggleItem;

import app.analytics4.Sub1gOnboardingTracker;

/**
 * Avatar selection fragment for Kasa Sub-1G quick setup flow.
 * Allows the user to choose an icon for the device.
 */
public class KasaSubGQsAvatarFragment
        extends KasaSubGBaseFragment<LayoutKasaOnboardingQsAvatarBinding, SubGBaseViewModel> {
    /**
     * Built in initView(), so it is null until onViewCreated() has run. onClick() reads it to get
     * the selected icon.
     */
    private KasaIoTIconAdapter adapter = null;
    /**
     * Filled by loadIconItems() with one ToggleItem per icon name. The same list instance is
     * handed to the adapter, so it must be filled before initView() builds the adapter.
     */
    private final List icons = new ArrayList();

    @Override
    public int getLayoutId() {
        return R.layout.layout_kasa_onboarding_qs_avatar;
    }

    @Override
    public void onClick(View view) {
        // Skip finishes setup at once, continue starts the save, and back posts an event; clicks
        // on any other view are ignored.
        int i = view.getId();
        if (i != R.id.button_skip) {
            if (i != R.id.button_with_progress) {
                if (i != R.id.image_nav_back) {
                    return;
                }
                // device setup onboarding back
                sharedViewModel.postEvent(20002);
                return;
            }
            // show progress
            binding.continueButton.setLoading(true);
            disableNextButton();
            // The icon name must be written before saveDeviceInfo() so that the save includes the
            // current selection.
            sharedViewModel.iconName.set(adapter.getSelectedIconName());
            sharedViewModel.saveDeviceInfo();
            // track click
            Sub1gOnboardingTracker.trackQuickSetupClickSave(sharedViewModel);
            return;
        }
        // Skip ends setup without waiting for, or retrying, the save.
        navigateToComplete();
    }

    @Override
    public void onDestroyView() {
        // Releases the shared view model before the base class tears down the view.
        sharedViewModel.release();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Icons are loaded before initView() because the adapter and the preselection search both
        // read the icons list.
        loadIconItems();
        initView();
        observeSetupResult();
        // track view
        Sub1gOnboardingTracker.trackQuickSetupIcon(sharedViewModel);
    }

    // ==================== ViewModel 实例化 ====================

    @Override
    public SubGBaseViewModel createViewModel() {
        return ViewModelProviders.of(this).get(SubGBaseViewModel.class);
    }

    // ==================== TalkBack 无障碍 ====================

    @Override
    protected void setupAccessibility() {
        // The album and camera containers, plus the skip and back views, are announced as buttons;
        // the album, camera and back views also get spoken labels from string resources.
        AccessibilityUtilsKt.defaultDelegate(binding.albumContainer)
                .description(() -> getAlbumsLabel()).withClassName(Button.class.getName());
        AccessibilityUtilsKt.defaultDelegate(binding.cameraContainer)
                .description(() -> getCameraLabel()).withClassName(Button.class.getName());
        AccessibilityUtilsKt.defaultDelegate(binding.buttonSkip)
                .withClassName(Button.class.getName());
        AccessibilityUtilsKt.defaultDelegate(binding.imageNavBack)
                .description(() -> getBackLabel()).withClassName(Button.class.getName());
        AccessibilityUtilsKt.defaultDelegate(binding.primaryText).setHeading(true);
    }

    private String getAlbumsLabel() {
        return getString(R.string.customize_icon_albums);
    }

    private String getCameraLabel() {
        return getString(R.string.customize_icon_camera);
    }

    private String getBackLabel() {
        return getString(R.string.common_back);
    }

    private void updateRetryVisibility() {
        // The skip button becomes visible only after at least one failed save. For example, the
        // first failure moves the count from 0 to 1, and the button appears.
        if (sharedViewModel.saveFailureCount.get() > 0) {
            binding.buttonSkip.setVisibility(View.VISIBLE);
        } else {
            binding.buttonSkip.setVisibility(View.GONE);
        }
    }

    private void initView() {
        binding.setClickListener(this);
        String str = getString(R.string.quicksetup_device_select_icon);
        binding.textTitle.setText(str);
        // Icons are laid out three per row.
        binding.iconsList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.iconsList.setItemAnimator(new DefaultItemAnimator());

        adapter = new KasaIoTIconAdapter(icons,
                sharedViewModel.getDeviceType(),
                sharedViewModel.getSubDeviceModel().value());
        EnumDeviceType deviceType = sharedViewModel.getDeviceType();
        // Padding is switched on only for the TAPO_CAMERA device type; every other type uses
        // unpadded icons.
        boolean isPadded = deviceType == EnumDeviceType.TAPO_CAMERA;
        adapter.setPadded(isPadded);
        binding.iconsList.setAdapter(adapter);

        // Preselects the icon whose label equals the stored iconName, so returning to this screen
        // keeps the earlier choice. With no stored name, or no match, the first icon (index 0) is
        // selected.
        String selectedIcon = (String) sharedViewModel.iconName.get();
        int selectedIndex = 0;
        if (selectedIcon != null) {
            for (int i = 0; i < icons.size(); i++) {
                if (((ToggleItem) icons.get(i)).getLabel().equals(selectedIcon)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        adapter.selectItem(selectedIndex);
    }

    private void disableNextButton() {
        // Only the skip button is toggled here; the continue button is held back by its loading
        // state instead.
        binding.buttonSkip.setEnabled(false);
    }

    private void enableNextButton() {
        binding.buttonSkip.setEnabled(true);
    }

    private void navigateToComplete() {
        // Finishes quick setup in the view model before showing the completion fragment.
        sharedViewModel.finishQuickSetup();
        navigateToFragment(KasaSubGCompleteFragment.class);
    }

    private void loadIconItems() {
        // Clearing first stops a recreated view from adding the names twice. After filling the
        // list, only the first item is set enabled, which requires getIconNames() to return at
        // least one name.
        icons.clear();
        for (String str : sharedViewModel.getIconNames()) {
            icons.add(new ToggleItem(str, false));
        }
        ((ToggleItem) icons.get(0)).setEnabled(true);
    }

    private void observeSetupResult() {
        // Bound to the view lifecycle, so results stop arriving once the view is destroyed.
        sharedViewModel.saveResult.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object obj) {
                handleEvent((Event2) obj);
            }

            public void handleEvent(Event2 event) {
                // The loading state and the skip button are reset for every event, including a
                // null one, before the result is checked.
                binding.continueButton.setLoading(false);
                enableNextButton();
                if (event != null) {
                    Boolean success = (Boolean) event.getContent();
                    // A missing (null) content counts as failure, the same as false.
                    if (success != null && success) {
                        // Navigation happens only while the fragment is still attached, since the
                        // result can arrive after the user has left.
                        if (isAdded()) {
                            navigateToComplete();
                            Sub1gOnboardingTracker.trackSaveDeviceInfoSucceeded(sharedViewModel);
                        }
                    } else {
                        // The failure count lives in the shared view model, so it survives this
                        // view and drives updateRetryVisibility().
                        int retryCount = sharedViewModel.saveFailureCount.get() + 1;
                        sharedViewModel.saveFailureCount.set(retryCount);
                        updateRetryVisibility();
                        // The network-unstable tip stays on screen for 3000 ms.
                        DialogUtils.showTipWithDuration(getActivity(),
                                getString(R.string.onboarding_new_ipc_network_unstable), 3000L);
                        Sub1gOnboardingTracker.trackSaveDeviceInfoFailed(sharedViewModel);
                    }
                }
            }
        });
    }
}
