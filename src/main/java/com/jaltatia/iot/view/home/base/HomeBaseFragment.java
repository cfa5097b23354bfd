/*
 * Abstract home-screen fragment that holds the shared handlers for taps on device and group tiles,
 * on/off toggles, and bulk actions on selected tiles: share, move, unfavorite, sync to cloud and
 * remove. Each bulk action sorts the selected PendingStatus items into LocalDeviceBean and
 * HomeGroupBean entries and runs eligibility checks. When a check fails it shows an explanatory
 * dialog and stops; when all pass it calls an abstract hook such as removeFavorites,
 * moveItemsToCloud or removeItems, or starts an activity. Subclasses supply the family, the list
 * refreshes and the state changes, and most paths end in refreshUI(). The only mutable field is a
 * timestamp that debounces camera preview launches.
 */
package com.jaltatia.iot.view.home.base;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.analytics3.TrvEventTracker;
import appcontext.AppContextHolder;
import battery.BatteryDialogHelper;
import app.device.util.DeviceUtils;
import devices.app.AppDeviceUtils;
import app.doorbell.DoorbellFloatView;
import app.kasa.belvilor.DeviceNavigator;
import app.logging2.AppLog;
import app.ui.menu.ActionItem;
import app.model2.PendingStatus;
import app.belvilor.DeviceNavigationUtils;
import app.login.presenter.PresenterProvider;
import app.iot.query.IoTDeviceQuery;
import router.RouterAccessHelper;
import app.util2.Codec;

import com.jaltatia.hellotp.features.device.errorwiring.CheckKS230V2WiringActivity;
import com.jaltatia.hellotp.features.device.errorwiring.CheckKS230WiringActivity;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.iot.Utils.IoTAppUpgradeUtils;
import com.jaltatia.iot.Utils.TPLongMaterialDialogV2;
import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.Utils.iot.DeviceUtils2;
import com.jaltatia.iot.Utils.iot.IotAvatarUtils;
import com.jaltatia.iot.cloud.bean.family.common.FamilyInfo;
import com.jaltatia.iot.kasahome.view.dialog.TapoDeviceRemoveKasaPromptFragment;
import com.jaltatia.iot.model.home.HomeGroupBean;
import com.jaltatia.iot.model.home.LocalDeviceBean;
import com.jaltatia.iot.view.deviceshare.AddShareDeviceActivity;
import com.jaltatia.iot.view.deviceshare.DeviceShareHelpActivity;
import com.jaltatia.iot.view.deviceshare.ShareDeviceActivity;
import com.jaltatia.iot.view.deviceshare.ShareDeviceUserListActivity;
import com.jaltatia.iot.view.group.detail.GroupAddDeviceListActivity;
import com.jaltatia.iot.view.group.detail.GroupDetailActivity;
import com.jaltatia.iot.view.home.DeviceMoveActivity;
import com.jaltatia.iot.view.home.dialog.HomeItemRemoveFragment;
import com.jaltatia.iot.viewmodel.home.HomeDeviceDialogs;
import com.jaltatia.iot.widget.ListContentDialog;
import com.jaltatia.iot.widget.ListContentLongDialog;
import com.jaltatia.iot.widget.actionsheet.BottomActionSheet;
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseFragment;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libkasaapi.repository.SytaNiaRepository;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapocameraapi.firmware.DoorbellRingRepository;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapocameranetwork.model.NotificationEvent;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumOverheatStatus;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumPowerProtectionStatus;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.group.GroupBean;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.List;

public abstract class HomeBaseFragment extends BaseFragment {

    /**
     * Wall-clock millis of the last camera preview launch. Starting at 0 means the first launch is
     * never blocked, because the current time minus 0 is far above the 500 ms window.
     */
    private long lastClickTime = 0;

    /**
     * One pass files each device into up to four lists, and a device can land in several. The
     * rules are then applied in a fixed priority: any isKasa() device, then cameras without share
     * support, then devices with no thing or cloud device, then the share-user limit. Only the
     * first failing rule is reported, because each dialog branch returns. For example, a selection
     * holding one plug with no cloud device and one isKasa() device shows only the isKasa()
     * dialog. Sharing starts only when every rule passes.
     */
    private void checkAndShareDevices(List<BaseALIoTDevice> devices) {
        List<BaseALIoTDevice> offlineList = new ArrayList<>();
        List<BaseALIoTDevice> shareUserLimitList = new ArrayList<>();
        List<BaseALIoTDevice> cameraList = new ArrayList<>();
        List<BaseALIoTDevice> kasaDeviceList = new ArrayList<>();
        for (BaseALIoTDevice baseALIoTDevice : devices) {
            if (!baseALIoTDevice.isHasThingOrCloudDevice()) {
                offlineList.add(baseALIoTDevice);
            }
            // Only a user count strictly above the per-type maximum counts as over the limit; a
            // count equal to the maximum does not. A null manager info or a null user list skips
            // the check.
            if (baseALIoTDevice.getDeviceManagerInfo() != null && baseALIoTDevice.getDeviceManagerInfo().getUserInfo() != null
                    && baseALIoTDevice.getDeviceManagerInfo().getUserInfo().size() > sharing.ActionCallback.getMaxShareUserCount(baseALIoTDevice.getDeviceType())) {
                shareUserLimitList.add(baseALIoTDevice);
            }
            if (baseALIoTDevice.isTapoCamera()) {
                cameraList.add(baseALIoTDevice);
            }
            if (baseALIoTDevice.isKasa()) {
                kasaDeviceList.add(baseALIoTDevice);
            }
        }
        // Any isKasa() device blocks sharing of the whole selection. The dialog lists only those
        // devices and has an empty title.
        if (kasaDeviceList.size() > 0) {
            HomeDeviceDialogs.showContentDialog(getActivity(), kasaDeviceList, "",
                    getString(R.string.device_share_camera_cannot_share));
            return;
        }
        if (cameraList.size() > 0) {
            List<BaseALIoTDevice> noSupportCameraList = new ArrayList<>();
            // Starts true and turns false only when an unsupported camera is online, so supported
            // cameras never affect it. It picks the offline wording only when every unsupported
            // camera is offline.
            boolean allOffline = true;
            for (BaseALIoTDevice baseALIoTDevice : cameraList) {
                if (!baseALIoTDevice.isSupportDeviceShare()) {
                    noSupportCameraList.add(baseALIoTDevice);
                    if (baseALIoTDevice.isOnline()) {
                        allOffline = false;
                    }
                }
            }
            // Both branches return, so one unsupported camera blocks the whole share; the branches
            // differ only in the message text.
            if (noSupportCameraList.size() > 0) {
                if (allOffline) {
                    HomeDeviceDialogs.showContentDialog(getActivity(), noSupportCameraList,
                            getString(R.string.share_device_share_device_unable_share),
                            getString(R.string.offline_camera_not_share));
                    return;
                } else {
                    HomeDeviceDialogs.showContentDialog(getActivity(), noSupportCameraList,
                            getString(R.string.share_device_share_device_unable_share),
                            getString(R.string.device_share_camera_list_cannot_share));
                    return;
                }

            }
        }
        if (offlineList.size() > 0) {
            // The count checked is the whole selection, not the offline list. A single selected
            // device gets the check dialog; with several selected, the list dialog names just the
            // offline ones.
            if (devices.size() == 1) {
                showShareNoCloudCheckDialog(offlineList);
            } else {
                showShareNoCloudDialog(offlineList);
            }
            return;
        }
        if (shareUserLimitList.size() > 0) {
            // For one device the confirm leads to that device's share user list. For several, the
            // list dialog's dismiss opens the general share screen instead.
            if (devices.size() == 1) {
                showDeviceShareConfirm(shareUserLimitList.get(0));
                return;
            } else {
                showShareDeviceListDialog(shareUserLimitList);
                return;
            }
        }
        shareDevicesWithCheck(devices);
    }

