/*
 * Creates a device group: it builds a GroupInfo with defaults, lets the user change the name and
 * room through picker activities started for result, and choose devices from a two-column grid.
 * The save button is enabled only while canSave holds, which is re-checked after each selection
 * change and each successful picker result. Saving turns the selected devices into things entries
 * and calls the view model's createGroup; the result LiveData then either closes the screen or
 * shows a toast. Startup order matters: the intent's device id is read first, then the view model,
 * defaults and views are set up, then LiveData is observed.
 */
package com.jaltatia.iot.view.group.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.CameraImageHelper;

import app.login.presenter.PresenterProvider;

import appcontext.AppContextHolder;

import com.jaltatia.iot.adapter.group.CreateEditDeviceAdapter;
import com.jaltatia.iot.cloud.bean.family.common.RoomInfo;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.cloud.bean.group.common.GroupThingsInfo;
import com.jaltatia.iot.view.group.info.GroupLocationSelectActivity;
import com.jaltatia.iot.view.group.info.GroupNameActivity;
import com.jaltatia.iot.viewmodel.group.AllDeviceListViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;
import com.jaltatia.libbaseui.viewmodel.KasaDataMigrationViewModel;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository;
import com.jaltatia.libtpnetwork.enumerate.EnumBulbAvatarType;

import java.util.ArrayList;
import java.util.List;

import widget2.DrawableUtils;

