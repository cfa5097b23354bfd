/*
 * Shows the hubs that can take the sub-device being set up, split into online and offline lists,
 * and checks a tapped online hub before pairing continues. The hub-list view model's LiveData
 * feeds updateHubLists, which sorts the hubs, toggles the hint views and falls back to the empty
 * screen. A tap runs one RxJava chain on the io scheduler: load the hub's load info, reject a full
 * hub, check its firmware, reject an outdated hub, then fetch the categories it supports. Both
 * outcomes arrive on the main thread and close the loading dialog the tap opened. They then either
 * record the hub and move on, or show a dialog or start a firmware update.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.pairing;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.accessibility.ThemeColors;

import com.jaltatia.iot.Utils.iot.HubLoadHelper;
import com.jaltatia.iot.cloud.bean.thing.common.SubThingCategoryBean;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSupportCategory;
import com.jaltatia.iot.databinding.FragmentKasaSubgHubListBinding;
import com.jaltatia.iot.devices.iothub.exception.HubNeedUpgradeException;
import com.jaltatia.iot.devices.iothub.exception.HubReachMaxLoadException;
import com.jaltatia.iot.kasadevices.onboarding.subg.adapter.KasaSubGSetupHubCandidateAdapter;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.KasaSubGOnBoardingActivity;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment;
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTFirmwareUpdateActivity;
import com.jaltatia.iot.view.ipcamera.setting.firmware.FirmwareUpdateNewIpcActivity;
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGHubListViewModel;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGPairingDeviceListViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceLoadInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.result.LoadInfoBean;

import java.util.ArrayList;
import java.util.List;

import app.hub2.HubDeviceState2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.analytics4.Sub1gOnboardingTracker;

public class KasaSubGHubListFragment extends KasaSubGBaseFragment<FragmentKasaSubgHubListBinding, SubGHubListViewModel> {

    /**
     * Scoped to the activity, so the hub id stored on it here stays available to the other
     * onboarding screens that share that activity.
     */
    private SubGPairingDeviceListViewModel pairingViewModel;
    private KasaSubGSetupHubCandidateAdapter onlineAdapter;
    private KasaSubGSetupHubCandidateAdapter offlineAdapter;
    /**
     * Holds the hub check started by the latest tap so onDestroyView can cancel it.
     */
    private Disposable candidateDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kasa_subg_hub_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_nav_back:
                sharedViewModel.postEvent(20002);
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pairingViewModel = new ViewModelProvider(requireActivity()).get(SubGPairingDeviceListViewModel.class);
        binding.onlineRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.offlineRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        onlineAdapter = new KasaSubGSetupHubCandidateAdapter(getActivity());
        offlineAdapter = new KasaSubGSetupHubCandidateAdapter(getActivity());
        binding.onlineRecyclerView.setAdapter(onlineAdapter);
        binding.offlineRecyclerView.setAdapter(offlineAdapter);
        // Only the online list gets a click listener, so offline hubs are shown but never start
        // the checks.
        onlineAdapter.setOnItemClickListener((view1, layoutPosition) -> onCandidateItemClick(view1, layoutPosition));
        observeHubList();
        Sub1gOnboardingTracker.trackSelectHub(sharedViewModel.getSubDeviceModel().value());
    }

    @Override
    public void onDestroyView() {
        // Disposing stops the callbacks that would dismiss the loading dialog, so the dialog is
        // closed here instead; if the chain already ended, nothing is done.
        if (candidateDisposable != null && !candidateDisposable.isDisposed()) {
            candidateDisposable.dispose();
            DialogUtils.dismissLoadingDialog();
        }
        super.onDestroyView();
    }

    @Override
    public SubGHubListViewModel createViewModel() {
        // The hub-list view model is scoped to this fragment and is handed the sub-device model
        // from the shared view model before first use.
        final SubGHubListViewModel mViewModel = ViewModelProviders.of(this).get(SubGHubListViewModel.class);
        mViewModel.setSubDeviceModel(sharedViewModel.getSubDeviceModel());
        return mViewModel;
    }

    private void onCandidateItemClick(View view, int layoutPosition) {
        onCandidateClicked(layoutPosition);
    }

    private void onCandidateClicked(final int hubIndex) {
        // hubIndex is a position in the online adapter; a missing entry, or one without a hub,
        // shows a generic failure tip instead of starting the chain.
        final HubDeviceState2 deviceState = onlineAdapter.getItem(hubIndex);
        final BaseALIoTDevice device = deviceState != null ? deviceState.getHub() : null;
        if (device == null) {
            DialogUtils.showTipRes(getActivity(), R.string.common_operation_failed);
            return;
        }
        DialogUtils.showLoading(getActivity());
        // Steps run in order: loadDeviceInfo emits whether the hub's load is full.
        // checkMaxLoadThenFirmware turns true into HubReachMaxLoadException, otherwise it emits
        // whether the firmware needs an upgrade. checkNeedUpgrade turns true into
        // HubNeedUpgradeException, otherwise it fetches the hub's supported categories. Any error
        // skips the remaining steps and reaches onPairingError.
        candidateDisposable = loadDeviceInfo(deviceState)
                .flatMap(needsUpgrade -> checkMaxLoadThenFirmware(deviceState, needsUpgrade))
                .flatMap(supportedDevices -> checkNeedUpgrade(device, supportedDevices))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> onSupportCategory(deviceState, value),
                        t -> onPairingError(deviceState, t));
    }

    private void observeHubList() {
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed.
        viewModel.getHubList().observe(getViewLifecycleOwner(), hubList -> {
            updateHubLists(hubList);
        });
    }

    /**
     * Camera-type hubs and other hubs use different load calls and result types. Each result is
     * cached on deviceState before it is reduced to a load-full flag.
     */
    private Observable<Boolean> loadDeviceInfo(HubDeviceState2 deviceState) {
        if (deviceState.getHub().isDorviDor()) {
            return viewModel.loadCameraLoadInfo(deviceState.getHub())
                    .doOnNext(deviceState::setCameraLoadInfo)
                    .map(deviceLoadInfo -> checkIotLoad(deviceState, deviceLoadInfo));
        } else {
            return viewModel.loadNonCameraLoadInfo(deviceState.getHub())
                    .doOnNext(deviceState::setNonCameraLoadInfo)
                    .map(loadInfoBean -> checkHubLoad(deviceState, loadInfoBean));
        }
    }

    /**
     * Only the IOT load type of the camera's load info is tested.
     */
    private Boolean checkIotLoad(HubDeviceState2 deviceState, DeviceLoadInfo deviceLoadInfo) {
        return viewModel.checkLoadFull(deviceState.getHub(), deviceLoadInfo, DeviceLoadInfo.LoadType.IOT);
    }

    private Boolean checkHubLoad(HubDeviceState2 deviceState, LoadInfoBean loadInfoBean) {
        return viewModel.checkHubLoadCapacity(deviceState.getHub(), loadInfoBean);
    }

    private ObservableSource<Boolean> checkMaxLoadThenFirmware(HubDeviceState2 deviceState, Boolean isMaxLoad) {
        if (isMaxLoad) {
            return Observable.error(new HubReachMaxLoadException());
        }
        return checkFirmware(deviceState);
    }

    private ObservableSource<ThingSupportCategory> checkNeedUpgrade(BaseALIoTDevice device, Boolean needUpgrade) {
        if (needUpgrade) {
            return Observable.error(new HubNeedUpgradeException());
        }
        return viewModel.checkDeviceFirmware(device);
    }

    /**
     * Reuses firmware already held on deviceState when present. Otherwise it loads the firmware
     * and stores it on deviceState, then asks deviceState whether an upgrade is needed. That way
     * the same state object answers later needsUpgrade calls.
     */
    private Observable<Boolean> checkFirmware(HubDeviceState2 deviceState) {
        if (deviceState.getHub().isDorviDor()) {
            if (deviceState.getCameraInfo() != null && deviceState.getCameraInfo().getFirmwareInfo() != null) {
                return Observable.just(needsUpgrade(deviceState));
            } else {
                return viewModel.loadLatestFirmware(deviceState.getHub()).map(item -> {
                    deviceState.setLatestFirmware(item);
                    return deviceState.needsFirmwareUpgrade();
                });
            }
        } else {
            if (deviceState.getNonCameraInfo() != null && deviceState.getNonCameraInfo().getFirmware() != null) {
                return Observable.just(needsUpgrade(deviceState));
            } else {
                // defaultIfEmpty(false) makes an empty firmware load count as no upgrade needed,
                // so the chain still emits a value and reaches the category check.
                return viewModel.loadFirmware(deviceState.getHub()).map(item -> {
                    deviceState.setFirmware(item);
                    return deviceState.needsFirmwareUpgrade();
                }).defaultIfEmpty(false);
            }
        }
    }

    /**
     * A null state counts as no upgrade needed.
     */
    private boolean needsUpgrade(HubDeviceState2 deviceState) {
        if (deviceState != null) {
            return deviceState.needsFirmwareUpgrade();
        } else {
            return false;
        }
    }

    private void onSupportCategory(HubDeviceState2 deviceState, ThingSupportCategory deviceCategoryBean) {
        DialogUtils.dismissLoadingDialog();
        handleSupportCategory(deviceCategoryBean, deviceState);
    }

    private void handleSupportCategory(ThingSupportCategory thingSupportCategory, HubDeviceState2 deviceState) {
        // Walks the categories in order and stops at the first whose name matches the sub-device's
        // category, ignoring case. The hub's MD5 id is then stored on both the shared and the
        // pairing view model before navigating.
        if (thingSupportCategory.getDeviceCategoryList() != null) {
            for (SubThingCategoryBean category : thingSupportCategory.getDeviceCategoryList()) {
                if (category.getCategory().equalsIgnoreCase(this.sharedViewModel.getSubDeviceModel().getCategory())) {
                    String deviceIdMd5 = deviceState.getHub().getDeviceIdMD5();
                    this.sharedViewModel.setHubDeviceIdMd5(deviceIdMd5);
                    this.pairingViewModel.setHubDeviceId(deviceIdMd5);
                    navigateNext();
                    return;
                }
            }
        }
        // No matching category, or no list at all: the upgrade flag cached by checkFirmware
        // decides between firmware update and the not-supported dialog.
        if (needsUpgrade(deviceState)) {
            startFirmwareUpdate(deviceState);
        } else {
            showNotSupportDialog();
        }
    }

    private void onPairingError(HubDeviceState2 deviceState, Throwable t) {
        DialogUtils.dismissLoadingDialog();
        handleLoadError(t, deviceState);
    }

    private void updateHubLists(List<HubDeviceState2> hubList) {
        // A null or empty list goes straight to the empty screen.
        if (hubList == null || hubList.isEmpty()) {
            showEmptyFragment();
            return;
        }
        boolean containsUserRoleDevice = false;
        List<HubDeviceState2> onlineList = new ArrayList<>();
        List<HubDeviceState2> offlineList = new ArrayList<>();
        // User-role hubs go into neither list; they only turn on the shared-hubs hint. For
        // example, [user-role, online, offline] gives one online row, one offline row and a
        // visible hint. A list of only user-role hubs leaves both lists empty, so the empty screen
        // below is opened as well.
        for (HubDeviceState2 deviceState : hubList) {
            if (deviceState.getHub().isUserRoleTypeDevice()) {
                containsUserRoleDevice = true;
            } else if (deviceState.getHub().isOnline()) {
                onlineList.add(deviceState);
            } else {
                offlineList.add(deviceState);
            }
        }
        onlineAdapter.setDevices(onlineList);
        offlineAdapter.setDevices(offlineList);

        // Only KE110 turns this hint on; nothing here hides it again.
        if (sharedViewModel.getSubDeviceModel() == SubDeviceModel.TRV_KE110) {
            binding.tvLoadStatusHint1.setVisibility(View.VISIBLE);
        }

        boolean showOnlineWarning = false;
        // The load warning shows if any online hub has a high IOT load level; offline hubs are not
        // considered.
        for (HubDeviceState2 deviceState : onlineList) {
            if (HubLoadHelper.isHighLoadLevel(deviceState.getLoadLevel(DeviceLoadInfo.LoadType.IOT))) {
                showOnlineWarning = true;
                break;
            }
        }
        binding.tvLoadStatusHint.setVisibility(showOnlineWarning ? View.VISIBLE : View.GONE);
        binding.llOfflineDeviceLayout.setVisibility(offlineList.isEmpty() ? View.GONE : View.VISIBLE);
        if (onlineList.isEmpty() && offlineList.isEmpty()) {
            showEmptyFragment();
        }
        setListContainerVisible(containsUserRoleDevice);
    }

    private void showEmptyFragment() {
        navigateToFragment(KasaSubGHubEmptyFragment.class);
    }

    private void showNotSupportDialog() {
        new TPMaterialDialogV3.Builder(requireContext())
                .setMessage(R.string.subg_qs_hub_not_support_hint)
                .setPositiveButtonResStyled(R.string.common_ok, ThemeColors.getPrimaryColorId(requireContext()), null)
                .show();
    }

    /**
     * Clears the cached firmware of the matching type before opening the camera or IoT update
     * screen for this hub's MD5 id.
     */
    private void startFirmwareUpdate(HubDeviceState2 deviceState) {
        if (deviceState == null) {
            return;
        }
        if (deviceState.getHub().isDorviDor()) {
            deviceState.setLatestFirmware(null);
            FirmwareUpdateNewIpcActivity.launch(requireActivity(), deviceState.getHub().getDeviceIdMD5(), false);
        } else {
            deviceState.setFirmware(null);
            KasaIoTFirmwareUpdateActivity.launchFromSubGSetup(requireContext(), deviceState.getHub().getDeviceIdMD5(), true);
        }
    }

    private void setListContainerVisible(boolean visible) {
        binding.flSharedHubsHint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The two custom exceptions come from the checks in the tap chain; any other error gets the
     * generic failure tip.
     */
    private void handleLoadError(Throwable t, HubDeviceState2 deviceState) {
        if (t instanceof HubReachMaxLoadException) {
            HubLoadHelper.showMaxDevicesDialog(requireContext());
        } else if (t instanceof HubNeedUpgradeException) {
            startFirmwareUpdate(deviceState);
        } else {
            DialogUtils.showTipRes(getActivity(), R.string.common_operation_failed);
        }
    }

    /**
     * Camera sub-devices load pairing devices through the activity-scoped pairing view model.
     * Other devices open the install page only when hosted by KasaSubGOnBoardingActivity, and
     * nothing happens otherwise.
     */
    private void navigateNext() {
        if (sharedViewModel.getSubDeviceModel().isCamera()) {
            loadPairingDevices(pairingViewModel);
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof KasaSubGOnBoardingActivity) {
                KasaSubGOnBoardingActivity onBoardingActivity = (KasaSubGOnBoardingActivity) activity;
                onBoardingActivity.showDeviceInstallPage();
            }
        }
    }

    @Override
    protected void setupAccessibility() {
        // The header is announced as a heading, with the back label as its description.
        AccessibilityUtilsKt.defaultDelegate(binding.appSmallHeaderSubg)
                .asHeading()
                .description(() -> getBackLabel());
        AccessibilityUtilsKt.defaultDelegate(binding.textTitle).asSeekBar();
        AccessibilityUtilsKt.defaultDelegate(binding.textviewSelectHubTip).asSeekBar();
    }

    private String getBackLabel() {
        return getString(R.string.common_back);
    }
}
