/*
 * Hosts the edit-group flow. It starts with a group-id extra, shows a loading screen and asks the
 * presenter to load that group, then shows a settings screen with the group's alias and device
 * count. The settings screen calls back to open the name editor, the device picker or the
 * remove-group activity; the editor and the picker share the GroupPanel.PANEL_TAG slot. Edits
 * change the held DeviceGroup and go to the presenter's updateGroup. The onGroupLoaded,
 * onGroupUpdated, onGroupDeleted and showError callbacks then show or refresh the settings screen,
 * or clear the panel's spinner.
 */
package com.jaltatia.hellotp.features.groups.manage.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import device.model.DeviceItem;
import com.jaltatia.hellotp.features.groups.GroupUtils;
import com.jaltatia.hellotp.features.groups.manage.GroupDevicePickerFragment;
import com.jaltatia.hellotp.features.groups.manage.GroupPanel;
import com.jaltatia.hellotp.features.groups.manage.SetGroupNameFragment;
import com.jaltatia.hellotp.features.groups.manage.delete.RemoveGroupActivity;
import com.jaltatia.hellotp.features.groups.manage.update.GroupSettingContract.GroupSettingCallbacks;
import com.jaltatia.hellotp.features.groups.manage.update.GroupSettingContract.GroupSettingPresenter;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.ui.navigation.FragmentNavigator;
import com.jaltatia.hellotp.ui.picker.list.PickerListener;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;
import app.devicegroup.DeviceGroupManager;
import com.midetec.devicegroups.model.DeviceGroup;
import com.midetec.devicegroups.model.GroupItem;
import com.midetec.devicegroups.model.GroupItemType;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.List;