public class CreateGroupActivity extends BaseActivity
        implements CreateEditDeviceAdapter.SelectionListener, View.OnClickListener {
    /**
     * Built in initView and changed in place by the room and name logic and the picker results;
     * this same object is what saveGroup sends.
     */
    private GroupInfo groupInfo;
    /**
     * Device id from the launch intent, possibly null; it preselects that device in the grid and
     * decides the default room.
     */
    private String deviceId;
    private AllDeviceListViewModel viewModel;
    private KasaDataMigrationViewModel dataMigrationViewModel;

    private ItemSettingLayout nameItem;
    private ItemSettingLayout locationItem;
    private Button saveButton;

    private CreateEditDeviceAdapter deviceAdapter;

    private View availableDeviceLayout;

    /**
     * canSave is checked again here even though the button is disabled while it fails. The loading
     * dialog shown here is hidden only in handleResult.
     */
    private void saveGroup() {
        if (!canSave()) {
            return;
        }
        DialogUtils.showLoading(this);

        List<GroupThingsInfo> thingsList = new ArrayList<>();
        List<BaseALIoTDevice> deviceList = deviceAdapter.getSelectedDeviceList();
        if (deviceList != null && !deviceList.isEmpty()) {
            for (BaseALIoTDevice device : deviceList) {
                // Selected devices without an id are skipped; if that leaves nothing, setThings is
                // not called and the group info keeps whatever things it already had.
                if (!TextUtils.isEmpty(device.getDeviceId())) {
                    GroupThingsInfo thingsInfo = new GroupThingsInfo(device.getDeviceId(),
                            device.getDeviceType(), device.getDeviceModel(),
                            device.getDeviceHwVer());
                    thingsList.add(thingsInfo);
                }
            }
        }
        if (!thingsList.isEmpty()) {
            groupInfo.setThings(thingsList);
        }

        viewModel.createGroup(groupInfo);
    }

    /**
     * Takes the family and room from the preselected device only when both are set and the room
     * name resolves. A missing id, an unknown device or a missing family or room falls back to the
     * first room. An unresolved name sets nothing and does not fall back.
     */
    private void applyDeviceRoom() {
        if (deviceId != null) {
            BaseALIoTDevice device = viewModel.getDevice(deviceId);
            if (device != null) {
                String familyId = device.getFamilyId();
                String roomId = device.getRoomId();
                if (!TextUtils.isEmpty(familyId) && !TextUtils.isEmpty(roomId)) {
                    DalleLioRepository dalleLioRepository =
                            (DalleLioRepository) PresenterProvider.providePresenter(
                                    AppContextHolder.getContext(), DalleLioRepository.class);
                    String roomName = dalleLioRepository.getRoomName(familyId, roomId);
                    if (!TextUtils.isEmpty(roomName)) {
                        // Replaces the family id that initView took from the view model's current
                        // group id.
                        groupInfo.setFamilyId(familyId);
                        groupInfo.setRoomId(roomId);
                        locationItem.setItemInfo(roomName);
                    }
                } else {
                    useFirstRoom();
                }
            } else {
                useFirstRoom();
            }
        } else {
            useFirstRoom();
        }
    }

    /**
     * Counts existing groups to build the name: with 2 groups it becomes "Group 3", and with a
     * null list it becomes "Group 1".
     */
    private void setDefaultName() {
        List<GroupInfo> groupInfoList = viewModel.getGroups();
        int index = groupInfoList != null ? groupInfoList.size() : 0;
        index = index + 1;
        String name = "Group " + index;
        groupInfo.setName(name);
        nameItem.setItemInfo(name);
    }

    /**
     * Only the room id is set here; the family id keeps the value from initView. An empty room
     * list leaves the room unset, so canSave stays false until the user picks a room.
     */
    private void useFirstRoom() {
        List<RoomInfo> roomInfoList = viewModel.getRooms7();
        if (roomInfoList != null && !roomInfoList.isEmpty()) {
            groupInfo.setRoomId(roomInfoList.get(0).getId());
            locationItem.setItemInfo(roomInfoList.get(0).getName());
        }
    }

    private void showOperationFailed() {
        DialogUtils.showToastMessage(this, getString(R.string.common_operation_failed));
    }

    private void showGroupLimitError() {
        DialogUtils.showToastMessage(this, getString(R.string.groups_limit, "132"));
    }

    private void observeData() {
        viewModel.getDeviceList().observe(this, devices -> showDevices((List<BaseALIoTDevice>) devices));
        viewModel.getResultLiveData().observe(this, state -> handleResult((Integer) state));
    }

    private void initView() {
        // Created before the GroupInfo defaults, because those defaults read the current group id,
        // the groups, the rooms and the device from it.
        viewModel = ViewModelProviders.of(this).get(AllDeviceListViewModel.class);
        // The data migration check runs only in production.
        if (ServiceKeys.isProduction()) {
            dataMigrationViewModel = ViewModelProviders.of(this).get(KasaDataMigrationViewModel.class);
            dataMigrationViewModel.checkMigrations("group");
        }

        setToolbarTitle(R.string.device_group_list_add_a_group);
        nameItem = findViewById(R.id.item_name);
        locationItem = findViewById(R.id.item_location);

        groupInfo = new GroupInfo();
        groupInfo.setFamilyId(viewModel.getCurrentGroupId());
        groupInfo.setCommon(Boolean.TRUE);
        String bulb = EnumBulbAvatarType.BULB.getName();
        groupInfo.setAvatarUrl(bulb);
        groupInfo.setGroupType("TAPO_V2");

        // Runs after groupInfo exists and both items are found, because both methods write to
        // groupInfo and to the displayed item text.
        applyDeviceRoom();
        setDefaultName();

        nameItem.setOnClickListener(this);
        locationItem.setOnClickListener(this);

        saveButton = findViewById(R.id.btn_bottom);
        saveButton.setText(getString(R.string.common_save));
        saveButton.setOnClickListener(this);
        // Starts disabled; only onSelectionCountChanged and a successful onActivityResult
        // re-evaluate it.
        saveButton.setEnabled(false);

        availableDeviceLayout = findViewById(R.id.layout_available_device);
        RecyclerView availableDeviceList =
                findViewById(R.id.recycler_view_available_device);
        availableDeviceList
                .setLayoutManager(new GridLayoutManager(this, 2));
        deviceAdapter = new CreateEditDeviceAdapter(this);
        deviceAdapter.setListener(this);
        deviceAdapter.setHasStableIds(true);
        // Uses the device id read before initView, so the launching device starts out selected
        // once the list arrives.
        deviceAdapter.setPreselectedDeviceId(deviceId);
        availableDeviceList.setAdapter(deviceAdapter);
    }

    /**
     * Requires a name, a family id, a room id and at least one selected device. A group with a
     * name and room but no selection cannot be saved.
     */
    private boolean canSave() {
        if (groupInfo == null) {
            return false;
        }
        if (TextUtils.isEmpty(groupInfo.getName())) {
            return false;
        }
        if (TextUtils.isEmpty(groupInfo.getFamilyId())
                || TextUtils.isEmpty(groupInfo.getRoomId())) {
            return false;
        }

        List<BaseALIoTDevice> reservedDeviceList = deviceAdapter.getSelectedDeviceList();
        if (reservedDeviceList == null || reservedDeviceList.isEmpty()) {
            return false;
        }

        return true;
    }

    /**
     * Must run before initView, which uses deviceId for the default room and the preselection.
     */
    private void readDeviceId() {
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra("device_id");
        }
    }

    private void showDevices(List<BaseALIoTDevice> deviceList) {
        // A null or empty list hides the whole available-devices section and leaves the adapter's
        // current devices unchanged.
        if (deviceList == null || deviceList.isEmpty()) {
            availableDeviceLayout.setVisibility(View.GONE);
            return;
        }
        // The list is sorted before it reaches the adapter, so the grid order follows this sort
        // and not the order the LiveData delivered.
        DrawableUtils.sortDevices(deviceList);
        deviceAdapter.setDevices(deviceList);
    }

    /**
     * State 0 finishes the activity and notifies the helper; any code other than 0 and the one
     * handled below shows the generic failure toast.
     */
    private void handleResult(int state) {
        DialogUtils.hideLoading();
        if (state == 0) {
            finish();
            CameraImageHelper.onGroupCreated();
        } else if (state == 15016) {
            // the account has reached its group limit
            showGroupLimitError();
        } else {
            showOperationFailed();
        }
    }

    /**
     * Production builds open a different activity class; both receive the device id under the same
     * "device_id" key that readDeviceId reads.
     */
    public static void launch(Context context, String deviceId) {
        Intent intent;
        if (ServiceKeys.isProduction()) {
            intent = new Intent(context, CreateGroupKasaUiActivity.class);
        } else {
            intent = new Intent(context, CreateGroupActivity.class);
        }
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void onSelectionCountChanged(int quantity) {
        if (saveButton != null) {
            saveButton.setEnabled(canSave());
        }
    }

    @Override
    public void onSelectionLimitReached(boolean isTrv) {
        // The limit shown depends on whether the adapter reported a TRV limit, with the number
        // supplied as the format argument.
        if (isTrv) {
            DialogUtils.showToastMessage(this, getString(R.string.trv_group_devices_limit, "10"));
        } else {
            DialogUtils.showToastMessage(this, getString(R.string.group_devices_limit, "32"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picker results go to the superclass and skip the save button
        // re-check.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        switch (requestCode) {
            // Request codes 100 and 102 match the ones passed to the two pickers in onClick.
            case 100:
                if (data != null) {
                    String name = data.getStringExtra("group_name");
                    if (!TextUtils.isEmpty(name)) {
                        groupInfo.setName(name);
                        nameItem.setItemInfo(name);
                    }
                }
                break;
            case 102:
                if (data != null) {
                    String roomId =
                            data.getStringExtra("room_id");
                    String roomName =
                            data.getStringExtra("room_name");
                    // The picker must return both an id and a name; only the room id changes, and
                    // the family id keeps its earlier value.
                    if (!TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(roomName)) {
                        groupInfo.setRoomId(roomId);
                        locationItem.setItemInfo(roomName);
                    }
                }
                break;
            default:
                break;
        }

        // A new name or room can change what canSave returns, so the button state is recomputed
        // here.
        if (saveButton != null) {
            saveButton.setEnabled(canSave());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_name:
                GroupNameActivity
                        .startForResult(this, 100, groupInfo.getName());
                break;
            case R.id.item_location:
                GroupLocationSelectActivity.startForResult(this, 102,
                        groupInfo.getRoomId());
                break;
            case R.id.btn_bottom:
                saveGroup();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);

        // Must run before initView (see readDeviceId), and initView must run before observeData
        // because the observers use the adapter and views it creates.
        readDeviceId();

        initView();
        observeData();
    }
}
