/*
 * Lists Wi-Fi network names in a vertical list. When one is tapped, it stores that name on the
 * activity-wide view model and moves the flow to the camera connecting page. The adapter is
 * created once the view exists, and it is handed onSsidSelected as its callback. Two other
 * controls also leave this page: the toolbar back arrow exits onboarding, and the identify text
 * opens the identify page.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltatia.iot.Utils.TrackingUtils;
import com.jaltatia.iot.databinding.FragmentCameraV2SsidListBinding;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraSSIDListViewModel;
import com.jaltatia.kasa_android.R;

public class CameraSSIDListFragment extends OnBoardingFragment<FragmentCameraV2SsidListBinding, CameraSSIDListViewModel> {
    private CameraSSIDAdapter ssidAdapter;


    private void initRecyclerView() {
        // The adapter passes back the chosen SSID string, so the handling of a selection stays in
        // this fragment and not in the adapter.
        ssidAdapter = new CameraSSIDAdapter(this::onSsidSelected);
        binding.ssidList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.ssidList.setAdapter(ssidAdapter);
    }

    private void onSsidSelected(String ssid) {
        TrackingUtils.trackOnce(ssid, null, null);
        // The SSID is stored before navigation is requested, so it is already set when the
        // connecting page is shown.
        activityViewModel.setSelectedSsid(ssid);
        navigator.showFragment("CameraConnectingFragment.TAG", null);
    }

    private void onBackClicked(View view) {
        activityViewModel.exitOnBoarding(20002);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_v2_ssid_list;
    }

    @Override
    public CameraSSIDListViewModel createViewModel() {
        return ViewModelProviders.of(this).get(CameraSSIDListViewModel.class);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.identify_tv:
                navigator.showFragment("CameraIdentifyFragment.TAG", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
    }
}
