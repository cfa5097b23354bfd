/*
 * Runs the searching step of sub-device onboarding. When the view is created it resets the shared
 * search state, may register a camera pairing device, starts a scan on the hub and then observes
 * four result streams from sharedViewModel. Scan results either store a matching child device,
 * poll again after 3 s, open the not-found page, or show the max-devices dialog. A found device is
 * reported to analytics, and the flow then either requests inherit info or shows the setup guide;
 * the inherit answer picks the select-inherit page or the setup guide. Delayed work runs on one
 * Handler, and onDestroyView clears it.
 */
package com.jaltatia.iot.view.quicksetup.sub.kasa;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.analytics4.QuickSetupTracker;
import app.analytics4.Sub1gOnboardingTracker;
import app.logging2.AppLog;
import app.quicksetup.subdevice.SubDeviceInfoProvider;

import com.jaltatia.iot.Utils.iot.HubLoadHelper;
import com.jaltatia.iot.cloud.bean.thing.common.SubThingSetupInfo;
import com.jaltatia.iot.cloud.bean.thing.result.SubThingScanListResult;
import com.jaltatia.iot.databinding.FragmentKasaSubgSearchingDeviceBinding;
import com.jaltatia.iot.view.quicksetup.base.RemodelOnboardingLoadingUIResourceResolver;
import com.jaltatia.iot.view.quicksetup.sub.SubGBaseFragment;
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGPairingDeviceListViewModel;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGEmptyViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameranetwork.model.dorvidor.ChildBasicInfo;
import com.jaltatia.libtapocameranetwork.model.dorvidor.ScanChildDeviceList;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.InheritInfoResult;

import java.util.List;

import result.ApiResult;

public class SubGSearchingDeviceKasaFragment extends SubGBaseFragment<FragmentKasaSubgSearchingDeviceBinding, SubGEmptyViewModel> {
    /**
     * Queues both the 3 s rescans and the 2 s add-device call; onDestroyView removes them all, so
     * none of them runs after the view is gone.
     */
    private Handler handler = new Handler();

    @Override
    public SubGEmptyViewModel createViewModel() {
        // This view model is scoped to the fragment only; the onboarding state used here comes
        // from sharedViewModel.
        return ViewModelProviders.of(this).get(SubGEmptyViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kasa_subg_searching_device;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is handled; a detached fragment posts nothing, otherwise event code
        // 20001 goes to the shared view model for its observers.
        if(v.getId() == R.id.img_close){
            if (!isAdded()) {
                return;
            }
            sharedViewModel.postEvent(20001);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        activityCallback.onPageShown();
        // The search state is reset before either pairing or scanning requests are sent. Observers
        // are attached after that and are bound to the view lifecycle owner, so they deliver only
        // while this view exists.
        sharedViewModel.resetSearchState();
        startCameraPairing();
        startScanning();
        observeViewModels();
        Sub1gOnboardingTracker.trackSearchingDevice(sharedViewModel.getSubDeviceModel().value());
    }

    private void initView() {
        binding.setClickListener(this);

        binding.subtitleText.setText(getString(R.string.subg_qs_connect_to_hub));
        binding.titleText.setText(getString(R.string.wifi_setup_connecting_to_device_text));

        // Both images come from the same device-info lookup for the selected sub-device model: one
        // layer is the background SVG, the other the device SVG drawn on top.
        binding.imageSvgBackground.setImageAsset(SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel()).getBackgroundSvgPath());
        binding.imageSvgForeground.setImageAsset(SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel()).getSvgPath());
        showLoadingAnimation();
    }

    private void startScanning() {
        sharedViewModel.startScan(sharedViewModel.getHubDeviceId());
    }

