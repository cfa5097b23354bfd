/*
 * Base ViewModel for the home screens. It resolves the account-scoped repositories and managers,
 * and shares the logic for marking items as common, removing devices and groups, tracked deletion,
 * and hub alarm or doorbell siren toggles. Subclasses supply item lookup, list rebuilding and
 * removal hooks, which the base methods call in a fixed order. First the local state changes and
 * the hooks run, then the remote repository calls are started. Online state changes and reloads go
 * through the shared ConnectionListener instance.
 */
package com.jaltatia.iot.viewmodel.home;

import network.NetworkStateChecker;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.jaltatia.iot.Utils.AuthUtils;
import com.jaltatia.iot.cloud.bean.family.common.FamilyInfo;
import com.jaltatia.iot.model.home.HomeGroupBean;
import com.jaltatia.iot.model.home.LocalDeviceBean;
import app.model2.PendingStatus;
import account.ActionCallback;
import accountstore.CurrentAccount;
import app.login.presenter.PresenterProvider;
import app.functional.ThrowingConsumer;
import app.functional.ThrowingRunnable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.analytics4.LoadingTracker;
import app.analytics4.HubEventsKt;
import app.robotmap.RobotMapApi;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libcommonapi.HomeRepository;
import com.jaltatia.libiotcloud.repository.ThingCloudRepository;
import com.jaltatia.libtapocameraapi.firmware.FirmwareManager;
import com.jaltatia.libtapocameraapi.repo.dorvidor.DorviDorSettingRepository;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapoiotapi.repository.parent.HubRepository;
import com.jaltatia.libtapoiotnetwork.bean.hub.IoTHubDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPHomeLoadingManager;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import java.util.ArrayList;
import java.util.List;

public abstract class HomeBaseViewModel extends AndroidViewModel {

    ThingCloudRepository thingRepository;

    DalleLioRepository familyRepository;

    HomeRepository homeRepository;

    TPHomeLoadingManager homeLoadingManager;

    TPIoTClientManager iotClientManager;

    GroupRepository groupRepository;

    FirmwareManager firmwareManager;

    /**
     * Called right after local state changes, so an implementation should rebuild its displayed
     * lists from its local maps.
     */
    public abstract void refreshLists();

    /**
     * Sets the common flag on each device object right away and collects device ids and group ids,
     * leaving out null devices and empty ids. It then refreshes the lists so the change shows
     * before the remote calls run. Each kind gets one bulk call, skipped when its id list is
     * empty. Example: a device d1, a group g1 and an item with a null device give deviceIds [d1]
     * and groupIds [g1]. Groups get no local flag here.
     */
    private void applyCommonDeviceState(List<PendingStatus> items, boolean commonState) {
        List<String> deviceIds = new ArrayList<>();
        List<String> groupIds = new ArrayList<>();

        for (PendingStatus item : items) {
            if (item instanceof LocalDeviceBean) {
                LocalDeviceBean localDeviceBean = (LocalDeviceBean) item;
                BaseALIoTDevice device = localDeviceBean.getDevice();
                if (device != null) {
                    device.setCommonDevice(commonState);
                    if (!TextUtils.isEmpty(device.getDeviceId())) {
                        deviceIds.add(device.getDeviceId());
                    }
                }
            } else if (item instanceof HomeGroupBean) {
                HomeGroupBean groupBean = (HomeGroupBean) item;
                if (!TextUtils.isEmpty(groupBean.getGroupId())) {
                    groupIds.add(groupBean.getGroupId());
                }
            }
        }

        refreshLists();
        if (!deviceIds.isEmpty()) {
            thingRepository.setCommonDevices(deviceIds, commonState).subscribe();
        }
        if (!groupIds.isEmpty()) {
            groupRepository.setCommonGroups(groupIds, commonState).subscribe();
        }
    }

    /**
     * Lookup used by removeItem; returning null makes removeItem do nothing.
     */
    public abstract PendingStatus findItem(boolean isGroup, String id);