    public abstract FamilyInfo getFamilyInfo();

    /**
     * Looks up the repository by the MD5 device id and chooses the screen only once the alias
     * arrives: a non-empty alias opens the router settings and an empty one opens the router
     * login. Only an onNext handler is passed to subscribe.
     */
    private void handleKasaRouterAccess(final ALKasaDevice kasaDevice) {
        SytaNiaRepository sytaNiaRepository = RepositoryLookup.forKasaDeviceId(kasaDevice.getDeviceIdMD5(), SytaNiaRepository.class);
        sytaNiaRepository.getDeviceAlias2().subscribe(alias -> {
            if (!TextUtils.isEmpty(alias)) {
                RouterAccessHelper.openRouterSettings(getActivity(), kasaDevice);
            } else {
                RouterAccessHelper.openRouterLogin(getActivity(), kasaDevice);
            }
        });
    }

    /**
     * Called after a switch toggle, once the device model has been updated.
     */
    protected abstract void refreshDeviceList();

    /**
     * The shown callers pass the MD5 id from getDeviceIdMD5() here and to setDeviceSwitch and
     * refreshDeviceOffline; tile taps call it with false before any other handling.
     */
    protected abstract void setDeviceProgress(boolean layoutProgress, String deviceId);

    protected abstract void setDeviceSwitch(final String deviceId, final boolean sw);

    protected abstract void updateDeviceStatus(BaseALIoTDevice baseALIoTDevice);

    protected abstract void refreshDeviceOffline(final String deviceId);

    protected abstract void openDeviceDetail();

    /**
     * Receives the full selection, groups included, from the confirm in showRemoveItemsConfirm.
     */
    public abstract void removeItems(List<PendingStatus> itemList);

    /**
     * Callers pass the plain device id reported by the remove dialogs, not the MD5 form.
     */
    public abstract void setFavoriteStatus(String deviceId, boolean b);

    public abstract void removeFavorites(List<PendingStatus> list);

    public abstract void refreshUI();

    public abstract void moveItemsToCloud(List<PendingStatus> items);

    /**
     * Receives the sibling device ids collected by checkChildDevicesBeforeMove when the user
     * confirms its dialog.
     */
    public abstract void removeChildDevices(List<String> deviceIdList);

    /**
     * Receives the selected device ids from the "deselect all" action of the sibling dialog.
     */
    public abstract void deleteSelectedItems(List<String> deviceIdList);

    protected abstract void onDeviceSwitchChanged(BaseALIoTDevice device, boolean sw);

    /**
     * Shown for a tapped group whose devices are all offline. It has a single acknowledge button
     * with no action and cannot be dismissed by back or an outside touch.
     */
    private void showGroupAllOfflineDialog() {
        new TPMaterialDialogV2.Builder(getActivity())
                .setMessageResWithColor(R.string.group_device_all_offline, R.color.common_iot_dark_black)
                .setPositiveAction(R.string.action_got_it, R.color.common_iot_red, null)
                .setCancelable(false)
                .setCancelOnTouchOutside(false)
                .setMargins(8, 8)
                .show();
    }

    /**
     * Starts the move screen only when a family with a non-empty id exists and at least one device
     * or group id was collected. refreshUI() runs in every case, so a missing family leads only to
     * a refresh.
     */
    private void moveSelectedDevices(List<String> deviceIdList, List<String> groupIdList) {
        FamilyInfo familyInfo = getFamilyInfo();
        if (familyInfo != null && !TextUtils.isEmpty(familyInfo.getId())
                && (!deviceIdList.isEmpty() || !groupIdList.isEmpty())) {
            DeviceMoveActivity.startDeviceMove(getContext(), familyInfo.getId(), deviceIdList,
                    groupIdList);
        }
        refreshUI();
    }

    /**
     * containsHS220 takes precedence over containsKP303. For example, with both true the
     * switch-strip message is used, and with neither true the generic multi-outlet text is used.
     */
    private String getChildDevicesSelectedMessage(boolean containsHS220, boolean containsKP303) {
        if (containsHS220) {
            return getString(R.string.all_switch_strip_child_devices_selected_msg);
        } else if (containsKP303) {
            return getString(R.string.all_power_strip_child_devices_selected_msg);
        } else {
            return getString(R.string.all_multi_outlet_child_devices_selected_msg);
        }
    }

