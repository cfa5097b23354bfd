/*
 * Keeps the home device list. Local devices and groups are merged from live sources into maps
 * keyed by md5 id, filtered by the family repository's scope, sorted, and posted as one list with
 * groups first and then devices. Selection results from the connection listener feed
 * sortedListLiveData. Device and group list changes feed deviceListLiveData through refreshLists.
 * Drag order is saved per sort key to the family repository, and a local copy of the sort map is
 * kept under a lock.
 */
package com.jaltatia.iot.viewmodel.home;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.jaltatia.hellotp.features.device.deviceportrait.DevicePortraitManager;
import com.jaltatia.iot.model.home.HomeGroupBean;
import com.jaltatia.iot.model.home.LocalDeviceBean;
import app.model2.PendingStatus;
import app.model2.SelectionResult;
import app.functional.ThrowingConsumer;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import app.logging2.AppLog;
import app.util2.Codec;
import com.jaltatia.libbaseui.base.core.UiCore;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.group.GroupBean;
import com.jaltatia.libtpnetwork.TPCloudNetwork.bean.dallelio.FamilyRoomSortBean;
import com.jaltatia.libtpnetwork.enumerate.EnumHomeState;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util5.GroupInfoUtils;

public class HomeRoomDeviceViewModel extends HomeBaseViewModel {

    // device sorting
    private final Map<String, FamilyRoomSortBean> sortBeans = new HashMap<>();
    /**
     * Holds the current cloud load so that a new load or onCleared can dispose of the previous
     * one.
     */
    private Disposable loadDisposable = null;

    /**
     * Keyed by the md5 of the device id, which findItem computes from a raw id and
     * unbindLocalDevice receives directly.
     */
    private Map<String, LocalDeviceBean> localDevices = new HashMap<>();
    private List<LocalDeviceBean> visibleLocalDevices = new ArrayList<>();

    /**
     * Also keyed by md5 id. Its insertion order does not decide display order, because
     * buildDisplayList sorts anyway.
     */
    private Map<String, HomeGroupBean> groups = new LinkedHashMap<>();
    private List<HomeGroupBean> visibleGroups = new ArrayList<>();

    private MediatorLiveData deviceListLiveData = new MediatorLiveData();
    private MediatorLiveData sortedListLiveData = new MediatorLiveData();
    private MediatorLiveData loadingLiveData = new MediatorLiveData();
    private DevicePortraitManager kasaManager;

    /**
     * All three sources are registered before deviceController.start(). They only deliver while
     * their mediator has active observers.
     */
    public HomeRoomDeviceViewModel(@NonNull Application application) {
        super(application);
        kasaManager = new DevicePortraitManager(application);
        sortedListLiveData.addSource(deviceController.getSelectionLiveData(), new Observer<SelectionResult>() {
            @Override
            public void onChanged(SelectionResult selectionResult) {
                handleDeviceUpdate(selectionResult);
            }
        });
        deviceListLiveData.addSource(iotClientManager.getDevicesLiveData(), new Observer<List>() {
            @Override
            public void onChanged(List bindDevices) {
                handleLocalDevicesUpdate(bindDevices);
            }
        });
        deviceListLiveData.addSource(groupRepository.getGroupsLiveData(), new Observer<List>() {
            @Override
            public void onChanged(List list) {
                handleGroupsUpdate(list);
            }
        });
        deviceController.start();
    }

    /**
     * Sorts copies of the visible lists, so the cached lists keep their order. Example: visible
     * groups [G2, G1] and devices [D1] give both groups, sorted by HomeSortUtils, followed by D1.
     */
    private List<PendingStatus> buildDisplayList() {
        List<LocalDeviceBean> localDeviceBeans = new ArrayList<>(visibleLocalDevices);
        HomeSortUtils.sortDevices(localDeviceBeans);
        List<HomeGroupBean> groupBeans = new ArrayList<>(visibleGroups);
        HomeSortUtils.sortGroups(groupBeans);
        List<PendingStatus> items = new ArrayList<>(groupBeans);
        items.addAll(localDeviceBeans);
        return items;
    }

    /**
     * Clears and refills both visible lists from the maps, skipping null entries, items with no
     * device or group data, and anything out of the family repository's scope. It also reloads the
     * sort map so later applySortOrder calls see the repository's current order.
     */
    private void rebuildVisibleLists() {
        visibleLocalDevices.clear();
        visibleGroups.clear();
        reloadSortMap();
        for (LocalDeviceBean item : localDevices.values()) {
            if (item != null && item.getDevice() != null && isLocalDeviceVisible(item)) {
                visibleLocalDevices.add(item);
            }
        }
        for (HomeGroupBean item : groups.values()) {
            if (item != null && item.getGroupBean() != null && isGroupVisible(item)) {
                visibleGroups.add(item);
            }
        }
    }

