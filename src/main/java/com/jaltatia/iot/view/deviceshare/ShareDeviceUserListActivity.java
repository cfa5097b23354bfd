/*
 * Shows the users a single device is shared with and lets the owner add, open, delete or clear
 * them. onCreate finds the device by the id hash in the intent, builds the list view over the
 * users field, and then observes two view-model streams: device-list updates replace the device
 * and rebuild users, and update-users results close the loading dialog and report failures. Single
 * and clear-all deletes both go through removeShareUsers. The share button checks a
 * per-device-type user limit before opening the add-share screen or a camera notice.
 */
package com.jaltatia.iot.view.deviceshare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.adapter.deviceshare.DeviceShareUserAdapter;
import com.jaltatia.iot.viewmodel.deviceshare.DeviceShareViewModel;
import com.jaltatia.iot.viewmodel.home.HomeDeviceDialogs;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libcloud.enumerate.EnumUserRole;
import com.jaltatia.libiotcloud.bean.TCDeviceUserInfoBean;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import events.ShareUserActions;

import sharing.ActionCallback;

public class ShareDeviceUserListActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout contentLayout;
    private LinearLayout emptyLayout;
    private DeviceShareUserAdapter adapter;
    private BaseALIoTDevice device;
    private DeviceShareViewModel viewModel;
    /**
     * The adapter holds this same list, so it is only changed in place (clear, add, sort); the
     * final field keeps any reassignment from leaving the adapter on a stale list.
     */
    private final List<TCDeviceUserInfoBean> users = new ArrayList<>();
    /**
     * Null until onCreateOptionsMenu runs, which is why updateClearAllMenuState checks it before
     * use.
     */
    private MenuItem clearAllMenuItem;

    /**
     * Stores the id hash under "device_id_md5", the key loadDeviceFromIntent reads back.
     */
    public static void start(Context context, String deviceIdMd5) {
        Intent intent = new Intent(context, ShareDeviceUserListActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the share button is given this listener in initView, so the id check just filters
        // other views.
        if (v.getId() != R.id.tv_device_share) {
            return;
        }
        // The limit counts only ROLE_USER entries; for example, with a maximum of 10 and 10 users
        // listed, a tip is shown and the add-share screen is not opened.
        if (isUserLimitReached()) {
            DialogUtils.showTipMessage(this, ActionCallback.getShareLimitMessage(this, getDeviceType()));
        } else {
            onShareClicked();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the shared value is 0 the method returns before any layout is set, so the view
        // model, views and device all stay null.
        if (SharedIntState.getValue() == 0) {
            return;
        }
        setContentView(R.layout.activity_device_share_user_list);
        // The view model is fetched first and observing comes last, so the callbacks into
        // applyUserList find the adapter and layouts that initView has already built.
        viewModel = ViewModelProviders.of(this).get(DeviceShareViewModel.class);
        loadDeviceFromIntent();
        initView();
        observeViewModel();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_device_share_user_list, menu);
        // The menu can be created after users are loaded, so the enabled state is applied at once
        // instead of waiting for the next refresh.
        clearAllMenuItem = menu.findItem(R.id.action_clear_all);
        updateClearAllMenuState();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_clear_all) {
            showClearAllDialog();
        }
        // The clear-all item still falls through to the superclass call, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the return from the add or detail screens, but only
        // for cloud or thing devices that are not Kasa devices.
        if (device != null && device.isHasThingOrCloudDevice() && !(device instanceof ALKasaDevice)) {
            viewModel.setShareEnabled(device.getDeviceId(), device.isTapoSubDevice());
        }
    }

    private void loadDeviceFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String deviceIdMd5 = intent.getStringExtra("device_id_md5");
        // If the lookup fails the field is left as it was, so on a first create it stays null and
        // the title falls back to the generic share string.
        BaseALIoTDevice targetDevice = TPIoTClientManager.getDeviceByIdMd5(deviceIdMd5);
        if (targetDevice != null) {
            device = targetDevice;
        }
    }

    private void openAddShareDevice() {
        List<BaseALIoTDevice> devices = new ArrayList<>();
        // The add-share screen receives a one-element list holding only this device.
        devices.add(device);
        AddShareDeviceActivity.start(this, devices);
    }

    private void openUserDetail(TCDeviceUserInfoBean user) {
        ShareDeviceUserDetailActivity.start(this, device.getDeviceId(), user, device.isTapoSubDevice());
    }

    private void observeViewModel() {
        viewModel.getDeviceList().observe(this, this::applyUserList);
        viewModel.getUpdateUsersResult().observe(this, apiResult -> {
            DialogUtils.dismissLoadingDialog();
            // Both a null result and any non-zero code count as failure; a success only dismisses
            // the loading dialog.
            if (apiResult == null || apiResult.getCode() != 0) {
                showOperationFailed();
            }
        });
    }

    private void applyUserList(List<BaseALIoTDevice> deviceList) {
        // The first entry whose device id matches the current one replaces the device.
        // refreshViews runs even when nothing matches, so visibility still follows the current
        // users.
        if (deviceList != null && !deviceList.isEmpty() && device != null && device.isHasThingOrCloudDevice()) {
            for (BaseALIoTDevice updatedDevice : deviceList) {
                if (updatedDevice.isHasThingOrCloudDevice() && !TextUtils.isEmpty(updatedDevice.getDeviceId())
                        && updatedDevice.getDeviceId().equals(device.getDeviceId())) {
                    device = updatedDevice;
                    loadUsersFromDevice();
                    break;
                }
            }
        }
        refreshViews();
    }

    private void loadUsersFromDevice() {
        // Null entries and every role other than ROLE_USER are dropped; for example, an owner plus
        // two users gives a list of two.
        List<TCDeviceUserInfoBean> deviceUsers = device.getDeviceManagerInfo() != null
                ? device.getDeviceManagerInfo().getUserInfo()
                : null;
        // A missing user list returns early and keeps the previous users; an empty one clears
        // them.
        if (deviceUsers == null) {
            return;
        }
        users.clear();
        for (TCDeviceUserInfoBean item : deviceUsers) {
            if (item != null && item.getRole() == EnumUserRole.ROLE_USER) {
                users.add(item);
            }
        }
        // Sorting comes before the view-model calls, so the cache and the blacklist receive the
        // users in display order.
        sortUsers();
        viewModel.replaceShareCache(users);
        viewModel.saveUsersAsBlacklist(users);
    }

    private void initView() {
        updateToolbarTitle();
        contentLayout = findViewById(R.id.ll_content);
        emptyLayout = findViewById(R.id.ll_empty);
        findViewById(R.id.tv_device_share).setOnClickListener(this);

        // On a first create the list is still empty here; it fills only when applyUserList finds
        // the device.
        sortUsers();
        adapter = new DeviceShareUserAdapter(this, users);
        RecyclerView userRecyclerView = findViewById(R.id.recycle_view_user);
        userRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        userRecyclerView.setItemAnimator(new DefaultItemAnimator());
        userRecyclerView.setAdapter(adapter);
        adapter.setListener(new DeviceShareUserAdapter.UserActionListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // The adapter position indexes the same users list, so it maps straight to a user.
                openUserDetail(users.get(pos));
            }

            @Override
            public void onItemDelete(View v, int pos) {
                showDeleteDialog(pos);
            }
        });
    }

    private void refreshViews() {
        updateClearAllMenuState();
        updateToolbarTitle();
        if (users.isEmpty()) {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        contentLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void updateToolbarTitle() {
        if (device != null) {
            // The title is built from the device type, name and model by the icon helper.
            String deviceName = DeviceIconUtils.getDeviceTypeName(this, device.getDeviceType(), device.getDeviceName(), device.getDeviceModel());
            setToolbarTitle(deviceName);
        } else {
            setToolbarTitle(R.string.share_device_share_devices);
        }
    }

    private void updateClearAllMenuState() {
        if (clearAllMenuItem != null) {
            clearAllMenuItem.setEnabled(users != null && !users.isEmpty());
        }
    }

    private boolean isUserLimitReached() {
        // With no device the type is null, and that null is passed on to the limit lookup.
        return users.size() >= ActionCallback.getMaxShareUserCount(getDeviceType());
    }

    private String getDeviceType() {
        return device != null ? device.getDeviceType() : null;
    }

    private void onShareClicked() {
        // Without a device the click does nothing, because there is nothing to share.
        if (device == null) {
            return;
        }
        // For Tapo cameras a notice comes first, and the add-share screen opens only from its
        // confirm button.
        if (device.isTapoCamera()) {
            HomeDeviceDialogs.showCameraShareNotice(this, new TPMaterialDialogV2.OnDialogClickListener() {
                @Override
                public void onClick(View v) {
                    openAddShareDevice();
                }
            });
            return;
        }
        openAddShareDevice();
    }

    private void showClearAllDialog() {
        TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(this);
        builder.setMessage(R.string.share_device_share_device_clear_all);
        // The dialog cannot be dismissed by a tap outside or by back, so the user must choose one
        // of its buttons.
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.share_device_share_device_clear, R.color.common_iot_red, new TPMaterialDialogV2.OnDialogClickListener() {
            @Override
            public void onClick(View v) {
                // Every current username is sent; the local list is not cleared here.
                removeAllUsers();
                ShareUserActions.onClearAllConfirmed();
            }
        });
        builder.setNegativeButton(R.string.common_cancel, R.color.common_iot_light_black, null);
        builder.setButtonSpacing(8, 8);
        builder.create().show();
    }

    private void showDeleteDialog(final int pos) {
        // The name is captured instead of the position, because the list can be replaced while the
        // dialog is open; on confirm the user is looked up again by name. If the user is gone,
        // nothing is sent, but ShareUserActions is still notified.
        final String userName = users.get(pos).getCloudUserName();
        TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(this);
        builder.setMessage(R.string.share_device_share_device_delete);
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.delete, R.color.common_iot_red, new TPMaterialDialogV2.OnDialogClickListener() {
            @Override
            public void onClick(View v) {
                int current = indexOfUser(userName);
                if (current >= 0) {
                    removeUserAt(current);
                }
                ShareUserActions.onDeleteConfirmed();
            }
        });
        builder.setNegativeButton(R.string.common_cancel, R.color.common_iot_light_black, null);
        builder.setButtonSpacing(8, 8);
        builder.create().show();
    }

    private void removeUserAt(int pos) {
        List<String> usernameList = new ArrayList<>();
        // The username is read when the dialog is confirmed, from the position looked up at that
        // time.
        usernameList.add(users.get(pos).getCloudUserName());
        removeShareUsers(usernameList);
    }

    private int indexOfUser(String userName) {
        for (int i = 0; i < users.size(); i++) {
            // TextUtils.equals also matches two null names, and the first match wins.
            if (TextUtils.equals(users.get(i).getCloudUserName(), userName)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean hasSortName(TCDeviceUserInfoBean user) {
        return user != null && !TextUtils.isEmpty(ActionCallback.getSortName(user));
    }

    private void removeAllUsers() {
        List<String> usernameList = new ArrayList<>();
        for (TCDeviceUserInfoBean item : users) {
            usernameList.add(item.getCloudUserName());
        }
        removeShareUsers(usernameList);
    }

    private void removeShareUsers(List<String> usernameList) {
        // The loading dialog stays up until the update-users observer dismisses it.
        DialogUtils.showLoading(this);
        // Deletes are only offered when users exist, and users are only filled after a device was
        // set, so device is non-null here.
        viewModel.updateShareUsers(device.getDeviceId(), usernameList, device.isTapoSubDevice());
    }

    private void showOperationFailed() {
        DialogUtils.showTipMessage(this, getString(R.string.common_operation_failed));
    }

    // Sorts by name, ignoring case; users without a name are placed last.
    @SuppressWarnings("unchecked")
    private void sortUsers() {
        // A raw Comparator is used, hence the unchecked suppression. Null users and users without
        // a name compare equal to each other and sort after named ones; for example, "bob", "",
        // "Alice" sorts to "Alice", "bob", "".
        Collections.sort(users, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                TCDeviceUserInfoBean lhsUser = (TCDeviceUserInfoBean) lhs;
                TCDeviceUserInfoBean user1 = lhsUser;
                if (lhsUser == null) {
                    // A null left user returns 1 when the right one has a name, placing the left
                    // one after it, and 0 otherwise.
                    return hasSortName((TCDeviceUserInfoBean) rhs) ? 1 : 0;
                }
                String lhsName = ActionCallback.getSortName(user1);
                if (TextUtils.isEmpty(lhsName)) {
                    return hasSortName((TCDeviceUserInfoBean) rhs) ? 1 : 0;
                }
                TCDeviceUserInfoBean rhsUser = (TCDeviceUserInfoBean) rhs;
                TCDeviceUserInfoBean user2 = rhsUser;
                if (rhsUser == null) {
                    // The left user has a name and the right one is null, so the left one sorts
                    // first.
                    return -1;
                }
                String rhsName = ActionCallback.getSortName(user2);
                if (TextUtils.isEmpty(rhsName)) {
                    // The left user has a name and the right one does not, so the left one sorts
                    // first.
                    return -1;
                }
                return lhsName.compareToIgnoreCase(rhsName);
            }
        });
    }
}