    /**
     * The first pass collects raw device ids and group ids. Selected devices that pass either
     * support check go to directedList, and the remaining class-A ones go to
     * noSupportOnlyLocalList. The second pass gathers sibling ids that are not themselves
     * selected. If none are found the move goes ahead; otherwise a dialog appears and neither of
     * its buttons starts the move.
     */
    private void checkChildDevicesBeforeMove(List<PendingStatus> itemList) {
        List<String> deviceIdList = new ArrayList<>();
        List<String> groupIdList = new ArrayList<>();
        List<String> directedList = new ArrayList<>();
        List<String> noSupportOnlyLocalList = new ArrayList<>();
        List<String> includeDeviceIdChildList = new ArrayList<>();
        for (PendingStatus item : itemList) {
            if (item instanceof LocalDeviceBean) {
                String deviceId = ((LocalDeviceBean) item).getDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    deviceIdList.add(deviceId);
                    // The client lookup is keyed by the MD5 of the raw id, while every list here
                    // keeps raw ids.
                    if (DeviceUtils2.isSupportedDevice(TPIoTClientManager.findDevice(Codec.md5Hex(deviceId))) || IoTDeviceQuery.INSTANCE.isDeviceIdSupported(deviceId)) {
                        directedList.add(deviceId);
                    } else if (DeviceUtils.isClassADevice(AppDeviceUtils.getDeviceContext(deviceId))) {
                        noSupportOnlyLocalList.add(deviceId);
                    }
                }
            } else if (item instanceof HomeGroupBean) {
                String groupId = ((HomeGroupBean) item).getGroupId();
                if (!TextUtils.isEmpty(groupId)) {
                    groupIdList.add(groupId);
                }
            }
        }
        boolean containsSwitch = false;
        boolean containsHS220 = false;
        boolean containsKP303 = false;
        List<String> childDevices;
        for (String deviceId : deviceIdList) {
            if (DeviceUtils2.isSupportedDeviceId(deviceId) || IoTDeviceQuery.INSTANCE.isDeviceIdSupported(deviceId)) {
                if (DeviceUtils2.isSupportedDeviceId(deviceId)) {
                    childDevices = DeviceUtils2.getSiblingDeviceIds(deviceId);
                    if (childDevices == null) {
                        continue;
                    }
                    for (String did : childDevices) {
                        // A sibling that is itself selected, or already collected, is skipped, so
                        // each outstanding sibling appears once.
                        if (!directedList.contains(did) && !includeDeviceIdChildList.contains(did)) {
                            includeDeviceIdChildList.add(did);
                            containsSwitch = true;
                        }
                    }
                } else if (IoTDeviceQuery.INSTANCE.isDeviceIdSupported(deviceId)) {
                    childDevices = IoTDeviceQuery.INSTANCE.listSiblingDeviceIds(deviceId);
                    if (childDevices == null) {
                        continue;
                    }
                    for (String did : childDevices) {
                        if (!directedList.contains(did) && !includeDeviceIdChildList.contains(did)) {
                            includeDeviceIdChildList.add(did);
                            // Siblings found through IoTDeviceQuery set containsHS220 instead of
                            // containsSwitch, which selects the message text chosen later.
                            containsHS220 = true;
                        }
                    }
                }
            } else if (DeviceUtils.isClassADevice(AppDeviceUtils.getDeviceContext(deviceId))) {
                DeviceContext deviceContext = AppDeviceUtils.getDeviceContext(deviceId);
                List<DeviceContext> childDevices2 = AppDeviceUtils.getChildDevices(DeviceUtils.getParentDevice(deviceContext));
                for (DeviceContext child : childDevices2) {
                    if (!noSupportOnlyLocalList.contains(child.getDeviceId()) && !includeDeviceIdChildList.contains(child.getDeviceId())) {
                        includeDeviceIdChildList.add(child.getDeviceId());
                        containsSwitch = true;
                        // containsKP303 depends on the selected device's context, not on the
                        // child. It is set only together with containsSwitch, so on its own it
                        // never triggers the dialog.
                        if (DeviceUtils.isHs300OrKp303(deviceContext)) {
                            containsKP303 = true;
                        }
                    }
                }
            }
        }
        // A selection of groups only leaves every flag false and moves straight away. Example:
        // selecting one outlet of a three-outlet strip collects the other two ids, sets a flag,
        // and shows the dialog instead of moving.
        if (!containsSwitch && !containsHS220) {
            moveSelectedDevices(deviceIdList, groupIdList);
        } else {
            new TPMaterialDialogV2.Builder(getContext())
                    .setMessageText(getChildDevicesSelectedMessage(containsHS220, containsKP303))
                    .setNegativeAction(R.string.text_deselect_all, R.color.common_tplink_light_gray, new
                            TPMaterialDialogV2.OnDialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both selected-device lists are handed back for deselection. Selected
                            // ids that matched neither support rule nor the class-A rule are in
                            // neither list and are not passed.
                            deleteSelectedItems(noSupportOnlyLocalList);
                            deleteSelectedItems(directedList);
                        }
                    })
                    .setPositiveAction(R.string.common_ok, R.color.common_iot_main_blue, new TPMaterialDialogV2.OnDialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            removeChildDevices(includeDeviceIdChildList);
                        }
                    })
                    .setMargins(8, 8)
                    .setCancelable(false)
                    .setCancelOnTouchOutside(false)
                    .create().show();
        }
    }

    /**
     * The parent context is resolved only for isKasa() devices and stays null otherwise before it
     * is passed to isKs230InCheck. The locked-camera check comes before the online check, so a
     * locked camera shows the lock message even when offline. Devices that are neither online nor
     * isDeviceOffLine() only get the progress reset.
     */
    protected void onDeviceItemClicked(LocalDeviceBean data, boolean offlineTipOnly) {
        BaseALIoTDevice ipc = data.getDevice();
        if (ipc == null) {
            return;
        }
        DeviceContext parentTapoDataContext = null;
        if (ipc.isKasa()) {
            parentTapoDataContext = AppDeviceUtils.getDeviceContext(ipc.getDeviceId());
        }
        String deviceIdMD5 = ipc.getDeviceIdMD5();
        if (!TextUtils.isEmpty(deviceIdMD5)) {
            setDeviceProgress(false, deviceIdMD5);
            if (ipc instanceof ALCameraDevice) {
                ALCameraDevice cameraDevice = (ALCameraDevice) ipc;
                if (cameraDevice.isCameraLocked()) {
                    HomeDeviceDialogs.showCameraLockedDialog(getActivity(), cameraDevice.getLockMessage());
                    return;
                }
            }

            if (ipc.isOnline()) {
                // Checked in priority order: empty camera battery, then the wiring check, then
                // opening. openDeviceDetail() runs only when openDevice reports that it navigated.
                if (isCameraBatteryEmpty(ipc)) {
                    BatteryDialogHelper.showBatteryEmptyDialog(getActivity(), ipc);
                } else if (DeviceUtils.isKs230InCheck(parentTapoDataContext)) {
                    showWiringIssueDialog(parentTapoDataContext.getDeviceId());
                } else if (openDevice(ipc)) {
                    openDeviceDetail();
                }
            } else if (ipc.isDeviceOffLine()) {
                // offlineTipOnly shows an information dialog only. The other path offers a sheet
                // whose action leads to removing the device.
                if (offlineTipOnly) {
                    if (ServiceKeys.isProduction()) {
                        HomeDeviceDialogs.showCloudOfflineDialog(requireActivity(), ipc.getDeviceId());
                    } else {
                        HomeDeviceDialogs.showLocalOfflineDialog(requireActivity(), ipc.getDeviceId());
                    }
                } else {
                    if (ServiceKeys.isProduction()) {
                        // When the upgrade helper returns true, the offline sheet is not shown.
                        if (!IoTAppUpgradeUtils.showNeedUpgradeAppDialog(requireActivity(), ipc.getDeviceIdMD5())) {
                            HomeDeviceDialogs.showKasaOfflineSheet(
                                    requireActivity(),
                                    ipc.getDeviceId(),
                                    () -> onDeviceRemoveRequested(data),
                                    /* onDismiss= */ null
                            );
                        }
                    } else {
                        HomeDeviceDialogs.showHomeOfflineSheet(
                                requireActivity(),
                                ipc.getDeviceId(),
                                () -> onRemoveLocalDevice(data),
                                /* onDismiss= */ null
                        );
                    }
                }
                // Runs after either offline branch has shown its dialog or sheet.
                refreshDeviceOffline(deviceIdMD5);
            }
        }
    }

    /**
     * The production offline sheet routes removal through the prompt used by showKasaRemovePrompt.
     */
    private void onDeviceRemoveRequested(LocalDeviceBean data) {
        showKasaRemovePrompt(data);
    }

    /**
     * The non-production offline sheet routes removal through the generic remove dialog.
     */
    private void onRemoveLocalDevice(LocalDeviceBean data) {
        showRemoveItemDialog(data);
    }

    /**
     * Opens the screen for adding devices to this group; the view argument is not used.
     */
    private void openGroupAddDevice(HomeGroupBean group, View view) {
        GroupAddDeviceListActivity.start(getContext(), group.getGroupId());
    }

    /**
     * If any device returns true from isTapoCamera(), sharing starts only from the notice's click
     * callback. Otherwise it starts at once.
     */
    private void shareDevicesWithCheck(List<BaseALIoTDevice> deviceList) {
        if (hasTapoCamera(deviceList)) {
            HomeDeviceDialogs.showCameraShareNotice(getActivity(), new TPMaterialDialogV2.OnDialogClickListener() {
                @Override
                public void onClick(View view) {
                    shareDevices(deviceList);
                }
            });
            return;
        }
        shareDevices(deviceList);
    }

    /**
     * Online or partly offline groups open their detail screen. isOffLine() is checked before
     * isEmpty(), so a group reporting both gets the offline dialog. A group in none of these
     * states is ignored.
     */
    protected void onGroupItemClicked(HomeGroupBean groupBean) {
        GroupBean group = groupBean.getGroupBean();
        if (group == null || TextUtils.isEmpty(group.getGroupId())) {
            return;
        }

        if (group.isOnline() || group.isPartOffline()) {
            GroupDetailActivity.start(getContext(), group.getGroupId());
        } else if (group.isOffLine()) {
            showGroupAllOfflineDialog();
        } else if (group.isEmpty()) {
            showEmptyGroupDialog(groupBean);
        }
    }

    /**
     * Hands the checked device list to the share screen, then refreshes the tiles.
     */
    private void shareDevices(List<BaseALIoTDevice> deviceList) {
        AddShareDeviceActivity.start(getActivity(), deviceList);
        refreshUI();
    }

    /**
     * Before the switch is applied, a device cooling down from overheat triggers a refresh of its
     * sibling strips, and an overloaded device has its power protection reset. The device's own on
     * flag is set only after updateDeviceStatus has been called.
     */
    protected void setDeviceOnState(LocalDeviceBean data, boolean isChecked) {
        BaseALIoTDevice ipc = data.getDevice();
        if (ipc == null) {
            return;
        }

        String deviceIdMD5 = ipc.getDeviceIdMD5();
        if (!TextUtils.isEmpty(deviceIdMD5)) {
            if (DeviceUtils2.isOverheatStatus(ipc, EnumOverheatStatus.COOL_DOWN)) {
                // This call takes the raw device id, while the reset below takes the MD5 id.
                DeviceUtils2.refreshSiblingPowerStrips(ipc.getDeviceId());
            }
            if (IotAvatarUtils.hasPowerProtectionStatus(ipc, EnumPowerProtectionStatus.OVERLOADED)) {
                IotAvatarUtils.resetPowerProtection(ipc.getDeviceIdMD5());
            }

            setDeviceSwitch(deviceIdMD5, isChecked);
            updateDeviceStatus(ipc);
            ipc.setDeviceOn(isChecked);

            refreshDeviceList();
            onDeviceSwitchChanged(ipc, isChecked);
        }
    }

    /**
     * Group items are logged and dropped, as are device beans without a device. Nothing happens
     * when no devices remain.
     */
    protected void onShareSelected(List<PendingStatus> selectedList) {
        if (selectedList.isEmpty()) {
            return;
        }
        List<BaseALIoTDevice> deviceList = new ArrayList<>();
        for (PendingStatus pendingStatus : selectedList) {
            if (pendingStatus instanceof LocalDeviceBean) {
                BaseALIoTDevice ipc = ((LocalDeviceBean) pendingStatus).getDevice();
                if (ipc != null) {
                    deviceList.add(ipc);
                }
            } else {
                AppLog.logWarning("bean is not device");
            }
        }
        if (deviceList.isEmpty()) {
            return;
        }
        checkAndShareDevices(deviceList);
    }

    /**
     * The repository comes from the provider with the application context. Null data or a null
     * group bean do nothing, and no UI refresh follows.
     */
    protected void setGroupEnabled(HomeGroupBean data, boolean convertState) {
        if (data != null && data.getGroupBean() != null) {
            GroupBean groupTmp = data.getGroupBean();
            if (groupTmp != null) {
                GroupRepository groupRepository = PresenterProvider.providePresenter(AppContextHolder.getAppContext(), GroupRepository.class);
                groupRepository.setGroupOn(groupTmp.getGroupId(), convertState);
            }
        }
    }

    /**
     * False for null and for any device that is not an ALCameraDevice.
     */
    private boolean isCameraBatteryEmpty(BaseALIoTDevice device) {
        if (device == null) {
            return false;
        } else {
            return device instanceof ALCameraDevice && ((ALCameraDevice) device).isBatteryEmpty();
        }
    }

    /**
     * Opens the share user list for this device, keyed by its MD5 id.
     */
    private void openShareUserList(BaseALIoTDevice ipc) {
        ShareDeviceUserListActivity.start(getActivity(), ipc.getDeviceIdMD5());
        refreshUI();
    }

    /**
     * Returns true only when the video screen was started. A ringing doorbell gets a preview ring
     * event and returns false, so no detail screen follows. When getCameraDevice() yields null,
     * the ring check is skipped and the preview can still launch.
     */
    private boolean openCameraPreview(String deviceIdMd5) {
        ALCameraDevice ipc = TPIoTClientManager.findDeviceHolder(deviceIdMd5).getCameraDevice();
        if (ipc != null && ipc.getCameraComponent() != null && ipc.getCameraComponent().isSupportRing()
                && RepositoryLookup.forCameraDeviceId(deviceIdMd5, DoorbellRingRepository.class).isRinging()) {
            DoorbellFloatView.dispatchRingEvent(deviceIdMd5, NotificationEvent.RING_EVENT_PREVIEW);
            return false;
        }

        // Ignore repeated opens within 500 ms.
        long clickTime = System.currentTimeMillis();
        // Math.abs also blocks a clock that moved backwards within the window. lastClickTime
        // changes only on a launch: taps at 1000 and 1300 launch once, and a tap at 1600 launches
        // again because 600 is not below 500.
        if (Math.abs(clickTime - lastClickTime) < 500) {
            return false;
        }
        lastClickTime = clickTime;
        CameraUtils.startVideoPlayActivity(getActivity(), deviceIdMd5);
        return true;
    }

    /**
     * Returns true at the first device for which isTapoCamera() is true.
     */
    private boolean hasTapoCamera(List<BaseALIoTDevice> deviceList) {
        for (BaseALIoTDevice ipc : deviceList) {
            if (ipc.isTapoCamera()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The unfavorite checks reuse this rule as well.
     */
    private boolean isMoveBlocked(LocalDeviceBean item) {
        return !item.isMovable();
    }

    /**
     * Used when a single selected device has no device object or no thing device.
     */
    private void showUnableMoveDialog() {
        showAlertDialog(getString(R.string.home_move_device_unable_move),
                getString(R.string.share_device_share_device_unable_share_check));
    }

    /**
     * Shared helper that lists the given devices under a title and a content message.
     */
    private void showUnableDialog(final List<BaseALIoTDevice> devices, String title, String content) {
        HomeDeviceDialogs.showContentDialog(getActivity(), devices, title, content);
    }

    /**
     * Lists devices that cannot be moved because they have no thing device.
     */
    private void showUnableMoveContent(final List<BaseALIoTDevice> devices) {
        showUnableDialog(devices, getString(R.string.home_move_device_unable_move),
                getString(R.string.home_move_device_unable_move_content));
    }

    /**
     * Lists devices that cannot be unfavorited because they have no thing device.
     */
    private void showUnableRemoveFavorite(final List<BaseALIoTDevice> devices) {
        showUnableDialog(devices, getString(R.string.home_remove_favorite_unable),
                getString(R.string.home_remove_favorite_unable_content));
    }

    /**
     * Single-item unfavorite counterpart of showUnableMoveDialog.
     */
    private void showUnableRemoveFavoriteCheck() {
        showAlertDialog(getString(R.string.home_remove_favorite_unable),
                getString(R.string.share_device_share_device_unable_share_check));
    }

    /**
     * Used for multiple devices. The dialog's dismiss callback opens the share help screen for
     * those devices and refreshes the tiles.
     */
    private void showShareNoCloudDialog(final List<BaseALIoTDevice> devices) {
        HomeDeviceDialogs.showContentDialog(
                getActivity(),
                devices,
                getString(R.string.share_device_share_device_unable_share),
                getString(R.string.share_device_share_device_no_cloud),
                new ListContentDialog.DismissListener() {
                    @Override
                    public void dismiss() {
                        DeviceShareHelpActivity.start(getActivity(), devices, 3);
                        refreshUI();
                    }
                }
        );
    }

    /**
     * Used for a single device. The help screen opens from the dialog's click callback rather than
     * from dismiss.
     */
    private void showShareNoCloudCheckDialog(final List<BaseALIoTDevice> devices) {
        HomeDeviceDialogs.showShareCheckDialog(
                getActivity(),
                getString(R.string.share_device_share_device_unable_share),
                getString(R.string.share_device_share_device_unable_share_check),
                new TPMaterialDialogV2.OnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        DeviceShareHelpActivity.start(getActivity(), devices, 3);
                        refreshUI();
                    }
                }
        );
    }

    /**
     * Order matters: the not-movable rule wins first. A device with a thing device then goes
     * through the sibling check, and anything else, including a null device, gets the unable
     * dialog.
     */
    private void moveLocalDevice(LocalDeviceBean item) {
        if (isMoveBlocked(item)) {
            showCannotMoveDialog();
        } else if (item.getDevice() != null && item.getDevice().getThingDevice() != null) {
            List<PendingStatus> list = new ArrayList<>();
            list.add(item);
            checkChildDevicesBeforeMove(list);
        } else {
            showUnableMoveDialog();
        }
    }

    /**
     * Both problem lists are built in one pass, and any blocked device stops the move before the
     * only-local rule is looked at. Groups and beans without a device skip these checks and reach
     * the sibling check unchanged.
     */
    private void movePendingStatusWithDeviceCheck(final List<PendingStatus> pendingStatusList) {
        List<BaseALIoTDevice> blockedList = new ArrayList<>();
        List<BaseALIoTDevice> onlyLocalList = new ArrayList<>();
        for (PendingStatus item : pendingStatusList) {
            if (item instanceof LocalDeviceBean) {
                BaseALIoTDevice device = ((LocalDeviceBean) item).getDevice();
                if (device != null) {
                    if (isMoveBlocked(((LocalDeviceBean) item))) {
                        blockedList.add(device);
                    }
                    if (device.getThingDevice() == null) {
                        onlyLocalList.add(device);
                    }
                }
            }
        }
        if (!blockedList.isEmpty()) {
            HomeDeviceDialogs.showContentDialog(getActivity(), blockedList, null,
                    getString(R.string.device_list_cannot_move));
            return;
        }
        if (onlyLocalList.size() > 0) {
            showUnableMoveContent(onlyLocalList);
        } else {
            checkChildDevicesBeforeMove(pendingStatusList);
        }
    }

    /**
     * One item gets item-specific dialogs; several items get dialogs that list the offending
     * devices.
     */
    protected void moveSelectedItems(List<PendingStatus> itemList) {
        if (itemList.isEmpty()) {
            return;
        }

        if (itemList.size() == 1) {
            moveSingleItem(itemList.get(0));
        } else {
            movePendingStatusWithDeviceCheck(itemList);
        }
    }

    /**
     * PendingStatus types other than device and group beans are ignored.
     */
    private void moveSingleItem(PendingStatus tmp) {
        if (tmp instanceof LocalDeviceBean) {
            moveLocalDevice((LocalDeviceBean) tmp);
        } else if (tmp instanceof HomeGroupBean) {
            moveGroup((HomeGroupBean) tmp);
        }
    }

    /**
     * A group alone contributes no device ids, so the sibling check moves it directly.
     */
    private void moveGroup(HomeGroupBean group) {
        List<PendingStatus> list = new ArrayList<>();
        list.add(group);
        checkChildDevicesBeforeMove(list);
    }

    private void showCannotMoveDialog() {
        HomeDeviceDialogs.showSimpleDialog(getActivity(), getString(R.string.device_home_cannot_move));
    }

    /**
     * Devices qualify when they support the IoT cloud and are not common devices; groups qualify
     * when they are not common. The hook is skipped when nothing qualifies, but refreshUI() always
     * runs.
     */
    protected void syncItemsToCloud(List<PendingStatus> list) {
        List<PendingStatus> cloudAvailableList = new ArrayList<>();
        for (PendingStatus item : list) {
            if (item instanceof LocalDeviceBean) {
                BaseALIoTDevice device = ((LocalDeviceBean) item).getDevice();

                if (device != null && device.isSupportIoTCloud() && !device.isCommonDevice()) {
                    cloudAvailableList.add(item);
                }
            } else if (item instanceof HomeGroupBean) {
                GroupBean group = ((HomeGroupBean) item).getGroupBean();

                if (group != null && !group.isCommon()) {
                    cloudAvailableList.add(item);
                }
            }
        }
        if (!cloudAvailableList.isEmpty()) {
            moveItemsToCloud(cloudAvailableList);
        }
        refreshUI();
    }

    /**
     * Uses the same single-versus-multiple split as moveSelectedItems.
     */
    protected void unfavoriteSelectedItems(List<PendingStatus> itemList) {
        if (itemList.isEmpty()) {
            return;
        }

        if (itemList.size() == 1) {
            unfavoriteSingleItem(itemList.get(0));
        } else {
            removeFavoritePendingStatusList(itemList);
        }
    }

    /**
     * Uses the same blocked and only-local filtering as the multi-item move, with unfavorite
     * messages. When both pass, the whole list, groups included, goes to removeFavorites.
     */
    private void removeFavoritePendingStatusList(List<PendingStatus> pendingStatusList) {
        List<BaseALIoTDevice> blockedList = new ArrayList<>();
        List<BaseALIoTDevice> onlyLocalList = new ArrayList<>();
        for (PendingStatus item : pendingStatusList) {
            if (item instanceof LocalDeviceBean) {
                BaseALIoTDevice device = ((LocalDeviceBean) item).getDevice();
                if (device != null) {
                    if (isMoveBlocked(((LocalDeviceBean) item))) {
                        blockedList.add(device);
                    }
                    if (device.getThingDevice() == null) {
                        onlyLocalList.add(device);
                    }
                }
            }
        }
        if (!blockedList.isEmpty()) {
            HomeDeviceDialogs.showContentDialog(getActivity(), blockedList, null,
                    getString(R.string.device_list_cannot_unfavorite));
            return;
        }
        if (onlyLocalList.size() > 0) {
            showUnableRemoveFavorite(onlyLocalList);
        } else {
            removeFavorites(pendingStatusList);
        }
    }

    private void unfavoriteSingleItem(PendingStatus tmp) {
        if (tmp instanceof LocalDeviceBean) {
            unfavoriteLocalDevice((LocalDeviceBean) tmp);
        } else if (tmp instanceof HomeGroupBean) {
            unfavoriteGroup((HomeGroupBean) tmp);
        }
    }

    /**
     * Groups are unfavorited without any checks.
     */
    private void unfavoriteGroup(HomeGroupBean group) {
        List<PendingStatus> list = new ArrayList<>();
        list.add(group);
        removeFavorites(list);
    }

    /**
     * Follows the order in moveLocalDevice: not movable, then has a thing device, else the unable
     * message.
     */
    private void unfavoriteLocalDevice(LocalDeviceBean item) {
        if (isMoveBlocked(item)) {
            showCannotUnfavoriteDialog();
        } else if (item.getDevice() != null && item.getDevice().getThingDevice() != null) {
            List<PendingStatus> list = new ArrayList<>();
            list.add(item);
            removeFavorites(list);
        } else {
            showUnableRemoveFavoriteCheck();
        }
    }

    private void showCannotUnfavoriteDialog() {
        HomeDeviceDialogs.showSimpleDialog(getActivity(), getString(R.string.device_home_cannot_unfavorite));
    }

    /**
     * Two-line dialog used by the single-item unable messages.
     */
    private void showAlertDialog(String title, String content) {
        HomeDeviceDialogs.showTwoLineDialog(getActivity(), title, content);
    }

    /**
     * The confirm's click callback opens the share user list for this device.
     */
    private void showDeviceShareConfirm(BaseALIoTDevice device) {
        HomeDeviceDialogs.showShareConfirm(getActivity(), device.getDeviceType(), new TPLongMaterialDialogV2.ClickListener() {
            @Override
            public void onClick(View view) {
                openShareUserList(device);
            }
        });
    }

    /**
     * The dismiss callback opens the general share screen and refreshes the tiles.
     */
    private void showShareDeviceListDialog(List<BaseALIoTDevice> deviceList) {
        HomeDeviceDialogs.showShareListDialog(getActivity(), deviceList, new ListContentLongDialog.DismissListener() {
            @Override
            public void dismiss() {
                openActivity(ShareDeviceActivity.class);
                refreshUI();
            }
        });
    }

    /**
     * The sheet offers add, remove and cancel and cannot be cancelled or swiped away. It is shown
     * only while attached, because getParentFragmentManager() throws when the fragment is not
     * associated with a manager.
     */
    private void showEmptyGroupDialog(final HomeGroupBean data) {
        BaseBottomSheetFragment bottomSheetDialogFragment = new BottomActionSheet.Builder(requireContext())
                .setMessageRes(R.string.home_group_device_empty)
                .addFirstAction(new ActionItem(R.string.home_group_device_empty_add,
                        R.color.common_iot_main_blue, (View view) -> openGroupAddDevice(data, view)))
                .addSecondAction(new ActionItem(R.string.home_group_device_empty_remove,
                        R.color.common_iot_red, (View view) -> onRemoveGroup(data, view)))
                .setAction(new ActionItem(R.string.common_cancel, R.color.common_iot_light_black, null))
                .setCancelable2(false)
                .setHideable(false)
                .build();
        if (isAdded()) {
            bottomSheetDialogFragment.showSingle(getParentFragmentManager());
        }
    }

    private void onRemoveGroup(HomeGroupBean data, View view) {
        showRemoveItemDialog(data);
    }

    /**
     * Other PendingStatus types keep an empty item id. The callback refreshes the favorite state
     * and the UI, then clears the dialog's camera config.
     */
    protected void showRemoveItemDialog(final PendingStatus status) {
        String itemId = "";
        boolean isGroup = status instanceof HomeGroupBean;
        if (status instanceof LocalDeviceBean) {
            itemId = ((LocalDeviceBean) status).getDeviceId();
        } else if (status instanceof HomeGroupBean) {
            itemId = ((HomeGroupBean) status).getGroupId();
        }

        HomeItemRemoveFragment dialog = HomeItemRemoveFragment.newInstance(itemId, isGroup);
        dialog.setCallback((favorite, deviceId) -> onRemoveItemConfirmed(dialog, favorite, deviceId));
        if (isAdded()) {
            dialog.showSingle(getParentFragmentManager());
        }
    }

    private void onRemoveItemConfirmed(HomeItemRemoveFragment dialog, boolean favorite, String deviceId) {
        setFavoriteStatus(deviceId, favorite);
        refreshUI();
        dialog.clearCameraConfig();
    }

    /**
     * Clears the favorite state of the reported device, refreshes, and tracks the removal under
     * the bean's MD5 id only when analytics is enabled for it.
     */
    private void onLocalDeviceRemoved(LocalDeviceBean data, String configCleanupDeviceId) {
        setFavoriteStatus(configCleanupDeviceId, false);
        refreshUI();
        if (data.isAnalyticsEnabled()) {
            TrvEventTracker.trackRemoveConfirm(data.getDeviceIdMd5());
        }
    }

    /**
     * Mixed selections get a dedicated title and text. Groups only keep an empty title with the
     * group text, and devices only get the v2 texts. An empty list keeps an empty title and the
     * default tips.
     */
    protected void showRemoveItemsConfirm(List<PendingStatus> list) {
        boolean containsDevice = false;
        boolean containsRoom = false;
        String title = "";
        String content = getString(R.string.home_item_remove_tips);
        for (PendingStatus item : list) {
            if (item instanceof HomeGroupBean) {
                containsRoom = true;
            } else if (item instanceof LocalDeviceBean) {
                containsDevice = true;
            }
        }
        if (containsDevice && containsRoom) {
            title = getString(R.string.home_select_devices_and_group_tips1);
            content = getString(R.string.home_select_devices_and_group_tips2);
        } else if (containsRoom) {
            content = getString(R.string.home_select_group);
        } else if (containsDevice) {
            title = getString(R.string.home_item_remove_tips_v2);
            content = getString(R.string.home_item_remove_tips_v2_tips2);
        }
        new TPMaterialDialogV2.Builder(getActivity())
                .setTitleText(title)
                .setMessageTextWithColor(content, R.color.common_iot_dark_black)
                .setPositiveAction(R.string.common_remove, R.color.common_iot_red, new TPMaterialDialogV2.OnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        removeItems(list);
                        refreshUI();
                    }
                })
                .setNegativeAction(R.string.common_cancel, R.color.common_iot_light_black, null)
                .setCancelable(false)
                .setCancelOnTouchOutside(false)
                .setMargins(8, 8)
                .show();
    }

    /**
     * Does nothing for groups or devices with an empty id. On removal the callback clears that
     * device's favorite state and refreshes.
     */
    protected void showKasaRemovePrompt(PendingStatus status) {
        String fragmentDeviceId = "";
        if (status instanceof LocalDeviceBean) {
            fragmentDeviceId = ((LocalDeviceBean) status).getDeviceId();
        }
        if (!TextUtils.isEmpty(fragmentDeviceId)) {
            TapoDeviceRemoveKasaPromptFragment dialogFragment = TapoDeviceRemoveKasaPromptFragment.newInstance(fragmentDeviceId);
            dialogFragment.setCallback(this::onKasaItemRemoved);
            if (isAdded()) {
                dialogFragment.showSingle(getParentFragmentManager());
            }
        }
    }

    private void onKasaItemRemoved(String deviceId) {
        setFavoriteStatus(deviceId, false);
        refreshUI();
    }

    /**
     * Unlike showKasaRemovePrompt, the callback receives the bean, so removal can also be tracked.
     */
    protected void showKasaRemovePromptForDevice(final LocalDeviceBean data) {
        TapoDeviceRemoveKasaPromptFragment dialogFragment = TapoDeviceRemoveKasaPromptFragment.newInstance(data.getDeviceId());
        dialogFragment.setCallback(configCleanupDeviceId -> onLocalDeviceRemoved(data, configCleanupDeviceId));
        if (isAdded()) {
            dialogFragment.showSingle(getParentFragmentManager());
        }
    }

    /**
     * A true result tells onDeviceItemClicked to call openDeviceDetail(). Cameras first pass the
     * upgrade check for themselves and, if they are sub-devices with a known parent, for that
     * parent, then open the preview. Other isKasa devices are blocked while a camera update runs,
     * or routed to router access with false returned at once, before the general navigator is
     * tried.
     */
    public boolean openDevice(BaseALIoTDevice ipc) {
        String deviceIdMD5 = ipc.getDeviceIdMD5();
        if (ipc.isTapoCamera()) {
            if (IoTAppUpgradeUtils.showNeedUpgradeAppDialog(getActivity(), deviceIdMD5)) {
                return false;
            }
            if (ipc.isSubDevice()) {
                String parentDeviceIDMD5 = ipc.getParentDeviceIDMD5();
                if (!TextUtils.isEmpty(parentDeviceIDMD5) && TPIoTClientManager.findDevice(parentDeviceIDMD5) != null) {
                    if (IoTAppUpgradeUtils.showNeedUpgradeAppDialog(getActivity(), parentDeviceIDMD5)) {
                        return false;
                    } else {
                        return openCameraPreview(deviceIdMD5);
                    }
                }
            }
            return openCameraPreview(deviceIdMD5);
        } else if (ipc instanceof ALKasaDevice) {
            final ALKasaDevice kasaDevice = (ALKasaDevice) ipc;
            if (kasaDevice.isKasaCamera() && DeviceUtils.isCameraUpdating(kasaDevice.getDeviceContext())) {
                HomeDeviceDialogs.showKasaCameraDialog(getActivity());
                return false;
            }
            if (kasaDevice.isKasaRE()) {
                handleKasaRouterAccess(kasaDevice);
                return false;
            }
            return DeviceNavigator.navigateToDevice(getActivity(), kasaDevice);
        } else {
            return DeviceNavigationUtils.gotoDeviceDetailPage(getActivity(), ipc);
        }
    }

    /**
     * The lookup uses the MD5 of the raw id, and the device refresh is requested even when the
     * device is not an ALKasaDevice. An existing dialog is reused by its tag, so repeated calls do
     * not stack dialogs, and it is shown only when not already visible.
     */
    public void showWiringIssueDialog(String deviceId) {
        BaseALIoTDevice ipc = TPIoTClientManager.findDevice(Codec.md5Hex(deviceId));
        ((TPIoTClientManager) PresenterProvider.providePresenter(AppContextHolder.getAppContext(), TPIoTClientManager.class)).refreshDevices();
        if (ipc instanceof ALKasaDevice) {
            ((ALKasaDevice) ipc).getDeviceContext().setDeviceCheckState(1);
            final ALKasaDevice kasaIpc = (ALKasaDevice) ipc;
            String tag = "TAG_WIRING_ISSUE_DIALOG";
            AlertStyleDialogFragment mWiringIssueDialogFragment = AlertStyleDialogFragment.class.cast(getActivity().getSupportFragmentManager().findFragmentByTag(tag));
            if (mWiringIssueDialogFragment == null) {
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_wiring_issue_alert_msg, null);
                TextView messageText = contentView.findViewById(com.midetec.R.id.message);
                messageText.setText(getContext().getString(R.string.ks230_wiring_state_abnormal_alert_msg, kasaIpc.getDeviceName()));
                mWiringIssueDialogFragment = AlertStyleDialogFragment.newInstanceWithTextAndBuilder("", "",
                        AlertStyleDialogFragment.createAlertBuilder(getContext())
                                .setCancelable(false)
                                .setView(contentView)
                                .setPositiveButton(
                                        R.string.text_troubleshooting,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The troubleshooting screen is chosen from the
                                                // hardware version in the device context at the
                                                // moment the button is pressed.
                                                if (DeviceUtils.isHardwareVersionOne(((ALKasaDevice) ipc).getDeviceContext())) {
                                                    CheckKS230WiringActivity.launchWithTransition(getActivity());
                                                } else {
                                                    CheckKS230V2WiringActivity.launchWithTransition(getActivity());
                                                }
                                            }
                                        }
                                )
                                .setNegativeButton(R.string.text_later, null));
            }
            if (!mWiringIssueDialogFragment.isVisible()) {
                mWiringIssueDialogFragment.showSafely(getActivity(), tag);
            }
        }
    }
}
