/*
 * A hub-picking step of the sub-device onboarding. It reuses the empty-hub layout, sets its title,
 * hides its hint views and lists each hub model that SubGHubEmptyViewModel reports as supporting
 * the current sub-device model. Picking a row clears DeviceWifiPrefs and starts onboarding for
 * that hub model through CategoryDeviceProvider.
 */
package com.jaltatia.iot.view.quicksetup.sub;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.adapter.iothub.HubAddChildSelectAdapter;
import com.jaltatia.iot.adapter.quicksetup.DeviceCategoryBean;
import com.jaltatia.iot.adapter.quicksetup.SelectCategoryNewAdapter;
import com.jaltatia.iot.databinding.FragmentSubGHubEmptyBinding;
import com.jaltatia.iot.view.quicksetup.base.CategoryDeviceProvider;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGHubEmptyViewModel;
import com.jaltatia.kasa_android.R;

import app.analytics4.DeviceWifiPrefs;

import java.util.ArrayList;
import java.util.List;

public class SubGAddNewHubFragment extends SubGBaseFragment<FragmentSubGHubEmptyBinding, SubGHubEmptyViewModel> {
    @Override
    public SubGHubEmptyViewModel createViewModel() {
        // Scoped to this fragment, unlike the activity-scoped sharedViewModel that the base class
        // sets up.
        return ViewModelProviders.of(this).get(SubGHubEmptyViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_g_hub_empty;
    }

    @Override
    public void onClick(@NonNull View view) {
        // Only the back button is handled; any other click routed here does nothing.
        switch (view.getId()) {
            case R.id.img_back:
                sharedViewModel.postEvent(20002);
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onCreateView, so binding, viewModel and sharedViewModel are already
        // set.
        setupList(view);
    }

    private void setupList(@NonNull View view) {
        FragmentSubGHubEmptyBinding hubBinding = (FragmentSubGHubEmptyBinding) binding;
        hubBinding.tvTitle.setText(R.string.onboarding_add_a_hub);
        hubBinding.tvHint.setVisibility(View.GONE);
        hubBinding.flSharedHubsHint.setVisibility(View.GONE);
        List<DeviceCategoryBean> beans = new ArrayList<>();
        // The returned list is cast to strings without a check; each model name becomes one row,
        // in the order given.
        for (String model : (List<String>) ((SubGHubEmptyViewModel) viewModel).getSupportedDeviceModels(sharedViewModel.getSubDeviceModel())) {
            beans.add(new DeviceCategoryBean(model));
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        SelectCategoryNewAdapter adapter = new HubAddChildSelectAdapter(getActivity(), beans);
        // The clicked row's bean.getDevice() is what onboarding receives.
        adapter.setListener(this::onDeviceCategoryClick);
        recyclerView.setAdapter(adapter);
    }

    private void onDeviceCategoryClick(@NonNull DeviceCategoryBean bean) {
        DeviceWifiPrefs.clear();
        CategoryDeviceProvider.startDeviceOnboarding(requireActivity(), bean.getDevice());
    }
}
