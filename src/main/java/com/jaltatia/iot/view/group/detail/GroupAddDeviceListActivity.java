/*
 * Lists the account's devices that are outside one group and sends the picked ones to it. onCreate
 * reads the group id, builds the list, then subscribes to two view model streams: each group list
 * is searched for the group and its outside devices become the rows, while the add result closes
 * the screen or shows a tip. Add is enabled only while a row is selected.
 */
package com.jaltatia.iot.view.group.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.adapter.group.EditDeviceAdapter;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.viewmodel.group.DeviceListViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import app.util5.GroupInfoUtils;

/**
 * Adds devices of the account to a group: the devices not yet in it are listed, at most as many
 * as the group has room for can be picked, and Add sends them.
 */
public class GroupAddDeviceListActivity extends BaseActivity implements View.OnClickListener {

    private EditDeviceAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyView;
    private TextView addTv;
    private DeviceListViewModel viewModel;
    /**
     * Read from the "group_id" extra in onCreate; when the extra is missing it is null, and then
     * no group is ever found.
     */
    private String groupId;

    /**
     * The "group_id" key must stay the same as the one read in onCreate.
     */
    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupAddDeviceListActivity.class);
        intent.putExtra("group_id", groupId);
        context.startActivity(intent);
    }

    private void initView() {
        viewModel = ViewModelProviders.of(this).get(DeviceListViewModel.class);
        // The shared layout also has a remove action, which this screen hides.
        findViewById(R.id.tv_remove).setVisibility(View.GONE);
        addTv = (TextView) findViewById(R.id.tv_add);
        // Starts disabled; the selection listener turns it on once one row or more is picked.
        addTv.setEnabled(false);
        addTv.setOnClickListener(this);
        emptyView = findViewById(R.id.layout_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EditDeviceAdapter(this);
        adapter.setSelectionListener(new EditDeviceAdapter.SelectionListener() {
            @Override
            public void onSelectionCountChanged(int count) {
                addTv.setEnabled(count > 0);
            }

            @Override
            public void onSelectionLimitReached() {
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void observeViewModel() {
        viewModel.getGroupListLiveData().observe(this, new Observer<List<GroupInfo>>() {
            @Override
            public void onChanged(List<GroupInfo> list) {
                // Runs on every emission, so the rows are rebuilt from the latest groups and
                // devices each time.
                GroupInfo groupInfo = findGroupById(list);
                if (groupInfo == null) {
                    showEmptyView();
                    return;
                }
                List<BaseALIoTDevice> candidates = devicesOutsideGroup(groupInfo);
                if (candidates.isEmpty()) {
                    showEmptyView();
                    return;
                }
                // Along with the candidates, the adapter gets the group's current device count
                // from the view model and whether the group is a TRV group.
                adapter.updateData(candidates, true, viewModel.countDevices(groupInfo),
                        GroupInfoUtils.isTrvGroup(groupInfo), false);
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
        // 0 is success; any other code (15017: the group is full) is a failure.
        viewModel.getGroupDevicesLiveDataFor().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                DialogUtils.dismissLoadingDialog();
                // A null code counts as a failure, like any non-zero one.
                if (code != null && code == 0) {
                    finish();
                    return;
                }
                DialogUtils.showTipMessage(GroupAddDeviceListActivity.this, getString(R.string.common_operation_failed));
            }
        });
    }

    /**
     * The first group whose id equals groupId wins; a null list, null entries or a null groupId
     * give null, which the caller shows as the empty view.
     */
    private GroupInfo findGroupById(List<GroupInfo> list) {
        if (list == null) {
            return null;
        }
        for (GroupInfo groupInfo : list) {
            if (groupInfo != null && groupId != null && groupId.equals(groupInfo.getId())) {
                return groupInfo;
            }
        }
        return null;
    }

    /**
     * Keeps each device with an id that the group's thing names lack: devices A, B, C with thing
     * names [B] give [A, C]; null thing names keep every device with an id, and no devices give an
     * empty list.
     */
    private List<BaseALIoTDevice> devicesOutsideGroup(GroupInfo groupInfo) {
        List<BaseALIoTDevice> candidates = new ArrayList<>();
        List<BaseALIoTDevice> devices = viewModel.getAllDevicesValue();
        List<String> thingNames = groupInfo.getThingNames();
        if (devices == null) {
            return candidates;
        }
        for (BaseALIoTDevice device : devices) {
            if (device != null && device.getDeviceId() != null
                    && (thingNames == null || !thingNames.contains(device.getDeviceId()))) {
                candidates.add(device);
            }
        }
        return candidates;
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Devices without an id are dropped; if none is left nothing is sent and no loading dialog
     * appears, since only the result observer dismisses it.
     */
    private void addSelectedDevices() {
        List<BaseALIoTDevice> selectedList = adapter.getSelectedList();
        List<String> deviceIds = new ArrayList<>();
        for (BaseALIoTDevice device : selectedList) {
            if (device != null && device.getDeviceId() != null) {
                deviceIds.add(device.getDeviceId());
            }
        }
        if (!deviceIds.isEmpty()) {
            DialogUtils.showLoading(this);
            viewModel.addDevices(groupId, deviceIds);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add) {
            addSelectedDevices();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_group_edit_device_list);
        // Must be set before observeViewModel, since the observers look the group up by this id.
        groupId = getIntent().getStringExtra("group_id");
        initView();
        observeViewModel();
    }
}
