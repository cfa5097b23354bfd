/*
 * Ends sub-device onboarding on a hub page that lists the device categories the hub supports, so
 * the user can start onboarding one of them. When the view is created it tells the host onboarding
 * is done and fills the list from the view model for the current sub-device model. It also
 * observes the device list to decide whether the shared-hub hint is shown.
 */
package com.jaltatia.iot.view.quicksetup.sub;

import android.os.Bundle;
import android.view.View;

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
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

import java.util.ArrayList;
import java.util.List;

import app.analytics4.DeviceWifiPrefs;

public class SubGHubEmptyFragment extends SubGBaseFragment<FragmentSubGHubEmptyBinding, SubGHubEmptyViewModel> {
    private RecyclerView recyclerView;

    @Override
    public SubGHubEmptyViewModel createViewModel() {
        return ViewModelProviders.of(this).get(SubGHubEmptyViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_g_hub_empty;
    }

    @Override
    public void onClick(View view) {
        if ((long)view.getId() == (long) R.id.img_back) {
            finishActivity();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activityCallback.onOnboardingDone();
        initRecyclerView(view);
        observeDeviceList();
    }

    private void initRecyclerView(View view) {
        List<DeviceCategoryBean> list = new ArrayList();
        // One bean is made per model string, in the order the view model returns them; an empty
        // list leaves the recycler empty.
        List<String> categoryList = viewModel.getSupportedDeviceModels(sharedViewModel.getSubDeviceModel());

        for (String category : categoryList) {
            list.add(new DeviceCategoryBean(category));
        }

        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The hub-specific adapter is held as its base type, and taps come back through
        // onCategorySelected.
        SelectCategoryNewAdapter adapter = new HubAddChildSelectAdapter(getActivity(), list);
        adapter.setListener(this::onCategorySelected);
        recyclerView.setAdapter(adapter);
    }

    private void onCategorySelected(DeviceCategoryBean bean) {
        // Stored Wi-Fi preferences are cleared before the chosen device's onboarding starts, so
        // nothing saved earlier carries into it.
        DeviceWifiPrefs.clear();
        CategoryDeviceProvider.startDeviceOnboarding(requireActivity(), bean.getDevice());
    }

    // The hint is shown when there are no devices or at least one of them is a user-role device
    private void onDeviceListChanged(List<BaseALIoTDevice> baseALIoTDeviceList){
        if (baseALIoTDeviceList == null || baseALIoTDeviceList.isEmpty()){
            setSharedHubHintVisible(true);
            return;
        }
        boolean hasUserRoleDevice = false;
        // The loop stops at the first user-role device. Example: a non-user-role device followed
        // by a user-role device shows the hint, while two non-user-role devices hide it.
        for (BaseALIoTDevice device:baseALIoTDeviceList){
            if (device.isUserRoleTypeDevice()){
                hasUserRoleDevice = true;
                break;
            }
        }
        setSharedHubHintVisible(hasUserRoleDevice);
    }

    private void setSharedHubHintVisible(boolean isVisible){
        binding.tvSharedHubHint.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void observeDeviceList() {
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed and
        // start again with a new view.
        viewModel.getDevices().observe(getViewLifecycleOwner(), this::onDeviceListChanged);
    }
}
