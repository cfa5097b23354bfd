package com.jaltatia.iot.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jaltatia.iot.cloud.bean.family.common.FamilyInfo;
import com.jaltatia.iot.cloud.bean.family.common.RoomInfo;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;

import java.util.ArrayList;
import java.util.List;

import app.login.presenter.PresenterProvider;
import appcontext.AppContextHolder;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Moves the selected devices and groups into a room: the rooms of the family are listed, and a tap
 * moves them there. The screen closes once the move has gone through; after a failure the rooms
 * stay for another try.
 */
public class DeviceMoveActivity extends BaseActivity {

    private static final String EXTRA_FAMILY_ID = "EXTRA_FAMILY_ID";
    private static final String EXTRA_DEVICE_IDS = "EXTRA_DEVICE_IDS";
    private static final String EXTRA_GROUP_IDS = "EXTRA_GROUP_IDS";

    public static void startDeviceMove(Context context, String familyId, List<String> deviceIds, List<String> groupIds) {
        Intent intent = new Intent(context, DeviceMoveActivity.class);
        intent.putExtra(EXTRA_FAMILY_ID, familyId);
        intent.putStringArrayListExtra(EXTRA_DEVICE_IDS, new ArrayList<>(deviceIds));
        intent.putStringArrayListExtra(EXTRA_GROUP_IDS, new ArrayList<>(groupIds));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String familyId = getIntent().getStringExtra(EXTRA_FAMILY_ID);
        final List<String> deviceIds = getIntent().getStringArrayListExtra(EXTRA_DEVICE_IDS);
        final List<String> groupIds = getIntent().getStringArrayListExtra(EXTRA_GROUP_IDS);
        final DalleLioRepository familyRepository = PresenterProvider.providePresenter(AppContextHolder.getAppContext(), DalleLioRepository.class);
        final GroupRepository groupRepository = PresenterProvider.providePresenter(AppContextHolder.getAppContext(), GroupRepository.class);

        final List<RoomInfo> rooms = new ArrayList<>();
        for (FamilyInfo family : familyRepository.getFamilies()) {
            if (familyId.equals(family.getId()) && family.getRooms() != null) {
                rooms.addAll(family.getRooms());
            }
        }
        List<String> roomNames = new ArrayList<>();
        for (RoomInfo room : rooms) {
            roomNames.add(room.getName());
        }

        // No layout of the tree lists plain names, so the list is built here.
        ListView roomList = new ListView(this);
        roomList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, roomNames));
        roomList.setOnItemClickListener((parent, view, position, id) -> {
            RoomInfo room = rooms.get(position);
            Completable moveDevices = Observable.fromIterable(deviceIds).concatMapCompletable(deviceId ->
                    familyRepository.updateDeviceRoom(deviceId, familyId, room.getId(), room.getName(), false, false));
            Completable moveGroups = Observable.fromIterable(groupIds).concatMapCompletable(groupId ->
                    groupRepository.updateGroupRoom(groupId, familyId, room.getId()));
            moveDevices.andThen(moveGroups)
                    .andThen(familyRepository.refreshFamilies())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::finish, throwable -> { });
        });
        setContentView(roomList);
    }
}
