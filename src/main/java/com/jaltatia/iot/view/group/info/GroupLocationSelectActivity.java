/*
 * Shows the family's rooms with the current room preselected and saves a new choice. onCreate gets
 * the view model first. initData then finds the current room id, from the group or from the
 * "room_id" extra when no group id came, and its index in the room list. initView hands both to
 * the adapter, so this call order matters. Save is enabled only while the tapped room differs from
 * the current one; it either returns the room as the result or asks the view model to update the
 * group and waits for the save result.
 */
package com.jaltatia.iot.view.group.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.adapter.quicksetup.RoomLocationAdapter;
import com.jaltatia.iot.cloud.bean.family.common.RoomInfo;
import com.jaltatia.iot.viewmodel.group.GroupLocationViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;

import java.util.List;

import app.category.ItemClickListener;

/**
 * Picks the room of a group among the current family's rooms. Started with a group id it moves
 * that group; started for a result (a group still being created) it hands back "room_id" and
 * "room_name".
 */
public class GroupLocationSelectActivity extends BaseActivity implements View.OnClickListener {
    private static final String EXTRA_GROUP_ID = "group_id";
    private static final String EXTRA_ROOM_ID = "room_id";
    private static final String EXTRA_ROOM_NAME = "room_name";

    /**
     * Empty or null selects the result mode in initData and onClick.
     */
    private String groupId;
    /**
     * The room in effect when the screen opened; save stays disabled while it is the one tapped.
     */
    private String selectedRoomId;
    /**
     * -1 while no room of the list is chosen.
     */
    private int selectedIndex = -1;
    private List<RoomInfo> roomList;
    private View saveButton;
    private GroupLocationViewModel viewModel;

    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupLocationSelectActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int requestCode, String roomId) {
        Intent intent = new Intent(activity, GroupLocationSelectActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        activity.startActivityForResult(intent, requestCode);
    }

    private void initData() {
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        // With no group id the caller's room comes from the extra; otherwise the view model gives
        // the group's room.
        selectedRoomId = TextUtils.isEmpty(groupId) ? getIntent().getStringExtra(EXTRA_ROOM_ID)
                : viewModel.getGroupRoomId(groupId);
        roomList = viewModel.getRooms();
        if (TextUtils.isEmpty(selectedRoomId) || roomList == null) {
            return;
        }
        // With rooms r1, r2, r3 and current room r2, selectedIndex becomes 1; a room id that is
        // not in the list, or an empty one, keeps -1.
        for (int i = 0; i < roomList.size(); i++) {
            if (selectedRoomId.equals(roomList.get(i).getId())) {
                selectedIndex = i;
                return;
            }
        }
    }

    private void initView() {
        saveButton = findViewById(R.id.text_nav_action);
        saveButton.setOnClickListener(this);
        // Disabled at first; only a tap on a room other than the current one enables it.
        saveButton.setEnabled(false);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RoomLocationAdapter adapter = new RoomLocationAdapter(this, roomList, selectedIndex);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions outside the list are ignored, leaving the selection as it was.
                if (roomList == null || position >= roomList.size()) {
                    return;
                }
                selectedIndex = position;
                // Tapping r1 when r2 is current enables save; tapping r2 again disables it, but
                // the index still moves.
                saveButton.setEnabled(!TextUtils.equals(selectedRoomId, roomList.get(position).getId()));
            }
        });
    }

    private void observeViewModel() {
        viewModel.getSaveResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                DialogUtils.dismissLoadingDialog();
                if (Boolean.TRUE.equals(success)) {
                    finish();
                } else {
                    DialogUtils.showTipRes(GroupLocationSelectActivity.this, R.string.operation_failed_try_again);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Nothing happens unless a room is chosen, so selectedIndex indexes the list from here on.
        if (v.getId() != R.id.text_nav_action || roomList == null || selectedIndex < 0) {
            return;
        }
        RoomInfo room = roomList.get(selectedIndex);
        // Result mode: no request is sent; the picked room goes back with RESULT_OK.
        if (TextUtils.isEmpty(groupId)) {
            Intent data = new Intent();
            data.putExtra(EXTRA_ROOM_ID, room.getId());
            data.putExtra(EXTRA_ROOM_NAME, room.getName());
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        // The loading dialog is dismissed by the save-result observer, which also closes the
        // screen on success.
        DialogUtils.showLoading(this);
        viewModel.updateGroupRoom(groupId, room.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kasa_setting_location);
        viewModel = ViewModelProviders.of(this).get(GroupLocationViewModel.class);
        initData();
        initView();
        observeViewModel();
    }
}
