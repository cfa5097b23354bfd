/*
 * Runs the create-group flow as an Android activity backed by an MVP presenter. On start it shows
 * the navigator's loading screen and asks the presenter to check requirements. The CreateGroupView
 * methods below then swap in an account-required, verify-account, no-internet, no-owned-devices or
 * device-picker screen through the one FragmentNavigator. Picked devices become device-type items
 * in the activity's single DeviceGroup, and the name screen opens next. Saving from the name
 * screen hands the group to the presenter's createGroup, and errors show a toast and stop the name
 * screen's spinner if that screen is present.
 */
package com.jaltatia.hellotp.features.groups.manage.create;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import device.model.DeviceItem;
import com.jaltatia.hellotp.features.groups.GroupUtils;
import com.jaltatia.hellotp.features.groups.manage.GroupDevicePickerFragment;
import com.jaltatia.hellotp.features.groups.manage.GroupPanel;
import com.jaltatia.hellotp.features.groups.manage.SetGroupNameFragment;
import com.jaltatia.hellotp.features.groups.manage.create.CreateGroupContract.CreateGroupPresenter;
import com.jaltatia.hellotp.features.groups.manage.create.CreateGroupContract.CreateGroupView;
import com.jaltatia.hellotp.features.onboarding.presetupvalidation.AccountRequiredFragment;
import com.jaltatia.hellotp.features.onboarding.presetupvalidation.NoInternetFragment;
import com.jaltatia.hellotp.features.onboarding.presetupvalidation.VerifyAccountFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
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

