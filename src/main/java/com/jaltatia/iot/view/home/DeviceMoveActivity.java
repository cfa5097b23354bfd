package com.jaltatia.iot.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;

import com.jaltatia.iot.viewmodel.home.DeviceMoveViewModel;
import com.jaltatia.libbaseui.base.core.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.model2.ListItemInfo;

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
        final DeviceMoveViewModel viewModel = new ViewModelProvider(this).get(DeviceMoveViewModel.class);
        // The view model says TRUE once the move has gone through; after a failure the rooms stay.
        viewModel.getLoadingLiveData().observe(this, done -> {
            if (Boolean.TRUE.equals(done)) {
                finish();
            }
        });

        // Each room of the family: its id in the title, its name in the subtitle.
        final List<ListItemInfo> rooms = new ArrayList<>();
        List items = viewModel.findFamilyById(familyId).getItems();
        if (items != null) {
            rooms.addAll(items);
        }
        List<String> roomNames = new ArrayList<>();
        for (ListItemInfo room : rooms) {
            roomNames.add(room.getSubtitle());
        }

        // No layout of the tree lists plain names, so the list is built here.
        ListView roomList = new ListView(this);
        roomList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, roomNames));
        roomList.setOnItemClickListener((parent, view, position, id) ->
                viewModel.moveDevices(familyId, rooms.get(position).getTitle(), deviceIds, groupIds));
        setContentView(roomList);
    }
}
