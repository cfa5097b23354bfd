package com.jaltatia.iot.viewmodel.iotcommon;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.cloud.bean.family.common.RoomInfo;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libcloud.utils.SingleLiveEvent;
import com.jaltatia.libiotcloud.bean.dallelio.RoomBean;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository;

import java.util.List;

import app.login.presenter.PresenterProvider;
import appcontext.AppContextHolder;
import result.ApiResult;

/**
 * The room of a device in the current family: the rooms to pick from, adding a room, and moving the device to a room.
 */
public class IoTDeviceLocationViewModel extends AndroidViewModel {
    private final SingleLiveEvent<Boolean> updateLocationResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<ApiResult<RoomBean>> addRoomResult = new SingleLiveEvent<>();
    private final TPBaseDeviceContext deviceContext;
    private final TPIoTClientManager clientManager;
    private final DalleLioRepository familyRepository;

    public IoTDeviceLocationViewModel(@NonNull Application application, TPBaseDeviceContext deviceContext) {
        super(application);
        this.deviceContext = deviceContext;
        clientManager = PresenterProvider.providePresenter(AppContextHolder.get(), TPIoTClientManager.class);
        familyRepository = PresenterProvider.providePresenter(AppContextHolder.get(), DalleLioRepository.class);
    }

    private String getFamilyId() {
        return familyRepository.getCurrentFamily() != null ? familyRepository.getCurrentFamily().getId() : null;
    }

    public List<RoomInfo> getRoomList() {
        return familyRepository.getCurrentFamily() != null ? familyRepository.getCurrentFamily().getRooms() : null;
    }

    public String getCurrentRoomId() {
        BaseALIoTDevice device = (BaseALIoTDevice) deviceContext.getIoTDevice();
        return device == null ? null : device.getRoomId();
    }

    /** Newer-generation devices remodelled as legacy-protocol ones show the classic-style screens. */
    public boolean isKasaStyle() {
        BaseALIoTDevice device = (BaseALIoTDevice) deviceContext.getIoTDevice();
        return device != null && (device.isTapoRemodelKasaPlug() || device.isTapoRemodelKasaSwitch()
                || device.isTapoRemodelKasaHub() || device.isTapoRemodelKasaEnergy());
    }

    /** The id of the first room of the family with exactly this name, null when none has it. */
    public String getRoomIdByName(String roomName) {
        List<RoomInfo> rooms = getRoomList();
        if (rooms == null) {
            return null;
        }
        for (RoomInfo room : rooms) {
            if (TextUtils.equals(room.getName(), roomName)) {
                return room.getId();
            }
        }
        return null;
    }

    public LiveData<ApiResult<RoomBean>> getAddRoomResult() {
        return addRoomResult;
    }

    /** Adds a room to the current family; posts 0 with the room, 15009 at the room limit, else 1. */
    public void addRoom(String roomName) {
        String familyId = getFamilyId();
        if (TextUtils.isEmpty(familyId) || TextUtils.isEmpty(roomName)) {
            addRoomResult.postValue(new ApiResult<>(1, null));
            return;
        }
        familyRepository.requestRoom(familyId, null, roomName, true).subscribe(
                roomBean -> addRoomResult.postValue(new ApiResult<>(0, (RoomBean) roomBean)),
                th -> addRoomResult.postValue(new ApiResult<>(th instanceof IoTCloudException
                        && ((IoTCloudException) th).getCode() == 15009 ? 15009 : 1, null)));
    }

    public LiveData<Boolean> getUpdateLocationResult() {
        return updateLocationResult;
    }

    /** Moves the device to the room of this name, creating the room when the family has none by that name. */
    public void setDeviceLocation(String deviceId, String roomName) {
        String familyId = getFamilyId();
        if (TextUtils.isEmpty(familyId) || TextUtils.isEmpty(roomName) || TextUtils.isEmpty(deviceId)) {
            updateLocationResult.postValue(Boolean.FALSE);
            return;
        }
        String roomId = getRoomIdByName(roomName);
        familyRepository.updateDeviceRoom(deviceId, familyId, roomId, roomName, roomId == null, true).subscribe(
                () -> updateLocationResult.postValue(Boolean.TRUE),
                th -> updateLocationResult.postValue(Boolean.FALSE));
    }
}