public class CreateGroupActivity extends AbstractMvpActivity<CreateGroupView, CreateGroupPresenter>
        implements SetGroupNameFragment.SetGroupNameListener, CreateGroupView, PickerListener<DeviceItem> {
    /**
     * Keys both the FragmentNavigator and the progress dialog, so setLoading(false) cancels the
     * same dialog that setLoading(true) opened.
     */
    public static final String TAG = "CreateGroupActivity";

    private FragmentNavigator navigator;

    /**
     * The one group built up over the flow. It is created eagerly, so onDevicesSelected and
     * convertToGroupItems can set its items without a null check, and the name screen receives
     * this same instance.
     */
    private DeviceGroup group = new DeviceGroup();

    /**
     * Both presenter accessors delegate to createPresenter, which builds a new presenter from the
     * app's dependencies on each call.
     */
    @Override
    public CreateGroupPresenter getPresenter() {
        return createPresenter();
    }

    public CreateGroupPresenter getMvpPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        // The navigator has to exist before checkRequirements runs, because every screen-switching
        // view method uses it.
        navigator = new FragmentNavigator(this, TAG);
        // The loading screen stays until one of the view methods replaces it with a real screen.
        navigator.showLoading();
        ((CreateGroupPresenter) presenter).checkRequirements(this);
    }

    /**
     * Pulls the DeviceGroupManager from the application's dependency container, gets AppConfig
     * through getOrCreateInstance, and adds the app manager to build the presenter.
     */
    public CreateGroupPresenter createPresenter(){
        DeviceGroupManager groupController = app.getDependencyContainer().get(DeviceGroupManager.class);
        AppConfig appConfig = AppConfig.getOrCreateInstance(this);
        return new CreateGroupPresenterImpl(app.getAppManager(), appConfig, groupController);
    }

    @Override
    public void onBackPressed() {
        // Back goes only to the navigator; the platform's default back behaviour is never called
        // here.
        navigator.goBack();
    }

    @Override
    public void onDevicesSelected(List<DeviceItem> items) {
        List<GroupItem> deviceItems = convertToGroupItems(items);
        group.setItems(deviceItems);
        navigator.showFragment(SetGroupNameFragment.newInstance(group), SetGroupNameFragment.TAG);
    }

    /**
     * Wraps one device in a one-element list and reuses the picker path, so the group holds only
     * that device and the name screen opens next.
     */
    public void addDevice(DeviceItem connectedDevice){
        List<DeviceItem> devices = new ArrayList<>();
        devices.add(connectedDevice);
        onDevicesSelected(devices);
    }

    @Override
    public void saveGroup(DeviceGroup group) {
        ((CreateGroupPresenter) presenter).createGroup(group);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showError(String message) {
        // A null or empty message falls back to the generic try-again string.
        Toast.makeText(this, TextUtils.isEmpty(message) ? getString(R.string.error_try_again_later) : message, Toast.LENGTH_SHORT).show();
        // Only the name screen has a spinner to clear; if it is not found or is not a GroupPanel,
        // the toast is the only feedback.
        GroupPanel groupPanel = findNameFragment();
        if (groupPanel != null) {
            groupPanel.setLoading(false);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Shows or cancels the base class's progress dialog under TAG, which is separate from the
        // navigator loading screen shown in onCreate.
        if (isLoading){
            super.showProgressDialog(getString(R.string.connect_to_your_wifi_check_status), TAG);
        } else {
            super.cancelProgressDialog2(TAG);
        }
    }

    @Override
    public void showDevicePicker() {
        // The picker lists only GroupUtils' supported device types and reports back through
        // onDevicesSelected; the fragment supplies its own tag.
        GroupDevicePickerFragment devicePickerFragment = GroupDevicePickerFragment.newInstance(GroupUtils.getSupportedDeviceTypes());
        devicePickerFragment.setListener(this);
        String tagName = devicePickerFragment.getTagName();
        navigator.showFragment(devicePickerFragment, tagName);
    }

    @Override
    public void showAccountRequired() {
        Bundle args = new Bundle();
        // Passes the groups display string as the device-type argument, and the close button goes
        // back through the navigator.
        args.putString(AccountRequiredFragment.EXTRA_DEVICE_TYPE_ARG, DeviceType.GROUPS.getDisplayString(this));
        AccountRequiredFragment accountRequiredFragment = AccountRequiredFragment.newInstance(args);
        accountRequiredFragment.setCloseListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                navigator.goBack();
            }
        });
        navigator.showFragment(accountRequiredFragment, AccountRequiredFragment.TAG);
    }

    @Override
    public void showVerifyAccount() {
        VerifyAccountFragment verifyAccountFragment = new VerifyAccountFragment();
        navigator.showFragment(verifyAccountFragment, VerifyAccountFragment.class.getSimpleName());
    }

    @Override
    public void showNoInternet() {
        // On reconnect it pops the no-internet screen first and then asks the presenter to retry,
        // so whatever the retry shows is not layered over that screen.
        NoInternetFragment noInternetFragment = NoInternetFragment.newInstance(null);
        noInternetFragment.setListener(new NoInternetFragment.NoInternetCallback() {
            @Override
            public void onConnected() {
                navigator.popBackStack();
                ((CreateGroupPresenter) presenter).retry();
            }

            @Override
            public void onBackPressed() {
                navigator.goBack();
            }
        });

        navigator.showFragment(noInternetFragment, NoInternetFragment.TAG);
    }

    @Override
    public void showNoOwnedDevices() {
        // Full-screen notice whose back arrow is forwarded to navigator.goBack.
        NoOwnedSupportedDevicesFragment noOwnedSupportedDevicesFragment = new NoOwnedSupportedDevicesFragment();
        noOwnedSupportedDevicesFragment.setListener(new NoOwnedSupportedDevicesFragment.BackListener() {
            @Override
            public void onBackClicked() {
                navigator.goBack();
            }
        });
        navigator.showFragment(noOwnedSupportedDevicesFragment, NoOwnedSupportedDevicesFragment.TAG);
    }

    /**
     * Builds one device-type GroupItem per entry, keyed by the device id, and skips entries whose
     * getDevice() is null. The new list is set on the group before it is filled, so the group
     * already holds this same list instance. An empty input gives an empty list.
     */
    private List<GroupItem> convertToGroupItems(List<DeviceItem> items) {
        List<GroupItem> deviceItems = new ArrayList<>();
        group.setItems(deviceItems);
        for (DeviceItem entry : items) {
            DeviceContext deviceContext = entry.getDevice();
            if (deviceContext == null) {
                continue;
            }
            GroupItem groupItem = new GroupItem();
            groupItem.setType(GroupItemType.device);
            groupItem.setId(deviceContext.getDeviceId());
            deviceItems.add(groupItem);
        }
        return deviceItems;
    }

    /**
     * Returns the fragment registered under SetGroupNameFragment.TAG only if it implements
     * GroupPanel; otherwise it returns null.
     */
    private GroupPanel findNameFragment() {
        Fragment setGroupNameFragment = navigator.findFragment(SetGroupNameFragment.TAG);
        if (setGroupNameFragment instanceof GroupPanel) {
            return (GroupPanel) setGroupNameFragment;
        }
        return null;
    }
}
