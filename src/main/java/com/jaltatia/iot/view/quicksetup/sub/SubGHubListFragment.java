/*
 * Lists the hubs that could host the sub-device being set up and lets the user pick one of the
 * online ones. The view model's hub list drives showHubList, which splits the hubs into online and
 * offline adapters and shows hints. Tapping an online hub starts an RxJava chain in onHubItemClick
 * that checks three things in order: load capacity, then whether a firmware upgrade is pending,
 * then the hub's supported categories. A matching category leads on to pairing. Any error in the
 * chain goes to handleSetupError. Load and firmware results are cached on each HubDeviceState2 and
 * reused on later taps.
 */
package com.jaltatia.iot.view.quicksetup.sub;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltatia.iot.Utils.iot.HubLoadHelper;
import com.jaltatia.iot.adapter.quicksetup.SubGSetupHubCandidateAdapter;
import com.jaltatia.iot.cloud.bean.thing.common.SubThingCategoryBean;
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.iot.cloud.bean.thing.common.ThingSupportCategory;
import com.jaltatia.iot.databinding.FragmentSubGHubListBinding;
import com.jaltatia.iot.devices.iothub.exception.HubNeedUpgradeException;
import com.jaltatia.iot.devices.iothub.exception.HubReachMaxLoadException;
import com.jaltatia.iot.view.iotcommon.IoTFirmwareUpdateActivity;
import com.jaltatia.iot.view.ipcamera.setting.firmware.FirmwareUpdateNewIpcActivity;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGHubListViewModel;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGPairingDeviceListViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3;
import com.jaltatia.libtapocameranetwork.model.LatestFirmwareInfo;
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceLoadInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.result.LoadInfoBean;

import java.util.ArrayList;
import java.util.List;

import app.device4.HubLoadChecker;
import app.hub2.HubDeviceState2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.analytics4.Sub1gOnboardingTracker;

public class SubGHubListFragment extends SubGBaseFragment<FragmentSubGHubListBinding, SubGHubListViewModel> {

    /**
     * Only this adapter gets a click listener, so only online hubs can be chosen.
     */
    private SubGSetupHubCandidateAdapter onlineAdapter;

    /**
     * Display only: no listener is set, so offline hubs cannot be tapped.
     */
    private SubGSetupHubCandidateAdapter offlineAdapter;

    /**
     * Activity-scoped, so the hub id stored in it by checkCategoryAndPair reaches the other
     * fragments of the same activity.
     */
    private SubGPairingDeviceListViewModel pairingViewModel;

    /**
     * Holds the most recent hub check chain so onDestroyView can cancel it and close its loading
     * dialog.
     */
    private Disposable hubCheckDisposable;

    /**
     * Reached when the hub's category list has no match and no firmware upgrade is pending; the OK
     * button has no listener.
     */
    private void showNotSupportDialog() {
        new TPMaterialDialogV3.Builder(requireContext())
                .setMessage(R.string.subg_qs_hub_not_support_hint)
                .setPositiveButtonResStyled(R.string.common_ok, R.color.common_iot_main_blue, null)
                .show();
    }

    /**
     * Replaces this page with the empty-state fragment, looked up by its tag string.
     */
    private void showEmptyPage() {
        activityCallback.showFragment("SubGHubEmptyFragment.TAG", null);
    }