    private void observeViewModels() {
        // On error code 0 with data: an empty list polls again when the status is "scanning" and
        // opens not-found otherwise, while a non-empty list goes to model matching. Error -1011
        // opens the max-devices dialog, and any other error opens not-found. For example, status
        // "idle" with an empty list ends on not-found.
        sharedViewModel.getSubThingScanResult().observe(getViewLifecycleOwner(), setupEvent -> {
            ApiResult<SubThingScanListResult> scanResult = setupEvent.getContent();
            // An event with no content is ignored and causes no navigation.
            if (scanResult == null) {
                return;
            }
            SubThingScanListResult result = scanResult.getData();
            if (scanResult.getErrorCode() == 0 && result != null) {
                List<SubThingSetupInfo> childDeviceList = result.getChildDeviceList();
                String scanStatus = result.getScanStatus();
                if (childDeviceList == null || childDeviceList.isEmpty()) {
                    if (TextUtils.equals("scanning", scanStatus)) {
                        AppLog.logDebugTagged("subg", "scanning, 继续扫描");
                        scheduleRescan();
                    } else {
                        AppLog.logDebugTagged("subg", "go to SubGNoFoundFragment 11111---idle");
                        goToNoFound();
                    }
                } else {
                    AppLog.logDebugTagged("subg", "list has value");
                    handleChildDeviceList(childDeviceList, scanStatus);
                }
            } else {
                if (scanResult.getErrorCode() == -1011) {
                    showHubDialog();
                } else {
                    AppLog.logDebugTagged("subg", "go to SubGNoFoundFragment 1111111111----请求失败");
                    goToNoFound();
                }
            }
        });

        // Success with data is passed to handleScanResult; any non-zero error code or missing data
        // ends on the not-found page.
        sharedViewModel.getChildDeviceScanResult().observe(getViewLifecycleOwner(), setupEvent -> {
            ApiResult<ScanChildDeviceList> scanResult = setupEvent.getContent();
            if (scanResult == null) {
                return;
            }
            ScanChildDeviceList result = scanResult.getData();
            if (scanResult.getErrorCode() == 0 && result != null) {
                handleScanResult(result);
            } else {
                AppLog.logDebugTagged("subg", "go to SubGNoFoundFragment 1111111111----请求失败");
                goToNoFound();
            }
        });

        sharedViewModel.addDeviceResult.observe(getViewLifecycleOwner(), setupEvent -> {
            Boolean setupResult = setupEvent.getContent();
            if (setupResult == null) {
                return;
            }
            // Outcome of adding the sub-device: true reports the device as found and continues the
            // flow, false opens not-found.
            if (setupResult) {
                reportDeviceFound();
                proceedAfterSearch();
            } else {
                goToNoFound();
            }
        });

        // Only a success code whose data has isInheritStatus true leads to the select-inherit
        // page; null content, a failing code, missing data or a false status all fall back to the
        // setup guide.
        sharedViewModel.getInheritInfoResult().observe(getViewLifecycleOwner(), setupEvent -> {
            if (setupEvent == null) {
                return;
            }
            ApiResult<InheritInfoResult> inheritInfoResult = setupEvent.getContent();
            if (inheritInfoResult == null) {
                showSetupGuide();
                return;
            }
            if (inheritInfoResult.getErrorCode() == 0) {
                InheritInfoResult result = inheritInfoResult.getData();
                if (result != null && result.isInheritStatus()) {
                    goToSelectInheritInfo();
                } else {
                    showSetupGuide();
                }
            } else {
                showSetupGuide();
            }
        });
    }

    private void goToNoFound() {
        // Pages are chosen by tag strings given to the activity callback, and no arguments are
        // passed.
        activityCallback.showFragment("SubGNoFoundFragment.TAG", null);
    }

    private void goToSelectInheritInfo() {
        activityCallback.showFragment("SubGSelectInheritInfoFragment.TAG", null);
    }

    private void handleScanResult(ScanChildDeviceList result) {
        // Only "idle" ends this path; any other status polls again after 3 s. On idle with error
        // 0, the first child is taken without any model check and stored with the setDeviceModel
        // flag true. The flow then goes on at once, with no add-device step. For example, the list
        // [A, B] selects A.
        if("idle".equals(result.getScanStatus())){
            if (result.getError() == 0) {
                List<ChildBasicInfo> childDeviceList = result.getChildDeviceList();
                if (childDeviceList == null || childDeviceList.isEmpty()) {
                    goToNoFound();
                } else {
                    ChildBasicInfo info = childDeviceList.get(0);
                    sharedViewModel.setDeviceId(info.getDeviceId());
                    sharedViewModel.setChildBasicInfo(info);
                    sharedViewModel.setDeviceModel(info.getModel(), true);
                    reportDeviceFound();
                    proceedAfterSearch();
                }
            } else {
                goToNoFound();
            }
        }else {
            scheduleRescan();
        }
    }

    private void handleChildDeviceList(List<SubThingSetupInfo> childDeviceList, String scanStatus) {

        // Passes both arguments on unchanged; all of the matching work is done in
        // pickMatchingDevice.
        pickMatchingDevice(childDeviceList, scanStatus);
    }

    private boolean matchesModel(SubDeviceModel model, SubThingSetupInfo setupInfo) {
        // A device matches if its category equals the model's IoT category, if its model string
        // equals the selected model, or if both belong to one legacy family. Every comparison
        // ignores case, so any device of the same category is accepted whatever its model is.
        return model.getEnumIoTCategory().value().equalsIgnoreCase(setupInfo.getCategory()) ||
                model.value().equalsIgnoreCase(setupInfo.getDeviceModel()) ||
                matchesLegacyModel(model, setupInfo);
    }

