/*
 * Shown when a hub has no child devices yet. It lists the device models the hub supports in a grid
 * and starts onboarding for the model the user taps. SubGHubEmptyViewModel supplies the supported
 * models for the shared sub-device model, and a model is kept only when it maps to an
 * AddDeviceViewType. A LiveData of devices is also observed and reduced to a single flag: whether
 * the list is empty or holds a user-role device.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.pairing;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.device.deviceavailability.device.AddDeviceViewItem;
import com.jaltatia.iot.databinding.FragmentKasaSubgHubEmptyBinding;
import com.jaltatia.iot.kasadevices.onboarding.subg.adapter.KasaDeviceModelAdapter;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGHubEmptyViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.ArrayList;
import java.util.List;

import provisioning.ProvisioneeListener;

import app.velroto.SubDeviceModelUtilsKt;

import com.jaltatia.iot.view.quicksetup.base.CategoryDeviceProvider;

/**
 * Acts as the adapter's item listener through ProvisioneeListener.onDeviceItemClick.
 */
public class KasaSubGHubEmptyFragment extends KasaSubGBaseFragment<FragmentKasaSubgHubEmptyBinding, SubGHubEmptyViewModel> implements ProvisioneeListener  {

    private RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kasa_subg_hub_empty;
    }

    @Override
    public SubGHubEmptyViewModel createViewModel() {
        return ViewModelProviders.of(this).get(SubGHubEmptyViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reports onboarding done to the host as soon as the view exists, before any user action.
        host.onOnboardingDone();
        initRecyclerView(view);
        observeDevices();
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; it finishes the activity directly instead of going
        // through exitOnboarding.
        if (view.getId() != R.id.back_button) {
            return;
        }
        finishActivity();
    }

    @Override
    protected void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(binding.backButton).asButton().checkedState(
                this::getBackLabel);
        AccessibilityUtilsKt.defaultDelegate(binding.titleText).setHeading(true);
    }

    private String getBackLabel() {
        return getString(R.string.common_back);
    }

    @Override
    public void onDeviceItemClick(AddDeviceViewItem addDeviceViewItem) {
        String deviceModel = addDeviceViewItem.getDeviceModel();
        // Passes the tapped model name to CategoryDeviceProvider, which starts that model's own
        // onboarding from the current activity.
        CategoryDeviceProvider.startDeviceOnboarding(getActivity(), deviceModel);
    }

    private void initRecyclerView(View view) {
        List<AddDeviceViewItem> addDeviceViewItemList = new ArrayList<>();
        List<String> listOfSupportedDevices = viewModel.getSupportedDeviceModels(sharedViewModel.getSubDeviceModel());
        for (String supportedDevice: listOfSupportedDevices) {
            AddDeviceViewType viewType = SubDeviceModelUtilsKt.toHubViewType(supportedDevice);
            // Models without a hub view type are dropped, so the grid can be shorter than the
            // supported list.
            if (viewType != null) {
                addDeviceViewItemList.add(new AddDeviceViewItem(supportedDevice, viewType));
            }
        }
        recyclerView = view.findViewById(R.id.recycler_view);
        // One or two items get one column each; zero items or three and more use three columns.
        // For example, 2 items give 2 columns and 5 items give 3.
        int spanCount = addDeviceViewItemList.size() > 0 && addDeviceViewItemList.size() <= 2 ? addDeviceViewItemList.size() : 3;
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(layoutManager);
        KasaDeviceModelAdapter adapter = new KasaDeviceModelAdapter(requireContext(), addDeviceViewItemList);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void observeDevices() {
        viewModel.getDevices().observe(getViewLifecycleOwner(), this::onDevicesUpdated);
    }

    /**
     * Raw list: each element is cast to BaseALIoTDevice. A null or empty list passes true;
     * otherwise the scan stops at the first user-role device and passes whether one was found.
     */
    private void onDevicesUpdated(List devices) {
        if (devices == null || devices.isEmpty()) {
            setEmptyStateVisible(true);
        } else {
            boolean hasRoleAdminDevice = false;
            for (Object device : devices) {
                if (((BaseALIoTDevice) device).isUserRoleTypeDevice()) {
                    hasRoleAdminDevice = true;
                    break;
                }
            }
            setEmptyStateVisible(hasRoleAdminDevice);
        }
    }

    private void setEmptyStateVisible(boolean hasRoleAdminDevice) {
    }
}