    /**
     * Synchronized because it runs from the completion of the sort save, which may happen off the
     * main thread, while applySortOrder reads the same map.
     */
    private void refreshSortMap() {
        synchronized (sortBeans) {
            sortBeans.clear();
            if (familyRepository.getSortMap() != null) {
                sortBeans.putAll(familyRepository.getSortMap());
            }
        }
    }

    /**
     * A null result is ignored. The selection items are merged into localDevices and the visible
     * lists are rebuilt. The sorted list is posted only when the result is selectable.
     */
    private void handleDeviceUpdate(SelectionResult result) {
        if (result != null) {
            HomeItemMerger.updateDevices(localDevices, result.getItems());
            rebuildVisibleLists();
            if (result.isSelectable()) {
                sortedListLiveData.postValue(buildDisplayList());
            }
        }
    }

    /**
     * Reads the home state before merging. The controller is reset when no local devices are known
     * yet, which covers the first load. After the merge, group states are recomputed, and all
     * devices are connected only when the home is ONLINE; the lists are then rebuilt.
     */
    private void handleLocalDevicesUpdate(List bindDevices) {
        EnumHomeState homeState = (EnumHomeState) iotClientManager.getHomeState().getValue();
        if (localDevices.isEmpty()) {
            deviceController.reset();
        }
        HomeItemMerger.mergeDevices(localDevices, bindDevices);
        updateGroupStates();
        if (homeState == EnumHomeState.ONLINE) {
            deviceController.connectDevices(new ArrayList<>(localDevices.values()));
        }
        refreshLists();
    }

    private void handleGroupsUpdate(List newGroups) {
        HomeItemMerger.mergeGroups(groups, newGroups);
        updateGroupStates();
        refreshLists();
    }

    /**
     * Recomputes each group's state from GroupInfoUtils, so group tiles follow their member
     * devices after each merge.
     */
    private void updateGroupStates() {
        for (HomeGroupBean item : groups.values()) {
            GroupBean groupBean = item.getGroupBean();
            if (groupBean != null) {
                groupBean.setGroupState(GroupInfoUtils.computeGroupState(groupBean));
            }
        }
    }

    /**
     * Does nothing without a current family, with a null family id, or with an empty order. After
     * the save finishes, whether it succeeds or fails, the local sort map is reloaded from the
     * repository.
     */
    private void saveDeviceGroupOrder(final List<String> dragList, String key) {
        if (getCurrentFamily() != null) {
            String familyId = getCurrentFamily().getId();
            if (familyId != null && !dragList.isEmpty()) {
                sendSortOrder(familyId, key, dragList)
                        .doOnComplete(() -> refreshSortMap())
                        .doOnError(throwable -> onSortSaveError(throwable))
                        .subscribe();
            }
        }
    }

    private void onSortSaveError(Throwable throwable) {
        reloadSortMap();
    }

    private Completable sendSortOrder(final String familyId,
                                         final String sortEnumName,
                                         final List<String> sortList) {
        return familyRepository.updateSortOrder(familyId, sortEnumName, sortList)
                .subscribeOn(Schedulers.io());
    }

    private void reloadSortMap() {
        synchronized (sortBeans) {
            sortBeans.clear();
            if (familyRepository.getSortMap() != null) {
                sortBeans.putAll(familyRepository.getSortMap());
            }
        }
    }

    private void refreshHomeData() {
        groupRepository.refreshGroups().subscribe();
    }

