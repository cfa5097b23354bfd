/*
 * Drives the icon-selection step of a sub-G quick setup and shares state with the earlier steps
 * through sharedViewModel. On view creation it builds toggle items from the view model's icon
 * names and binds them to a three-column grid. It then preselects the icon whose name matches
 * sharedViewModel.iconName. Saving copies the adapter's selected name into iconName and calls
 * saveDeviceInfo while an overlay blocks the continue button. The saveResult observer then lifts
 * the overlay and either moves to the completion screen or counts the failure and shows a toast.
 */
package com.jaltatia.iot.view.quicksetup.sub;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jaltatia.iot.adapter.quicksetup.IoTIconAdapter;
import com.jaltatia.iot.databinding.FragmentSubGSetupAvatarBinding;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import event.Event2;

import app.category.ToggleItem;

import app.analytics4.Sub1gOnboardingTracker;

public class SubGSetupAvatarFragment extends SubGBaseFragment<FragmentSubGSetupAvatarBinding, SubGBaseViewModel> {

    /**
     * Created in initView and read by onClick, so the save button relies on onViewCreated having
     * run first.
     */
    private IoTIconAdapter iconAdapter = null;
    /**
     * Holds one item per icon name, labelled with that name; loadIcons fills it and the adapter is
     * given this same list.
     */
    private final List<ToggleItem> iconItems = new ArrayList<>();

    /**
     * Shown for the whole save round trip so continue cannot be tapped mid-save; hideLoading
     * undoes both changes.
     */
    private void showLoading() {
        binding.overlayView.setVisibility(View.VISIBLE);
        binding.tvContinue.setEnabled(false);
    }

    private void hideLoading() {
        binding.overlayView.setVisibility(View.GONE);
        binding.tvContinue.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Back posts event code 20002 to the shared view model instead of navigating
                // directly.
                sharedViewModel.postEvent(20002);
                break;

            case R.id.btn_bottom:
                // The observer in observeSetupResult hides this overlay again, whether the save
                // succeeded or failed.
                showLoading();
                sharedViewModel.iconName.set(iconAdapter.getSelectedAvatarName());
                sharedViewModel.saveDeviceInfo();
                Sub1gOnboardingTracker.trackQuickSetupClickSave(sharedViewModel);
                break;

            case R.id.tv_continue:
                navigateToComplete();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: loadIcons fills iconItems before initView wraps them in the adapter and
        // selects one.
        loadIcons();
        initView();
        observeSetupResult();
        Sub1gOnboardingTracker.trackQuickSetupIcon(sharedViewModel);
    }

    private void navigateToComplete() {
        sharedViewModel.finishQuickSetup();
        activityCallback.showFragment("SubGCompleteFragment.TAG", null);
    }

    @Override
    public void onDestroyView() {
        // The shared view model is released before the superclass tears down the view.
        sharedViewModel.release();
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_g_setup_avatar;
    }

    @Override
    public SubGBaseViewModel createViewModel() {
        return ViewModelProviders.of(this).get(SubGBaseViewModel.class);
    }

    private void loadIcons() {
        iconItems.clear();
        // Add icons to list
        final List<String> iconUrls = sharedViewModel.getIconNames();
        for (String url : iconUrls) {
            iconItems.add(new ToggleItem(url, false));
        }
        // Assumes getIconNames returned at least one entry, since get(0) throws on an empty list.
        // The first icon starts enabled before initView applies the preset choice.
        iconItems.get(0).setEnabled(true);
    }

    private void observeSetupResult() {
        sharedViewModel.saveResult.observe(getViewLifecycleOwner(), new Observer<Event2<Boolean>>() {
            @Override
            public void onChanged(Event2<Boolean> bEvent2) {
                // Both loading states are cleared on every delivery, including redelivered or null
                // events, so the screen does not stay blocked.
                binding.submitButton.hideLoading();
                hideLoading();
                if (bEvent2 != null) {
                    // getContentIfNotHandled returns null once the event has been consumed. A
                    // redelivered event is therefore ignored and counts as neither success nor
                    // failure.
                    Boolean isSuccessfully = bEvent2.getContentIfNotHandled();
                    if (isSuccessfully != null && isSuccessfully) {
                        // A successful result that arrives after the fragment is detached is
                        // dropped without navigating.
                        if (isAdded()) {
                            navigateToComplete();
                        }
                    } else if (isSuccessfully != null) {
                        // Reads the shared counter, adds one and writes it back, so two earlier
                        // failures make it 3; the toast then shows for 3000 ms.
                        final int failCount = sharedViewModel.saveFailureCount.get() + 1;
                        sharedViewModel.saveFailureCount.set(failCount);
                        DialogUtils.showToast(getActivity(), getString(R.string.onboarding_new_ipc_network_unstable), 3000L);
                        Sub1gOnboardingTracker.trackSaveDeviceInfoFailed(sharedViewModel);
                    }
                }
            }
        });
    }

    private void initView() {
        binding.iconList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.iconList.setItemAnimator(new DefaultItemAnimator());

        // Put icon items into adapter
        iconAdapter = new IoTIconAdapter(iconItems, sharedViewModel.getDeviceType(), sharedViewModel.getSubDeviceModel().value());
        final boolean hasTapoCare = hasTapoCare();
        iconAdapter.setPaddingEnabled(hasTapoCare);
        binding.iconList.setAdapter(iconAdapter);
        // One brand word in the localized prompt is swapped for another before display.
        binding.selectText.setText(getString(R.string.quicksetup_device_select_icon).replace("Kasa", "Tapo"));

        // Select preset icon
        final String presetIcon = sharedViewModel.iconName.get();
        // Defaults to the first icon. A preset matching the third label gives index 2, while a
        // null or unmatched preset keeps 0.
        int iconIndex = 0;
        if (presetIcon != null) {
            for (int i = 0; i < iconItems.size(); i++) {
                if (iconItems.get(i).getLabel().equals(presetIcon)) {
                    iconIndex = i;
                    break;
                }
            }
        }
        iconAdapter.selectItem(iconIndex);
    }
}