    /**
     * Toggles only the shared-hubs hint, not the hub lists; showHubList passes whether any
     * user-role hub was in the list.
     */
    private void setHubListVisible(boolean isVisible) {
        binding.flSharedHubsHint.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null state does nothing. Camera-type hubs (isDorviDor) reset the latest-firmware value
     * before opening the camera update screen, and other hubs reset their firmware value before
     * opening the generic one; fetchFirmwareStatus fills these same values.
     */
    private void openFirmwareUpdate(HubDeviceState2 hubDeviceState) {
        if (hubDeviceState == null) {
            return;
        }

        if (hubDeviceState.getHub().isDorviDor()) {
            hubDeviceState.setLatestFirmware(null);
            FirmwareUpdateNewIpcActivity.launchWithSubGFlag(requireActivity(), hubDeviceState.getHub().getDeviceIdMD5(), false, true);
        } else {
            hubDeviceState.setFirmware(null);
            IoTFirmwareUpdateActivity.launchFromQuickSetup(requireContext(), hubDeviceState.getHub().getDeviceIdMD5(), true);
        }
    }

    /**
     * Maps a failure from the hub check chain to feedback. A full hub gives a snackbar for camera
     * sub-devices and the max-devices dialog for the rest. A pending upgrade opens the update
     * screen. Anything else, such as a failed load fetch with no cached value, shows a generic
     * failure tip.
     */
    private void handleSetupError(Throwable throwable, HubDeviceState2 hubDeviceState) {
        if (throwable instanceof HubReachMaxLoadException) {
            if (HubLoadChecker.loadTypeOf(sharedViewModel.getSubDeviceModel()) == DeviceLoadInfo.LoadType.CAMERA) {
                TSnackbar.make(requireActivity(), R.string.hub_device_limit_reached, -1).show();
            } else {
                HubLoadHelper.showMaxDevicesDialog(requireContext());
            }
        } else if (throwable instanceof HubNeedUpgradeException) {
            openFirmwareUpdate(hubDeviceState);
        } else {
            DialogUtils.showTipRes(getActivity(), R.string.common_operation_failed);
        }
    }

    /**
     * A null or empty list goes straight to the empty page. Example: hubs [user-role, offline]
     * give no online items and one offline item, show the offline section and the shared-hubs
     * hint, and hide the load hint.
     */
    private void showHubList(List<HubDeviceState2> list) {
        if (list == null || list.isEmpty()) {
            showEmptyPage();
            return;
        }
        List<HubDeviceState2> onlineHubs = new ArrayList<>();
        List<HubDeviceState2> offlineHubs = new ArrayList<>();
        boolean isUserRoleDeviceIn = false;
        // User-role hubs go into neither list; they only set the shared-hubs flag.
        for(HubDeviceState2 hubDeviceState: list){
            if (hubDeviceState.getHub().isUserRoleTypeDevice()) {
                isUserRoleDeviceIn = true;
            } else if (hubDeviceState.getHub().isOnline()) {
                onlineHubs.add(hubDeviceState);
            } else {
                offlineHubs.add(hubDeviceState);
            }
        }

        onlineAdapter.setItems(onlineHubs);
        offlineAdapter.setItems(offlineHubs);
        boolean isShowLoadHint = false;
        // Only online hubs are checked for high load, and the loop stops at the first one found.
        for (HubDeviceState2 hubDeviceState : onlineHubs) {
            if (HubLoadHelper.isHighLoadLevel(hubDeviceState.getLoadLevel(HubLoadChecker.loadTypeOf(sharedViewModel.getSubDeviceModel())))) {
                isShowLoadHint = true;
                break;
            }
        }
        binding.tvLoadStatusHint.setVisibility(isShowLoadHint ? View.VISIBLE : View.GONE);
        binding.llOfflineDeviceLayout.setVisibility(offlineHubs.isEmpty() ? View.GONE : View.VISIBLE);
        // Happens when every hub was user-role. setHubListVisible still runs afterwards.
        if (onlineHubs.isEmpty() && offlineHubs.isEmpty()) {
            showEmptyPage();
        }

        setHubListVisible(isUserRoleDeviceIn);
    }

    @Override
    public SubGHubListViewModel createViewModel() {
        // Fragment-scoped. It reads sharedViewModel, so that must already be set when this runs.
        SubGHubListViewModel viewModel = ViewModelProviders.of(this).get(SubGHubListViewModel.class);
        viewModel.setSubDeviceModel(sharedViewModel.getSubDeviceModel());
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_g_hub_list;
    }

    private void observeHubList() {
        viewModel.getHubList().observe(getViewLifecycleOwner(), this::showHubList);
    }

    /**
     * First flatMap step. A full hub becomes a HubReachMaxLoadException, which skips the later
     * steps and reaches onLoadError. Otherwise it emits whether a firmware upgrade is needed.
     */
    private ObservableSource checkLoadAndFirmware(HubDeviceState2 hubDeviceState, Boolean isLoadExceeded) {
        if (isLoadExceeded) {
            return Observable.error(new HubReachMaxLoadException());
        } else {
            return fetchFirmwareStatus(hubDeviceState);
        }
    }

    /**
     * Second step. A needed upgrade becomes a HubNeedUpgradeException. Otherwise
     * checkDeviceFirmware emits the hub's ThingSupportCategory.
     */
    private ObservableSource checkUpgradeNeeded(BaseALIoTDevice hub, Boolean isUpgradeRequired) {
        if (isUpgradeRequired) {
            return Observable.error(new HubNeedUpgradeException());
        } else {
            return viewModel.checkDeviceFirmware(hub);
        }
    }

    /**
     * Closes the loading dialog opened in onHubItemClick before acting on the result.
     */
    private void onCategorySupported(HubDeviceState2 selectedHub, ThingSupportCategory support) {
        DialogUtils.dismissLoadingDialog();
        checkCategoryAndPair(support, selectedHub);
    }

    private void onLoadError(HubDeviceState2 selectedHub, Throwable throwable) {
        DialogUtils.dismissLoadingDialog();
        handleSetupError(throwable, selectedHub);
    }

    /**
     * Returns true when the camera load info shows the hub is full for the given load type; the
     * chain treats that as exceeded.
     */
    private Boolean checkLoadLimit(HubDeviceState2 hubDeviceState,
                                   DeviceLoadInfo.LoadType loadType,
                                   DeviceLoadInfo deviceLoadInfo) {
        return viewModel.checkLoadFull(hubDeviceState.getHub(), deviceLoadInfo, loadType);
    }

    /**
     * Category names are compared ignoring case, and a null category list counts as no match. On a
     * match, the hub id is stored in both the shared and the pairing view models before moving on.
     * With no match, a pending upgrade opens the update screen; otherwise the not-supported dialog
     * is shown.
     */
    private void checkCategoryAndPair(ThingSupportCategory support, HubDeviceState2 hubDeviceState) {
        boolean categoryMatch = false;
        if (support.getDeviceCategoryList() != null) {
            for (SubThingCategoryBean bean : support.getDeviceCategoryList()) {
                if (bean.getCategory().equalsIgnoreCase(sharedViewModel.getSubDeviceModel().getCategory())) {
                    String hubId = hubDeviceState.getHub().getDeviceIdMD5();
                    sharedViewModel.setHubDeviceIdMd5(hubId);
                    pairingViewModel.setHubDeviceId(hubId);
                    categoryMatch = true;
                    break;
                }
            }
        }

        if (categoryMatch) {
            finishOnboardingIfNeeded();
        } else {
            if (isFirmwareReady(hubDeviceState)) {
                openFirmwareUpdate(hubDeviceState);
            } else {
                showNotSupportDialog();
            }
        }
    }

    /**
     * The position indexes the online adapter. A null state or hub shows a failure tip without
     * opening the loading dialog.
     */
    private void onHubItemClick(int position) {
        HubDeviceState2 hubDeviceState = onlineAdapter.getItem(position);
        if(hubDeviceState == null){
            DialogUtils.showTipRes(getActivity(), R.string.common_operation_failed);
            return;
        }
        BaseALIoTDevice hub = hubDeviceState.getHub();
        if (hub == null) {
            DialogUtils.showTipRes(getActivity(), R.string.common_operation_failed);
            return;
        }

        DialogUtils.showLoading(getActivity());
        // The load type depends on the sub-device model, so the same hub can be full for one
        // device kind and not for another. observeOn sits after all three steps, so only the
        // result handlers are moved to the main thread.
        hubCheckDisposable = loadHubInfo(hubDeviceState, HubLoadChecker.loadTypeOf(sharedViewModel.getSubDeviceModel()))
                .flatMap(loadExceeds -> checkLoadAndFirmware(hubDeviceState, (Boolean) loadExceeds))
                .flatMap(upgradeRequired -> checkUpgradeNeeded(hub, (Boolean) upgradeRequired))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(uploadCategory -> onCategorySupported(hubDeviceState, (ThingSupportCategory) uploadCategory))
                .doOnError(throwable -> onLoadError(hubDeviceState, (Throwable) throwable))
                .subscribe();
    }

    /**
     * Picks the camera or non-camera load source by hub kind. A fresh result is cached on the
     * state. When the fetch fails, the cached load info is used instead. Example: a first tap
     * succeeds, and a later tap whose fetch fails still checks the limit against the first result.
     * With no cache, the error travels on to handleSetupError.
     */
    private Observable loadHubInfo(HubDeviceState2 hubDeviceState,
                                    DeviceLoadInfo.LoadType loadType) {
        if (hubDeviceState.getHub().isDorviDor()) {
            return viewModel.loadCameraLoadInfo(hubDeviceState.getHub())
                    .doOnNext(deviceLoadInfo -> {
                        // 如果获取失败，则不更新
                        hubDeviceState.setCameraLoadInfo((DeviceLoadInfo) deviceLoadInfo);
                    })
                    .onErrorResumeNext(throwable -> {
                        // Cached camera load info, or null when there is no camera info yet.
                        DeviceLoadInfo deviceLoadInfo = hubDeviceState.getCameraInfo() != null ?
                                hubDeviceState.getCameraInfo().getLoadInfo() : null;
                        if (deviceLoadInfo != null) {
                            return Observable.just(deviceLoadInfo);
                        }

                        return Observable.error(throwable);
                    })
                    .map(deviceLoadInfo -> checkLoadLimit(hubDeviceState, loadType, (DeviceLoadInfo) deviceLoadInfo));
        } else {
            return viewModel.loadNonCameraLoadInfo(hubDeviceState.getHub())
                    .doOnNext(loadInfoBean -> {
                        // 如果获取失败，则不更新
                        hubDeviceState.setNonCameraLoadInfo((LoadInfoBean) loadInfoBean);
                    })
                    .onErrorResumeNext(throwable -> {
                        // Same fallback as the camera branch, using the non-camera cache.
                        LoadInfoBean loadInfoBean = hubDeviceState.getNonCameraInfo() != null ?
                                hubDeviceState.getNonCameraInfo().getLoadInfo() : null;
                        if (loadInfoBean != null) {
                            return Observable.just(loadInfoBean);
                        }

                        return Observable.error(throwable);
                    })
                    .map(loadInfoBean -> checkLoadInfo(hubDeviceState, (LoadInfoBean) loadInfoBean));
        }
    }

    /**
     * The non-camera check takes no load type; the view model judges capacity from the bean alone.
     */
    private Boolean checkLoadInfo(HubDeviceState2 hubDeviceState, LoadInfoBean loadInfoBean) {
        return viewModel.checkHubLoadCapacity(hubDeviceState.getHub(), loadInfoBean);
    }

    /**
     * Answers from cached firmware info without a network call when it exists. Otherwise it loads
     * the info, stores it on the state and emits needsFirmwareUpgrade. A failed load emits false,
     * so a firmware fetch error never stops setup; the chain goes on to the category check.
     */
    private Observable fetchFirmwareStatus(HubDeviceState2 hubDeviceState) {
        if (hubDeviceState.getHub().isDorviDor()) {
            if (hubDeviceState.getCameraInfo() != null && hubDeviceState.getCameraInfo().getFirmwareInfo() != null) {
                return Observable.just(isFirmwareReady(hubDeviceState));
            }
            return viewModel.loadLatestFirmware(hubDeviceState.getHub())
                    .map(obj -> {
                        hubDeviceState.setLatestFirmware((LatestFirmwareInfo) obj);
                        return hubDeviceState.needsFirmwareUpgrade();
                    })
                    .onErrorReturnItem(false);
        } else {
            if (hubDeviceState.getNonCameraInfo() != null && hubDeviceState.getNonCameraInfo().getFirmware() != null) {
                return Observable.just(isFirmwareReady(hubDeviceState));
            }
            return viewModel.loadFirmware(hubDeviceState.getHub())
                    .map(obj -> {
                        hubDeviceState.setFirmware((ThingFirmware) obj);
                        return hubDeviceState.needsFirmwareUpgrade();
                    })
                    .onErrorReturnItem(false);
        }
    }

    /**
     * Adapts the adapter's (view, position) listener; the view is ignored.
     */
    private void onAdapterItemClick(View v, int position) {
        onHubItemClick(position);
    }

    /**
     * Camera sub-devices subscribe to pairing here through the activity-scoped pairing view model
     * that already holds the hub id. Other devices are handed to
     * SubGOnBoardingActivity.goToPairing; under any other host activity nothing happens.
     */
    private void finishOnboardingIfNeeded() {
        if(sharedViewModel.getSubDeviceModel().isCamera()){
            subscribePairing(pairingViewModel);
        }else {
            FragmentActivity activity = getActivity();
            if(activity instanceof SubGOnBoardingActivity){
                ((SubGOnBoardingActivity)activity).goToPairing();
            }
        }
    }

    /**
     * True only for a non-null state that reports a needed firmware upgrade.
     */
    private boolean isFirmwareReady(HubDeviceState2 hubDeviceState) {
        return hubDeviceState != null && hubDeviceState.needsFirmwareUpgrade();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_add_hub:
                activityCallback.showFragment("SubGAddNewHubFragment.TAG", null);
                break;
            case R.id.img_back:
                // Back is not handled here; it is posted to the shared view model as event 20002.
                sharedViewModel.postEvent(20002);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pairingViewModel = new ViewModelProvider(requireActivity()).get(SubGPairingDeviceListViewModel.class);
        binding.onlineRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.offlineRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Worked out once and given to both adapters, so they show load for the sub-device's kind.
        DeviceLoadInfo.LoadType loadType = HubLoadChecker.loadTypeOf(sharedViewModel.getSubDeviceModel());
        onlineAdapter = new SubGSetupHubCandidateAdapter(getActivity(), loadType);
        offlineAdapter = new SubGSetupHubCandidateAdapter(getActivity(), loadType);

        binding.onlineRecyclerView.setAdapter(onlineAdapter);
        binding.offlineRecyclerView.setAdapter(offlineAdapter);

        onlineAdapter.setListener(this::onAdapterItemClick);

        // Must come after the adapters are created, because showHubList fills them.
        observeHubList();

        Sub1gOnboardingTracker.trackSelectHub(sharedViewModel.getSubDeviceModel().value());
    }

    @Override
    public void onDestroyView() {
        // Cancelling a check in progress would leave its loading dialog open, since the handlers
        // that close it no longer run, so it is dismissed here too.
        if (hubCheckDisposable != null && !hubCheckDisposable.isDisposed()) {
            hubCheckDisposable.dispose();
            DialogUtils.dismissLoadingDialog();
        }
        super.onDestroyView();
    }
}
