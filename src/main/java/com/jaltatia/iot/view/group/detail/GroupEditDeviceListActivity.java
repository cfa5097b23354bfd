/*
 * Lets the user remove devices from one group, named by the "group_id" extra, and opens the screen
 * for adding devices to it. onCreate reads the id, builds the list and bottom actions, then
 * observes DeviceListViewModel. Group list updates resolve, sort and show the group's devices, and
 * save results close the loading dialog and report a failure. Removal runs from the confirm dialog
 * to removeSelectedDevices and then to viewModel.removeDevices, and the remove action is enabled
 * only while at least one device is selected.
 */
package com.jaltatia.iot.view.group.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityActions;
import app.accessibility.ThemeColors;

import com.jaltatia.iot.Utils.TPLongMaterialDialogV2;
import com.jaltatia.iot.adapter.group.EditDeviceAdapter;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.viewmodel.group.DeviceListViewModel;
import widget2.DrawableUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import app.util5.GroupInfoUtils;

/**
 * Implements the click listener for both bottom actions, tv_add and tv_remove.
 */
public class GroupEditDeviceListActivity extends BaseActivity implements View.OnClickListener {

    private EditDeviceAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyView;
    private DeviceListViewModel viewModel;
    private String groupId;

    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupEditDeviceListActivity.class);
        intent.putExtra("group_id", groupId);
        context.startActivity(intent);
    }

    private void initView() {
        this.viewModel = ViewModelProviders.of(this).get(DeviceListViewModel.class);
        setToolbarTitle(getString(R.string.group_settings));

        ((ViewGroup) findViewById(R.id.layout_remove_bottom)).setVisibility(View.VISIBLE);
        TextView addTv = (TextView) findViewById(R.id.tv_add);
        final TextView removeTv = (TextView) findViewById(R.id.tv_remove);
        // The remove action starts disabled and dimmed to 0.6 alpha. The selection listener
        // restores full alpha once anything is selected: a count of 2 enables it, and falling back
        // to 0 dims it again.
        removeTv.setEnabled(false);
        removeTv.setAlpha(0.6f);

        this.emptyView = findViewById(R.id.layout_empty);

        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Production uses a single column; other modes use a two-column grid.
        if (ServiceKeys.isProduction()) {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }
        this.adapter = new EditDeviceAdapter(this);
        this.adapter.setHasStableIds(true);
        this.adapter.setSelectionListener(new EditDeviceAdapter.SelectionListener() {
            @Override
            public void onSelectionCountChanged(int count) {
                if (count > 0) {
                    removeTv.setEnabled(true);
                    removeTv.setAlpha(1.0f);
                    return;
                }
                removeTv.setEnabled(false);
                removeTv.setAlpha(0.6f);
            }

            @Override
            public void onSelectionLimitReached() {
            }
        });
        this.recyclerView.setAdapter(this.adapter);
        addTv.setOnClickListener(this);
        removeTv.setOnClickListener(this);
    }

    private void readGroupIdExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            this.groupId = intent.getStringExtra("group_id");
        }
        // Defaulting to "" keeps the comparison in findGroupById non-null. A missing extra then
        // matches no group that has a non-null id, so the empty view is shown.
        if (this.groupId == null) {
            this.groupId = "";
        }
    }

    private void observeViewModel() {
        this.viewModel.getGroupListLiveData().observe(this, new Observer<List<GroupInfo>>() {
            @Override
            public void onChanged(List<GroupInfo> list) {
                GroupInfo groupInfo = GroupEditDeviceListActivity.this.findGroupById(list);
                // When the group is not in the update, the empty view replaces the list.
                if (groupInfo == null) {
                    GroupEditDeviceListActivity.this.showEmptyView();
                    return;
                }
                List devices = GroupEditDeviceListActivity.this.viewModel.resolveDevices(groupInfo.getThingNames());
                // When there are no devices or every device is offline, the user leaves for the
                // main activity instead of seeing the list.
                if (devices == null || devices.isEmpty() || GroupEditDeviceListActivity.this.allDevicesOffline(devices)) {
                    GroupEditDeviceListActivity.this.gotoMainActivity();
                    return;
                }
                // Sorts the list in place before handing it to the adapter.
                DrawableUtils.sortDevices(devices);
                GroupEditDeviceListActivity.this.adapter.setDevices(devices, GroupInfoUtils.isTrvGroup(groupInfo), true);
                GroupEditDeviceListActivity.this.showListView();
            }
        });
        this.viewModel.getSaveResultLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // A null or false result dismisses the loading dialog and shows the failure tip;
                // success only dismisses the dialog.
                if (success == null || !success.booleanValue()) {
                    DialogUtils.dismissLoadingDialog();
                    GroupEditDeviceListActivity.this.showOperationFailed();
                    return;
                }
                DialogUtils.dismissLoadingDialog();
            }
        });
    }

    /**
     * Returns the first group whose id equals groupId, skipping null entries and null ids. The
     * list itself must be non-null.
     */
    private GroupInfo findGroupById(List<GroupInfo> list) {
        for (GroupInfo groupInfo : list) {
            if (groupInfo != null && groupInfo.getId() != null && groupInfo.getId().equals(this.groupId)) {
                return groupInfo;
            }
        }
        return null;
    }

    private void showEmptyView() {
        this.emptyView.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
    }

    private void showListView() {
        this.emptyView.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns false as soon as any device is online, and true for an empty list.
     */
    private boolean allDevicesOffline(List<BaseALIoTDevice> list) {
        for (BaseALIoTDevice device : list) {
            if (!device.isDeviceOffLine()) {
                return false;
            }
        }
        return true;
    }

    private void showOperationFailed() {
        DialogUtils.showTipMessage(this, getString(R.string.common_operation_failed));
    }

    /**
     * Skips null devices and null ids. If no id is left, no loading dialog is shown and no request
     * is sent. The loading dialog shown here is closed by the save-result observer.
     */
    private void removeSelectedDevices() {
        List<BaseALIoTDevice> selectedList = this.adapter.getSelectedList();
        if (selectedList == null || selectedList.isEmpty()) {
            return;
        }
        ArrayList deviceIds = new ArrayList();
        for (BaseALIoTDevice device : selectedList) {
            if (!(device == null || device.getDeviceId() == null)) {
                deviceIds.add(device.getDeviceId());
            }
        }
        if (!deviceIds.isEmpty()) {
            DialogUtils.showLoading(this);
            this.viewModel.removeDevices(this.groupId, deviceIds);
        }
    }

    private void showRemoveConfirmDialog() {
        // The positive slot is labelled cancel and has no listener. The negative slot, labelled
        // remove, runs the removal. The dialog cannot be cancelled by back or by an outside touch,
        // so the user has to pick one.
        new TPLongMaterialDialogV2.Builder(this).setMessageString(getString(R.string.remove_device_from_group_tip)).setPositiveActionRes(R.string.common_cancel, ThemeColors.getSecondaryTextColorId(this), null).setNegativeActionRes(R.string.remove_device_from_group, ThemeColors.getErrorColorId(this), new TPLongMaterialDialogV2.ClickListener() {
            @Override
            public void onClick(View view) {
                GroupEditDeviceListActivity.this.removeSelectedDevices();
            }
        }).setDividerVisibility(8, 8).setCancelable(false).setCanceledOnTouchOutsideFlag(false).create().show();
    }

    private void markButtonsAsButtons() {
        // Tells accessibility services to announce the two text views as buttons.
        AccessibilityActions.setDelegateClassName(findViewById(R.id.tv_add), Button.class.getName());
        AccessibilityActions.setDelegateClassName(findViewById(R.id.tv_remove), Button.class.getName());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initView looks up views, and observeViewModel runs last
        // because its observers use the adapter and the views.
        setContentView(R.layout.activity_group_edit_device_list);
        readGroupIdExtra();
        initView();
        markButtonsAsButtons();
        observeViewModel();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_add) {
            // The add screen receives the same group id.
            GroupAddDeviceListActivity.start(this, this.groupId);
        } else if (id == R.id.tv_remove) {
            showRemoveConfirmDialog();
        }
    }
}