    private boolean matchesLegacyModel(SubDeviceModel model, SubThingSetupInfo setupInfo) {
        // Models are grouped into families, and each member accepts a device reporting any model
        // of its family. For example, a selected SWITCH_S210 accepts a device reporting the S220
        // value. Models outside these families need an exact match that ignores case; a null
        // device model never matches.
        String deviceModel = setupInfo.getDeviceModel();
        if(model == SubDeviceModel.SWITCH_S210 || model == SubDeviceModel.SWITCH_S220) {
            return SubDeviceModel.SWITCH_S210.value().equalsIgnoreCase(deviceModel) ||
                    SubDeviceModel.SWITCH_S220.value().equalsIgnoreCase(deviceModel);
        } else if(model == SubDeviceModel.BUTTON_S200B || model == SubDeviceModel.BUTTON_S200D) {
            return SubDeviceModel.BUTTON_S200B.value().equalsIgnoreCase(deviceModel) ||
                    SubDeviceModel.BUTTON_S200D.value().equalsIgnoreCase(deviceModel);
        } else if(model == SubDeviceModel.SENSOR_T310 || model == SubDeviceModel.SENSOR_T315) {
            return SubDeviceModel.SENSOR_T310.value().equalsIgnoreCase(deviceModel) ||
                    SubDeviceModel.SENSOR_T315.value().equalsIgnoreCase(deviceModel);
        } else if(model == SubDeviceModel.TRV_E100 || model == SubDeviceModel.TRV_KE100 || model == SubDeviceModel.TRV_KE110) {
            return SubDeviceModel.TRV_E100.value().equalsIgnoreCase(deviceModel) ||
                    SubDeviceModel.TRV_KE100.value().equalsIgnoreCase(deviceModel) ||
                    SubDeviceModel.TRV_KE110.value().equalsIgnoreCase(deviceModel);
        }
        return model.value().equalsIgnoreCase(deviceModel);
    }

    private void pickMatchingDevice(List<SubThingSetupInfo> childDeviceList, String scanStatus) {
        SubThingSetupInfo matched = null;
        // The first item in list order that matches wins, and later items are not checked.
        for (SubThingSetupInfo item : childDeviceList) {
            if (matchesModel(sharedViewModel.getSubDeviceModel(), item)) {
                matched = item;
                break;
            }
        }

        if (matched == null) {
            // With no match, only "scanning" keeps polling; any other status, including null, ends
            // on not-found.
            if ("scanning".equals(scanStatus)) {
                AppLog.logDebugTagged("subg", "scanning, 发现的设备列表中无机型：" + sharedViewModel.getSubDeviceModel().value() + ", 继续扫描");
                scheduleRescan();
            } else {
                AppLog.logDebugTagged("subg", "scanning, 发现的设备列表中无机型：" + sharedViewModel.getSubDeviceModel().value() + ", ---idle 失败");
                goToNoFound();
            }
        } else {
            // The match is stored with the setDeviceModel flag false, unlike the child-device scan
            // path, and the device is added after a 2 s delay.
            sharedViewModel.setDeviceId(matched.getDeviceId());
            sharedViewModel.setSubThingSetupInfo(matched);
            sharedViewModel.setDeviceModel(matched.getDeviceModel(), false);
            scheduleProceed();
        }
    }

    /**
     * 显示加载动画
     */
    private void showLoadingAnimation() {
        // The Lottie path comes from the shared onboarding resolver, not from this fragment's
        // layout.
        String lottieResource = RemodelOnboardingLoadingUIResourceResolver.getLoadingLottiePath();
        binding.viewAnimation.setAnimation(lottieResource);
        // The loop is set and play started right after the animation asset is set.
        binding.viewAnimation.loop(true);
        binding.viewAnimation.playAnimation();
    }

    private void startCameraPairing() {
        // Only camera models that have needPairing set and a non-null pairingDevice are
        // registered. The pairing view model is scoped to the activity, so other fragments of that
        // activity share it. The returned stream is subscribed without any handlers, so its result
        // is not used here.
        if (sharedViewModel.getSubDeviceModel().isCamera() && sharedViewModel.needPairing && sharedViewModel.pairingDevice != null) {
            SubGPairingDeviceListViewModel pairingViewModel = new ViewModelProvider(requireActivity()).get(SubGPairingDeviceListViewModel.class);
            pairingViewModel.addPairingDevice(sharedViewModel.pairingDevice).subscribe();
        }
    }

    private void proceedAfterSearch() {
        // When inherit info is needed, the answer arrives later through the getInheritInfoResult
        // observer, which then picks the next page.
        if (sharedViewModel.needCheckInheritInfo()) {
            sharedViewModel.requestInheritInfo();
        } else {
            showSetupGuide();
        }
    }

    private void showHubDialog() {
        // Choosing the hub list in the dialog calls onHubListClick, which opens the hub list page.
        HubLoadHelper.showMaxDevicesDialogWithCallback(requireContext(), this::onHubListClick, false);
    }

    private void onHubListClick(View v) {
        activityCallback.showFragment("SubGHubListFragment.TAG", null);
    }

    private void scheduleRescan() {
        // Calls queryScanList instead of startScan. The reply comes back through a scan observer,
        // which can schedule this again, so polling repeats every 3 s until a match, a finished
        // status or an error.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //重新扫描
                sharedViewModel.queryScanList(sharedViewModel.getHubDeviceId());
            }
        }, 3000);
    }

    private void scheduleProceed() {
        // Adds the matched device 2 s after matching; the result is delivered through
        // addDeviceResult.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sharedViewModel.addSubDevice();
            }
        }, 2000);
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // A null token removes every pending callback and message posted to this handler.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    public void reportDeviceFound() {
        // Called by both found paths: it records the hub's device type with the selected model,
        // then marks the device as found in the shared view model.
        QuickSetupTracker.trackDeviceFound(sharedViewModel.getHubDevice().getDeviceType(), sharedViewModel.getSubDeviceModel().value());
        sharedViewModel.markDeviceFound();
    }
}
