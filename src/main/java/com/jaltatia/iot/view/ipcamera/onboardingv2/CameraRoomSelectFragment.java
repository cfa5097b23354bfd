/*
 * Lists the family's rooms, read from the TPIoTClientManager, so the user can pick one during
 * camera onboarding. A position just past the last room opens the custom room screen. The first
 * selection is the room whose name matches the activity view model's roomName, or else the first
 * room. Next copies the selected name into roomName and moves to the avatar step for hub devices
 * or to the location step for all others. Back ends the flow with result code 20002.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltatia.iot.adapter.quicksetup.RoomLocationAdapter;
import com.jaltatia.iot.cloud.bean.family.common.RoomInfo;
import com.jaltatia.iot.databinding.FragmentCameraV2RoomSelectBinding;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraRoomSelectViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import java.util.List;

import app.login.presenter.PresenterProvider;

import appcontext.AppContextHolder;

import app.devices.RoomLimitUtils;

public class CameraRoomSelectFragment extends OnBoardingFragment<FragmentCameraV2RoomSelectBinding, CameraRoomSelectViewModel> {

    /**
     * Null when the client manager has no family info.
     */
    private List<RoomInfo> rooms;
    private int selectedIndex = 0;
    /**
     * Set only when rooms exist; with no rooms it keeps its previous value, which is null on the
     * first load, and Next stores that value.
     */
    private String selectedRoomName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_v2_room_select;
    }

    @Override
    public CameraRoomSelectViewModel createViewModel() {
        return ViewModelProviders.of(this).get(CameraRoomSelectViewModel.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                activityViewModel.roomName = selectedRoomName;
                goToNextStep();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rooms must be loaded first because setupViews hands the list and the selected index to
        // the adapter.
        loadRooms();
        setupViews();
    }

    private void loadRooms() {
        TPIoTClientManager clientManager = PresenterProvider.providePresenter(AppContextHolder.getAppContext(), TPIoTClientManager.class);
        rooms = clientManager.getFamilyInfo() != null ? clientManager.getFamilyInfo().getRooms() : null;
        selectedIndex = 0;
        // Matching is by exact, case-sensitive name. For rooms [Kitchen, Garage] and a stored name
        // Garage, index 1 is selected, while an unknown or empty name leaves index 0.
        if (rooms != null && !rooms.isEmpty()) {
            String roomName = activityViewModel.roomName;
            if (!TextUtils.isEmpty(roomName)) {
                for (int i = 0; i < rooms.size(); i++) {
                    if (roomName.equals(rooms.get(i).getName())) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
            selectedRoomName = rooms.get(selectedIndex).getName();
        }
    }

    private void setupViews() {
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        RoomLocationAdapter adapter = new RoomLocationAdapter(getActivity(), rooms, selectedIndex);
        binding.deviceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.deviceList.setAdapter(adapter);
        adapter.setListener(this::onRoomSelected);
    }

    private void onBackClicked(View view) {
        activityViewModel.finishWithResult(20002);
    }

    private void onRoomSelected(View view, int position) {
        // With no rooms, the only position acted on is 0, which opens the custom room screen; any
        // other position is ignored.
        if (rooms == null || rooms.isEmpty()) {
            if (position == 0) {
                goToRoomCustom();
            }
            return;
        }
        // For 3 rooms, positions 0 to 2 select a room, position 3 opens the custom room screen,
        // and any higher position is ignored.
        if (position < rooms.size()) {
            selectedIndex = position;
            selectedRoomName = rooms.get(selectedIndex).getName();
        } else if (position == rooms.size()){
            // The item after the last room opens the custom room page
            goToRoomCustom();
        }
    }

    private void goToRoomCustom() {
        // When RoomLimitUtils reports the room count out of range, a dialog is shown instead of
        // navigating; with no room list, the check is skipped.
        if (rooms != null && RoomLimitUtils.isOutOfRange(rooms.size())) {
            RoomLimitUtils.showOutOfRangeDialog(getContext());
            return;
        }
        navigator.navigateTo("CameraRoomCustomFragment.TAG", null);
    }

    private void goToNextStep() {
        if (activityViewModel.isHubDevice()) {
            navigator.navigateTo("DorviDorSetAvatarFragment", null);
        } else {
            navigator.navigateTo("CameraSetLocationFragment.TAG", null);
        }
    }
}
