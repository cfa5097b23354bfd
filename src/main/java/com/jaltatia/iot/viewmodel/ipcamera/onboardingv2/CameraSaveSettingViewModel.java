/*
 * Assigns the onboarded device to a room in the current family through DalleLioRepository.
 * assignDeviceRoom checks its inputs, then saveDeviceRoom looks the name up among the family's
 * rooms and sends an update marked as a new or an existing room. Both collaborators are obtained
 * from PresenterProvider when the view model is built, and roomName is a bindable field for the
 * page.
 */
package com.jaltatia.iot.viewmodel.ipcamera.onboardingv2;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.jaltatia.iot.cloud.bean.family.common.RoomInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository;

import java.util.List;

import app.login.presenter.PresenterProvider;

import appcontext.AppContextHolder;

import app.logging2.AppLog;

public class CameraSaveSettingViewModel extends OnBoardingFragmentViewModel {
    public final ObservableField roomName = new ObservableField("");
    private final TPIoTClientManager ioTClientManager = PresenterProvider.providePresenter(AppContextHolder.getInstance(), TPIoTClientManager.class);
    private final DalleLioRepository dalleLioRepository = PresenterProvider.providePresenter(AppContextHolder.getInstance(), DalleLioRepository.class);

    public CameraSaveSettingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns null when the repository has no current family, otherwise that family's room list.
     */
    private List<RoomInfo> getDeviceRooms() {
        if (dalleLioRepository.getCurrentFamily() == null) {
            return null;
        }

        return dalleLioRepository.getCurrentFamily().getRooms();
    }

    private void saveDeviceRoom(String deviceId, String roomName, String familyId) {
        // These defaults stand for a new room with no id, kept when no name matches.
        String roomId = null;
        boolean isRoomNew = true;
        for (RoomInfo room : getDeviceRooms()) {
            // The match is exact and case-sensitive, and the first matching room supplies its id;
            // e.g. with rooms Kitchen and Office, roomName Office gives Office's id and isRoomNew
            // false, while office matches nothing.
            if (TextUtils.equals(room.getName(), roomName)) {
                isRoomNew = false;
                roomId = room.getId();
                break;
            }
        }

        // Started with a bare subscribe(), so this method returns before the update finishes and
        // its result is not passed back to the caller.
        dalleLioRepository.updateDeviceRoom(familyId, deviceId, roomId, roomName, isRoomNew, true)
                .subscribe();
    }

    public void assignDeviceRoom(String roomName, String familyId) {
        // Stays null when there is no current family, which makes the check below return early.
        String deviceId = null;
        if (dalleLioRepository.getCurrentFamily() != null) {
            deviceId = dalleLioRepository.getCurrentFamily().getId();
        }

        // An empty id or room name stops here with a warning log; an empty familyId in the next
        // check stops without any log.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(roomName)) {
            AppLog.logWarning("setDeviceFamilyAndRoom2Cloud return");
            return;
        }

        if (TextUtils.isEmpty(familyId)) {
            return;
        }

        AppLog.logWarning("setDeviceFamilyAndRoom2Cloud set room");
        saveDeviceRoom(deviceId, roomName, familyId);
    }
}