public class GroupSettingActivity extends AbstractMvpActivity<GroupSettingCallbacks, GroupSettingPresenter> implements SetGroupNameFragment.SetGroupNameListener,
        GroupSettingView, GroupSettingCallbacks, PickerListener<DeviceItem> {

    private static final String TAG = "GroupSettingActivity";

    /**
     * Read from the launch intent. It stays null if the extra is absent, and it is passed
     * unchanged to the presenter and to RemoveGroupActivity.
     */
    private String groupId;

    private FragmentNavigator navigator;

    /**
     * Null until onGroupLoaded. The editor, the picker and the device callbacks all read or change
     * this instance.
     */
    private DeviceGroup group;

    @Override
    public GroupSettingPresenter getPresenter() {
        return createPresenter();
    }

    public GroupSettingPresenter getMvpPresenter() {
        return createPresenter();
    }

    /**
     * The extra key written here has to match the one read in readGroupId.
     */
    public static void start(Activity activity, String groupId) {
        Intent intent = new Intent(activity, GroupSettingActivity.class);
        intent.putExtra("EXTRA_KEY_GROUP_ID", groupId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        navigator = new FragmentNavigator(this, TAG);
        // Called after the navigator is created, because loadGroup shows the loading screen
        // through it.
        loadGroup();
    }

    private void loadGroup() {
        readGroupId();
        navigator.showLoading();
        ((GroupSettingPresenter) presenter).loadGroup(groupId);
    }

    private void readGroupId() {
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("EXTRA_KEY_GROUP_ID");
        }
    }

    @Override
    public void onBackPressed() {
        // A fragment in R.id.content that implements BackPressHandler may consume back first;
        // otherwise the navigator handles it.
        if (isBackHandled()) {
            return;
        }
        navigator.goBack();
    }

    @Override
    public void showNameEditor() {
        // The name editor and the picker share GroupPanel.PANEL_TAG, so findLoadingFragment looks
        // up either of them by that one tag.
        navigator.showFragment(SetGroupNameFragment.newInstance(group), GroupPanel.PANEL_TAG);
    }

    @Override
    public void showDevicePicker() {
        GroupDevicePickerFragment devicePickerFragment = GroupDevicePickerFragment.newInstance(GroupUtils.getSupportedDeviceTypes(), group);
        devicePickerFragment.setListener(this);
        navigator.showFragment(devicePickerFragment, GroupPanel.PANEL_TAG);
    }

    @Override
    public void showRemoveGroup() {
        // Removal runs in a separate activity, keyed by the same group id.
        RemoveGroupActivity.start(this, groupId);

    }

    @Override
    public void onGroupLoaded(DeviceGroup group) {
        // A missing group or item list ends the activity instead of showing an empty settings
        // screen.
        if (group == null || group.getItems() == null) {
            finish();
            return;
        }
        this.group = group;
        // The settings screen receives only the alias and the item count; a group of four devices
        // shows 4.
        GroupSettingFragment settingFragment = GroupSettingFragment.newInstance(group.getAlias(), group.getItems().size());
        navigator.showFragment(settingFragment, GroupSettingFragment.TAG);
    }

    @Override
    public void onGroupUpdated(DeviceGroup group) {
        // The field is replaced even when the result is null. The screen is refreshed only for a
        // non-null group, and only while the settings fragment can be found.
        this.group = group;
        GroupSettingFragment settingFragment = (GroupSettingFragment) navigator.findFragment(GroupSettingFragment.TAG);
        if (group != null && settingFragment != null) {
            settingFragment.updateGroup(group);
        }
    }

    @Override
    public void onGroupDeleted() {
        // Clears the panel's spinner, then pops one screen off the back stack.
        GroupPanel loadingFragment = findLoadingFragment();
        if (loadingFragment != null) {
            loadingFragment.setLoading(false);
        }
        navigator.popBackStack();
    }

    public GroupSettingPresenter createPresenter(){
        DeviceGroupManager groupController = app.getDependencyContainer().get(DeviceGroupManager.class);
        AppConfig appConfig = AppConfig.getOrCreateInstance(this);
        return new GroupSettingPresenterImpl(appConfig, groupController);
    }

    /**
     * Name-editor callback; the group passed in goes straight to updateGroup.
     */
    @Override
    public void saveGroup(DeviceGroup group) {
        ((GroupSettingPresenter) presenter).updateGroup(group);
    }

    @Override
    public void showError() {
        // Always shows the same fixed message, with no detail from the failure.
        Toast.makeText(this,R.string.text_something_went_wrong, Toast.LENGTH_SHORT).show();
        GroupPanel loadingFragment = findLoadingFragment();
        if (loadingFragment != null) {
            loadingFragment.setLoading(false);
        }
    }

    private GroupPanel findLoadingFragment() {
        Fragment loadingFragment = navigator.findFragment(GroupPanel.PANEL_TAG);
        if (loadingFragment instanceof GroupPanel) {
            return (GroupPanel) loadingFragment;
        }
        return null;
    }

    @Override
    public void onDevicesSelected(List<DeviceItem> items) {
        // The picked list fully replaces the group's items before the update, so any device that
        // was not picked leaves the group.
        List<GroupItem> deviceItems = toGroupItems(items);
        group.setItems(deviceItems);
        ((GroupSettingPresenter) presenter).updateGroup(group);
    }

    /**
     * Replaces the group's items with this one device, so the update sends a one-device group. A
     * device with no DeviceContext is ignored and nothing is sent.
     */
    public void addDevice(DeviceItem connectedDevice) {
        GroupItem groupItem = toGroupItem(connectedDevice);
        if(groupItem == null)
            return;
        List<GroupItem> deviceItems = new ArrayList<GroupItem>();
        deviceItems.add(groupItem);
        group.setItems(deviceItems);
        ((GroupSettingPresenter) presenter).updateGroup(group);
    }

    /**
     * Sets the new list on the group before filling it. It calls toGroupItem once to filter each
     * entry and again to add it, and each call builds a new GroupItem.
     */
    private List<GroupItem> toGroupItems(List<DeviceItem> items) {
        List<GroupItem> deviceItems = new ArrayList<>();
        group.setItems(deviceItems);
        for (DeviceItem entry : items) {
            if(toGroupItem(entry) == null)
                continue;
            deviceItems.add(toGroupItem(entry));
        }
        return deviceItems;
    }

    /**
     * Returns null when the item has no DeviceContext; otherwise it returns a device-type item
     * carrying the device id.
     */
    private GroupItem toGroupItem(DeviceItem connectedDevice) {
        DeviceContext deviceContext = connectedDevice.getDevice();
        if (deviceContext == null){
            return null;
        }
        GroupItem groupItem = new GroupItem();
        groupItem.setType(GroupItemType.device);
        groupItem.setId(deviceContext.getDeviceId());
        return groupItem;
    }

    private boolean isBackHandled() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment != null && fragment instanceof com.jaltatia.hellotp.ui.backpress.BackPressHandler) {
            return ((com.jaltatia.hellotp.ui.backpress.BackPressHandler) fragment).handleBackPress();
        }

        return false;
    }
}
