/*
 * Gives a group-location screen the current family's rooms and lets it look up and change the room
 * a group belongs to. Family data comes from the family repository and group data from the group
 * repository, both resolved once in the constructor. fetchRoom and updateGroupRoom run
 * asynchronously and report through roomResult and saveResult. getRooms, getGroupRoomId and
 * findRoomIdByName answer synchronously from the repositories' current state. updateGroupRoom
 * turns the chosen room name into an id through findRoomIdByName before sending it.
 */
package com.jaltatia.iot.viewmodel.group;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.jaltatia.iot.cloud.bean.family.common.RoomInfo;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.libcloud.utils.SingleLiveEvent;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;

import cloud.CloudContext;

import app.login.presenter.PresenterProvider;
import appcontext.AppContextHolder;
import result.ApiResult;

import java.util.List;

public class GroupLocationViewModel extends AndroidViewModel {
    /**
     * Carries TRUE or FALSE for each updateGroupRoom call, including the early FALSE when an input
     * is missing.
     */
    private SingleLiveEvent saveResult = new SingleLiveEvent();
    /**
     * Carries ApiResult values from fetchRoom: code 0 with the room bean on success, 15009 for
     * that cloud error, and 1 for missing input or any other failure.
     */
    private MediatorLiveData roomResult = new MediatorLiveData();
    private GroupRepository groupRepository;
    private DalleLioRepository familyRepository;

    public GroupLocationViewModel(@NonNull Application application) {
        super(application);
        CloudContext callback = AppContextHolder.get();
        groupRepository = PresenterProvider.providePresenter(callback,
                GroupRepository.class);
        familyRepository = PresenterProvider.providePresenter(callback,
                DalleLioRepository.class);
    }

    public void fetchRoom(String roomName) {
        String familyId = familyRepository.getCurrentFamily() != null ? familyRepository.getCurrentFamily().getId() :
                null;
        // A missing current family or an empty room name ends the request here with code 1, so
        // observers still get an answer.
        if (TextUtils.isEmpty(familyId) || TextUtils.isEmpty(roomName)) {
            roomResult.postValue(new ApiResult(1, null));
            return;
        }
        familyRepository.requestRoom(familyId, null, roomName, true).doOnNext(
                roomBean -> {
                    roomResult.postValue(new ApiResult(0, roomBean));
                }).doOnError(
                th -> {
                    // Cloud error 15009 is passed on as its own result code
                    if (th instanceof IoTCloudException
                            && ((IoTCloudException) th).getCode()
                            == 15009) {
                        roomResult.postValue(new ApiResult(15009, null));
                    } else {
                        roomResult.postValue(new ApiResult(1, null));
                    }
                }).subscribe();
    }

    public LiveData getRoomResult() {
        return roomResult;
    }

    public List<RoomInfo> getRooms() {
        return familyRepository.getCurrentFamily() != null ? familyRepository.getCurrentFamily().getRooms() : null;
    }

    /**
     * Returns "" rather than null for an empty id, a group the repository does not know, or a
     * group without a room id.
     */
    public String getGroupRoomId(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return "";
        }
        GroupInfo group = groupRepository.getGroup(groupId);
        String roomId = group != null ? group.getRoomId() : null;
        return roomId == null ? "" : roomId;
    }

    /**
     * Names are matched exactly with TextUtils.equals, so a null roomName matches only a room with
     * a null name. The first match wins, and null means there are no rooms or no match.
     */
    public String findRoomIdByName(String roomName) {
        List<RoomInfo> rooms = getRooms();
        if (rooms == null || rooms.isEmpty()) {
            return null;
        }
        for (RoomInfo r : rooms) {
            if (TextUtils.equals(r.getName(), roomName)) {
                return r.getId();
            }
        }
        return null;
    }

    public LiveData getSaveResult() {
        return saveResult;
    }

    public void updateGroupRoom(String groupId, String roomName) {
        String familyId = familyRepository.getCurrentFamily() != null ? familyRepository.getCurrentFamily().getId() :
                null;
        if (TextUtils.isEmpty(familyId) || TextUtils.isEmpty(roomName) ||
                TextUtils.isEmpty(groupId)) {
            saveResult.postValue(Boolean.FALSE);
            return;
        }
        // The id may be null when no room has this name; it is passed on as found.
        String roomId = findRoomIdByName(roomName);
        // Completion posts TRUE and any error posts FALSE, so each call that passes the checks
        // yields one result.
        groupRepository.updateGroupRoom(groupId, familyId, roomId).subscribe(
                () -> saveResult.postValue(Boolean.TRUE),
                th -> saveResult.postValue(Boolean.FALSE));
    }
}