    /**
     * Removes a single item. A device is unbound by its md5 id and queued for homeRepository
     * removal. A group is dropped through onGroupRemoved by its md5 id and deleted remotely by its
     * raw id. onDevicesChanged runs after the local removal and before the repository calls.
     * Unlike removeItems, this path does not call onDevicesRemoved.
     */
    public void removeItem(boolean isGroup, String id) {
        PendingStatus item = findItem(isGroup, id);
        if (item != null) {
            List<BaseALIoTDevice> deviceList = new ArrayList<>();
            List<String> groupIds = new ArrayList<>();

            if (item instanceof LocalDeviceBean) {
                LocalDeviceBean localDevice = (LocalDeviceBean) item;
                unbindLocalDevice(localDevice.getDeviceIdMd5());
                if (localDevice.getDevice() != null) {
                    deviceList.add(localDevice.getDevice());
                }
            } else if (item instanceof HomeGroupBean) {
                HomeGroupBean groupBean = (HomeGroupBean) item;
                onGroupRemoved(groupBean.getGroupIdMd5());
                if (!TextUtils.isEmpty(groupBean.getGroupId())) {
                    groupIds.add(groupBean.getGroupId());
                }
            }

            onDevicesChanged();

            if (!deviceList.isEmpty()) {
                homeRepository.removeDevices(deviceList);
            }
            if (!groupIds.isEmpty()) {
                groupRepository.deleteGroups(groupIds).subscribe();
            }
        }
    }

    /**
     * Both state setters pass straight to the shared ConnectionListener.
     */
    public void setDeviceState(boolean isOnline, String id) {
        deviceController.updateDeviceState(isOnline, id);
    }

    public void setGroupState(boolean isOnline, String id) {
        deviceController.updateGroupState(isOnline, id);
    }

