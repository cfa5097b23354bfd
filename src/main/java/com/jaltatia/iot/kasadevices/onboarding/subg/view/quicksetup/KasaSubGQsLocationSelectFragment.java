/*
 * Lists the family's rooms for the user to pick a location, with an extra row after the rooms that
 * opens custom-location entry. The first room is preselected, a row tap changes the selection, and
 * continue writes the selected room name to the shared view model before moving on to icon
 * selection. The room list is read once from the view model, before the adapter is built.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.quicksetup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltatia.iot.adapter.quicksetup.RoomLocationAdapter;
import com.jaltatia.iot.cloud.bean.family.common.RoomInfo;
import com.jaltatia.iot.databinding.LayoutKasaOnboardingQsLocationSelectBinding;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.List;

/**
 * Location room selection fragment for Kasa Sub-1G quick setup flow.
 * Allows user to select a room from the family room list, or navigate
 * to enter a custom location.
 */
public class KasaSubGQsLocationSelectFragment
        extends KasaSubGBaseFragment<LayoutKasaOnboardingQsLocationSelectBinding, SubGBaseViewModel> {
    /**
     * Starts as the first room's name; it stays null when the room list is null or empty.
     */
    private String selectedName;
    /**
     * Row indexes from 0 to size()-1 map to these rooms; index size() is the custom-location row.
     */
    private List rooms;

    @Override
    public int getLayoutId() {
        return R.layout.layout_kasa_onboarding_qs_location_select;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i != R.id.button_with_progress) {
            if (i != R.id.image_nav_back) {
                return;
            }
            // device setup onboarding back
            sharedViewModel.postEvent(20002);
            return;
        }
        // Saves whichever room was last tapped, or the first room if none was tapped.
        saveLocationAndNext(selectedName);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Rooms are loaded before initView() because the adapter is built from the rooms field.
        loadRooms();
        initView();
    }

    // ==================== ViewModel 实例化 ====================

    @Override
    public SubGBaseViewModel createViewModel() {
        return ViewModelProviders.of(this).get(SubGBaseViewModel.class);
    }

    // ==================== TalkBack 无障碍 ====================

    @Override
    protected void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(binding.iconImage)
                .description(() -> getBackLabel()).withClassName(Button.class.getName());
        AccessibilityUtilsKt.defaultDelegate(binding.textTitle).setHeading(true);
    }

    private String getBackLabel() {
        return getString(R.string.common_back);
    }

    private void initView() {
        binding.setClickListener(this);
        binding.locationList.setLayoutManager(new LinearLayoutManager(getActivity()));
        RoomLocationAdapter adapter = new RoomLocationAdapter(getActivity(), rooms, 0);
        binding.locationList.setAdapter(adapter);
        // Row taps are routed to onRoomSelected(), which either changes the selection or opens
        // custom entry.
        adapter.setListener((view, i) -> onRoomSelected(view, i));
    }

    private void loadRooms() {
        rooms = sharedViewModel.getRoomList();
        if (rooms != null && !rooms.isEmpty()) {
            // The default selection matches the adapter's initial state, so continue works without
            // a tap.
            selectedName = ((RoomInfo) rooms.get(0)).getName();
        }
    }

    private void saveLocationAndNext(String location) {
        // Sets the location that the icon step and the later save read from the shared view model.
        sharedViewModel.location.set(location);
        navigateToFragment(KasaSubGQsAvatarFragment.class);
    }

    private void onRoomSelected(View view, int i) {
        // With no rooms, the only row is the custom-location row.
        if (rooms == null || rooms.isEmpty()) {
            navigateToCustomLocation();
            return;
        }
        // With 3 rooms, taps on rows 0 to 2 only change selectedName, and row 3 opens custom
        // entry; larger indexes are ignored.
        if (i < rooms.size()) {
            selectedName = ((RoomInfo) rooms.get(i)).getName();
        } else if (i == rooms.size()) {
            navigateToCustomLocation();
        }
    }

    private void navigateToCustomLocation() {
        navigateToFragment(KasaSubGQsLocationCustomFragment.class);
    }
}
