package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.jaltatia.iot.cloud.api.FamilyApi;
import com.jaltatia.iot.cloud.bean.common.PageListResult;
import com.jaltatia.iot.cloud.bean.family.common.FamilyInfo;
import com.jaltatia.iot.cloud.bean.family.common.RoomInfo;
import com.jaltatia.iot.cloud.bean.family.params.ThingFamilyParams;
import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libiotcloud.bean.dallelio.RoomBean;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.TPCloudNetwork.bean.dallelio.FamilyRoomSortBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cloud.CloudContext;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** Cloud repository of the account's families (homes) and their rooms, one per account context. */
public class DalleLioRepository extends AbstractIoTCloudRepository {
    private static final int PAGE_SIZE = 50;

    private final FamilyApi familyApi;
    private final MutableLiveData<List<FamilyInfo>> familyInfoListLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<Integer>> deviceClassifyTypesLiveData = new MutableLiveData<>();
    private final Map<String, FamilyRoomSortBean> sortMap = new HashMap<>();

    public DalleLioRepository(CloudContext context) {
        super(context);
        familyApi = (FamilyApi) context.getApiFactory().create(FamilyApi.class);
        // The families are read once the account's repository is made; screens read them from here.
        refreshFamilies().onErrorComplete().subscribe();
    }

    public MutableLiveData<List<FamilyInfo>> getFamilyInfoListLiveData() {
        return familyInfoListLiveData;
    }

    /** The device categories the home list is sorted into, as last chosen; kept for the account's session. */
    public LiveData<List<Integer>> getDeviceClassifyTypes() {
        return deviceClassifyTypesLiveData;
    }

    public void setDeviceClassifyTypes(List<Integer> types) {
        deviceClassifyTypesLiveData.postValue(types);
    }

    /** The families last read; empty until they are. */
    public List<FamilyInfo> getFamilies() {
        List<FamilyInfo> families = familyInfoListLiveData.getValue();
        return families != null ? families : new ArrayList<>();
    }

    /**
     * Whether the account manages the family: it is one of the families the family service lists
     * for the account (devices shared with it come without a family, as user-role devices).
     */
    public boolean isFamilyAdmin(String familyId) {
        for (FamilyInfo family : getFamilies()) {
            if (family.getId() != null && family.getId().equals(familyId)) {
                return true;
            }
        }
        return false;
    }

    /** The family the app shows (the first of the account's families), or null before any is read. */
    public FamilyInfo getCurrentFamily() {
        List<FamilyInfo> families = getFamilies();
        return families.isEmpty() ? null : families.get(0);
    }

    /** The current family (as getCurrentFamily gives it), following the families as they are read. */
    public LiveData<FamilyInfo> getCurrentFamilyLiveData() {
        return Transformations.map(familyInfoListLiveData, families -> families == null || families.isEmpty() ? null : families.get(0));
    }

    /** The sort orders of the current family's device lists, keyed by room id (favorite-order for the common devices). */
    public Map<String, FamilyRoomSortBean> getSortMap() {
        return sortMap;
    }

    /**
     * Puts the devices first in the current family's common devices order (favorite-order); without a
     * current family nothing changes. An order kept for another family is started anew.
     */
    public void addDevicesToCommonSortList(List<String> deviceIds) {
        FamilyInfo family = getCurrentFamily();
        if (family == null) {
            return;
        }
        FamilyRoomSortBean bean = sortMap.get(FamilyRoomSortBean.ROOM_ID_FAVORITE);
        if (bean == null || bean.getSortList() == null || !TextUtils.equals(bean.getFamilyId(), family.getId())) {
            bean = new FamilyRoomSortBean(family.getId(), FamilyRoomSortBean.ROOM_ID_FAVORITE, new ArrayList<>(), 0);
            sortMap.put(FamilyRoomSortBean.ROOM_ID_FAVORITE, bean);
        }
        for (String deviceId : deviceIds) {
            bean.addDevice(deviceId, true);
        }
        bean.updateRecordTimestampNow();
    }

    /** Name of the room of the family, or null when either is unknown. */
    public String getRoomName(String familyId, String roomId) {
        for (FamilyInfo family : getFamilies()) {
            if (family.getId() != null && family.getId().equals(familyId) && family.getRooms() != null) {
                for (RoomInfo room : family.getRooms()) {
                    if (room.getId() != null && room.getId().equals(roomId)) {
                        return room.getName();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Moves the device into the room of the family; a new room (no id yet) is created under
     * roomName. With refresh the families are read again after, so a new room shows in them.
     */
    public Completable updateDeviceRoom(String deviceId, String familyId, String roomId, String roomName,
                                        boolean isNewRoom, boolean refresh) {
        ThingFamilyParams params = new ThingFamilyParams(deviceId, familyId, isNewRoom ? null : roomId, roomName);
        Completable update = getSchedulerObservable()
                .flatMapCompletable(url -> familyApi.updateThingFamilySetting((String) url, params));
        return (refresh ? update.andThen(refreshFamilies()) : update).subscribeOn(Schedulers.io());
    }

    /**
     * After a move has gone through on the cloud, the local devices (by their original id) take
     * the new family and room.
     */
    public void updateDeviceRoom(List<String> deviceIds, String familyId, String roomId) {
        for (String deviceId : deviceIds) {
            BaseALIoTDevice device = TPIoTClientManager.getDeviceById(deviceId);
            if (device != null && device.getThingDevice() != null && device.getThingDevice().getThingInfo() != null) {
                device.getThingDevice().getThingInfo().setFamilyId(familyId);
                device.getThingDevice().getThingInfo().setRoomId(roomId);
            }
        }
    }

    /**
     * Creates the room in the family (no roomId) or renames it; emits the room as the service
     * returns it. With refresh the families are read again after, so the room shows in them.
     */
    public Observable<RoomBean> requestRoom(String familyId, String roomId, String roomName, boolean refresh) {
        RoomInfo request = new RoomInfo(roomId, roomName);
        Observable<RoomBean> room = getSchedulerObservable()
                .flatMap(url -> familyApi.updateRoom((String) url, familyId, request))
                .map(info -> {
                    RoomBean bean = new RoomBean();
                    bean.setRoomId(((RoomInfo) info).getId());
                    bean.setRoomName(((RoomInfo) info).getName());
                    bean.setAvatarUrl(((RoomInfo) info).getAvatarUrl());
                    return bean;
                });
        if (refresh) {
            room = room.flatMap(bean -> refreshFamilies().andThen(Observable.just(bean)));
        }
        return room.subscribeOn(Schedulers.io());
    }

    public Completable refreshFamilies() {
        return getSchedulerObservable()
                .flatMap(url -> fetchFamilies((String) url, 0, new ArrayList<>()))
                .doOnNext(families -> familyInfoListLiveData.postValue((List<FamilyInfo>) families))
                .ignoreElements()
                .subscribeOn(Schedulers.io());
    }

    private Observable<List<FamilyInfo>> fetchFamilies(String url, int page, List<FamilyInfo> collected) {
        return familyApi.getFamilyList(url, page, PAGE_SIZE).flatMap(result -> {
            List<FamilyInfo> data = ((PageListResult<FamilyInfo>) result).getData();
            if (data != null) {
                collected.addAll(data);
            }
            boolean more = data != null && !data.isEmpty() && collected.size() < result.getTotal();
            return more ? fetchFamilies(url, page + 1, collected) : Observable.just(collected);
        });
    }
}