    /**
     * Disposes of any earlier load before starting a new one, and passes the current network
     * readiness. On error it posts TRUE on loadingLiveData.
     */
    private void loadDevicesFromCloud() {
        disposeLoading();
        loadDisposable = iotClientManager
                .loadDevices(UiCore.current(), isNetworkReady())
                .doOnError(new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        loadingLiveData.postValue(Boolean.TRUE);
                    }
                })
                .subscribe();
    }

    private void disposeLoading() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    public LiveData getLoadingLiveData() {
        return loadingLiveData;
    }

    public LiveData getHomeStateLiveData() {
        return iotClientManager.getHomeStateLiveData();
    }

    public MediatorLiveData getSortedListLiveData() {
        return sortedListLiveData;
    }

    public LiveData getDeviceListLiveData() {
        return deviceListLiveData;
    }

    /**
     * Only device entries are affected: the item is marked invisible and reported offline to the
     * controller through setGroupState with its md5 id. The position must be a valid index into
     * the list.
     */
    public void hideDevice(int position, List<PendingStatus> list) {
        PendingStatus element = list.get(position);
        if (element instanceof LocalDeviceBean) {
            LocalDeviceBean deviceBean = (LocalDeviceBean) element;
            deviceBean.setVisible(false);
            setGroupState(false, deviceBean.getDeviceIdMd5());
        }
    }

    public boolean hasNoLocalDevices() {
        return localDevices.size() == 0;
    }

    /**
     * Differs from isLocalDeviceVisible in that it also passes the model, and it asks
     * isDeviceAllowed instead of isDeviceInScope.
     */
    public boolean isDeviceVisible(LocalDeviceBean item) {
        return familyRepository.isDeviceAllowed(item.getFamilyId(), item.getRoomId(), item.getModel(), item.getCategory());
    }

    public boolean isGroupAllowed(HomeGroupBean item) {
        return familyRepository.isGroupAllowed(item.getFamilyId(), item.getRoomId());
    }

    /**
     * Reloads devices from the cloud, refreshes groups and checks firmware. These three calls are
     * started one after another without waiting for each other.
     */
    public void reloadAll() {
        loadDevicesFromCloud();
        refreshHomeData();
        firmwareManager.checkFirmwareUpdates();
    }

    public void updateDeviceOrder(List<PendingStatus> list) {
        deviceController.updateOrder(list, true);
    }

    public void updateFavoriteOrder(List list) {
        applySortOrder(list, "favorite-order");
    }

    /**
     * A null key does nothing. The sort bean is read under the lock; a missing bean or list
     * becomes an empty order, and the items are then sorted in place by that order.
     */
    public void applySortOrder(List items, String sortEnum) {
        if (sortEnum == null) {
            return;
        }

        FamilyRoomSortBean beans;
        synchronized (sortBeans) {
            beans = sortBeans.get(sortEnum);
        }

        List<String> sortList = beans != null ? beans.getSortList() : null;
        if (sortList == null) {
            sortList = new ArrayList<>();
        }

        HomeSortUtils.sortByOrder(items, sortList);
    }

    /**
     * Builds the saved order from visible items only, in the order given. Example: a visible group
     * with sortId 7 followed by a visible device with sortId 3 gives ["Group-7", "Device-3"].
     */
    public void updateDeviceGroupOrder(List<PendingStatus> all, String key) {
        AppLog.logAlert("HomeSort", "updateDeviceGroupOrder");
        List<String> sortOrder = new ArrayList<>();
        for (PendingStatus item : all) {
            if (item instanceof LocalDeviceBean) {
                LocalDeviceBean deviceBean = (LocalDeviceBean) item;
                if (isLocalDeviceVisible(deviceBean)) {
                    sortOrder.add("Device-" + deviceBean.getSortId());
                }
            } else if (item instanceof HomeGroupBean) {
                HomeGroupBean groupBean = (HomeGroupBean) item;
                if (isGroupVisible(groupBean)) {
                    sortOrder.add("Group-" + groupBean.getSortId());
                }
            }
        }
        saveDeviceGroupOrder(sortOrder, key);
    }

    @Override
    protected void onDevicesChanged() {
        // Passes a snapshot of the remaining local devices, taken after the removed entries have
        // left the map.
        deviceController.refreshDevices(new ArrayList<>(localDevices.values()), true);
    }

    /**
     * Of the removed devices, only Kasa devices have their stored portrait removed.
     */
    @Override
    protected void onDevicesRemoved(List<BaseALIoTDevice> deviceList) {
        if (deviceList != null) {
            for (BaseALIoTDevice item : deviceList) {
                if (item.isKasa()) {
                    kasaManager.removePortrait(item.getDeviceId());
                }
            }
        }
    }

    @Override
    protected void unbindLocalDevice(String deviceId) {
        super.unbindLocalDevice(deviceId);
        localDevices.remove(deviceId);
    }

    @Override
    protected void onGroupRemoved(String groupId) {
        groups.remove(groupId);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes of any running cloud load so it does not outlive the ViewModel.
        disposeLoading();
    }

    @Override
    public PendingStatus findItem(boolean isGroup, String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String key = Codec.md5Hex(id);
        if (isGroup) {
            return groups.get(key);
        }
        return localDevices.get(key);
    }

    @Override
    public void refreshLists() {
        rebuildVisibleLists();
        deviceListLiveData.postValue(buildDisplayList());
    }

    @Override
    public boolean isLocalDeviceVisible(LocalDeviceBean item) {
        return familyRepository.isDeviceInScope(item.getFamilyId(), item.getRoomId(), item.getCategory());
    }

    @Override
    public boolean isGroupVisible(HomeGroupBean item) {
        return familyRepository.isGroupInScope(item.getRoomId());
    }
}