    /**
     * Marks the device offline before the removal starts, then reports the elapsed time with the
     * outcome. Example: a start at 1000 ms and an error at 1350 ms report trackRemoval(id, 350,
     * false). An auth error is handled before the failure is tracked. Both callbacks run on the
     * main thread.
     */
    public void deleteDeviceAndTrack(final String deviceId, final boolean isGroup) {
        final long startTime = System.currentTimeMillis();
        setDeviceState(false, deviceId);
        homeRepository.removeDevice(deviceId, isGroup)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (AuthUtils.isAuthError(throwable)) {
                            AuthUtils.handleAuthError();
                        }
                        LoadingTracker.trackRemoval(deviceId,
                                System.currentTimeMillis() - startTime,
                                false);
                    }
                })
                .doOnComplete(new ThrowingRunnable() {
                    @Override
                    public void run() {
                        LoadingTracker.trackRemoval(deviceId,
                                System.currentTimeMillis() - startTime,
                                true);
                    }
                })
                .subscribe();
    }

    /**
     * Null input, and devices that are neither a hub with a local IoTHubDevice nor a DorviDor
     * camera, are ignored. For a hub, the current alarm state decides between logging and stopping
     * the ring and logging and starting it. The repositories are looked up per device by its md5
     * id.
     */
    public void toggleHubAlarmOrSiren(BaseALIoTDevice baseALIoTDevice) {
        if (baseALIoTDevice != null) {
            if (baseALIoTDevice.isHub() && baseALIoTDevice.getLocalIoTDevice() instanceof IoTHubDevice) {
                IoTHubDevice hub = (IoTHubDevice) baseALIoTDevice.getLocalIoTDevice();
                HubRepository hubRepository = (HubRepository) RepositoryLookup.forThingDeviceId(baseALIoTDevice.getDeviceIdMD5(), HubRepository.class);
                if (hub.isInAlarm()) {
                    HubEventsKt.logHubCardMuteRing(baseALIoTDevice.getDeviceIdMD5());
                    hubRepository.stopAlarm().subscribe();
                } else {
                    HubEventsKt.logHubCardManualRing(baseALIoTDevice.getDeviceIdMD5());
                    hubRepository.startAlarm().subscribe();
                }
            } else if (baseALIoTDevice.isDorviDor() && (baseALIoTDevice instanceof ALCameraDevice)) {
                // The requested siren state is the inverse of the camera's current cached state.
                boolean on = !((ALCameraDevice) baseALIoTDevice).isDorviDorSirenOn();
                DorviDorSettingRepository dorviDorSettingRepository = (DorviDorSettingRepository) RepositoryLookup.forCameraDeviceId(baseALIoTDevice.getDeviceIdMD5(), DorviDorSettingRepository.class);
                dorviDorSettingRepository.toggleSiren(on);
            }
        }
    }

    public void reloadDevices() {
        deviceController.reload();
    }

    public void setDevicesCommon(List<PendingStatus> selectedItems) {
        applyCommonDeviceState(selectedItems, true);
    }

    public FamilyInfo getCurrentFamily() {
        return familyRepository.getCurrentFamily();
    }

    /**
     * These two visibility checks are also overridden as public methods by
     * HomeRoomDeviceViewModel.
     */
    boolean isLocalDeviceVisible(LocalDeviceBean item) {
        return familyRepository.isDeviceInScope(item.getFamilyId(), item.getRoomId(), item.getCategory());
    }

    boolean isGroupVisible(HomeGroupBean item) {
        return familyRepository.isGroupInScope(item.getRoomId());
    }

    /**
     * Needs both a network connection and available internet.
     */
    boolean isNetworkReady() {
        return NetworkStateChecker.isNetworkConnected(getApplication()) && NetworkStateChecker.isInternetAvailable(getApplication());
    }

    /**
     * Only removes the device from the robot map. Subclasses that keep their own maps override
     * this and must call super.
     */
    protected void unbindLocalDevice(String deviceId) {
        RobotMapApi.removeDevice(deviceId);
    }

    public void clearDevicesCommon(List<PendingStatus> selectedItems) {
        applyCommonDeviceState(selectedItems, false);
    }

    /**
     * Bulk form of removeItem, and it returns early on a null or empty selection. It follows the
     * same order, but after homeRepository.removeDevices it also passes the same device list to
     * onDevicesRemoved.
     */
    public void removeItems(List<PendingStatus> selectedItems) {
        if (selectedItems == null || selectedItems.isEmpty()) {
            return;
        }

        List<BaseALIoTDevice> deviceList = new ArrayList<>();
        List<String> groupIds = new ArrayList<>();

        for (PendingStatus item : selectedItems) {
            if (item instanceof LocalDeviceBean) {
                LocalDeviceBean localDevice = (LocalDeviceBean) item;
                unbindLocalDevice(localDevice.getDeviceIdMd5());
                if (localDevice.getDevice() != null) {
                    deviceList.add(localDevice.getDevice());
                }
            } else if (item instanceof HomeGroupBean) {
                HomeGroupBean groupBean = (HomeGroupBean) item;
                onGroupRemoved(groupBean.getGroupIdMd5());
                if (!TextUtils.isEmpty(groupBean.getGroupId())) {
                    groupIds.add(groupBean.getGroupId());
                }
            }
        }

        onDevicesChanged();

        if (!deviceList.isEmpty()) {
            homeRepository.removeDevices(deviceList);
            onDevicesRemoved(deviceList);
        }
        if (!groupIds.isEmpty()) {
            groupRepository.deleteGroups(groupIds).subscribe();
        }
    }

    /**
     * The removal paths call onDevicesChanged once, after every local unbind or group removal has
     * been applied.
     */
    protected abstract void onDevicesChanged();

    protected abstract void onGroupRemoved(String groupId);

    protected abstract void onDevicesRemoved(List<BaseALIoTDevice> deviceList);

    // device and group connection control
    ConnectionListener deviceController;

    /**
     * Resolves every dependency from the current account. deviceController is assigned here,
     * before any subclass constructor body runs, so subclasses can register on it and start it.
     */
    HomeBaseViewModel(@NonNull Application application) {
        super(application);
        ActionCallback callback = CurrentAccount.get();
        homeLoadingManager = (TPHomeLoadingManager) PresenterProvider.providePresenter(callback, TPHomeLoadingManager.class);
        iotClientManager = (TPIoTClientManager) PresenterProvider.providePresenter(callback, TPIoTClientManager.class);
        familyRepository = (DalleLioRepository) PresenterProvider.providePresenter(callback, DalleLioRepository.class);
        thingRepository = (ThingCloudRepository) PresenterProvider.providePresenter(callback, ThingCloudRepository.class);
        groupRepository = (GroupRepository) PresenterProvider.providePresenter(callback, GroupRepository.class);
        homeRepository = (HomeRepository) PresenterProvider.providePresenter(callback, HomeRepository.class);
        firmwareManager = (FirmwareManager) PresenterProvider.providePresenter(callback, FirmwareManager.class);
        deviceController = ConnectionListener.getInstance();
    }
}
