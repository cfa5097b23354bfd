/*
 * Builds a new device group from a form with a name row, a location row, a list of devices to pick
 * from and a save button. onCreate reads an optional device_id extra and fills a GroupInfo with
 * defaults: the current family, the common flag, a bulb avatar, a group type, a room and a
 * numbered name. It then observes the view model's device list and its create result. The name and
 * location rows open other screens whose results come back through onActivityResult. Each
 * selection change or returned result recomputes canSaveGroup to enable or disable saving, and the
 * create result code decides whether the screen closes or shows a tip.
 */
package com.jaltatia.iot.view.group.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.adapter.group.CreateEditDeviceAdapter;
import com.jaltatia.iot.cloud.bean.family.common.RoomInfo;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.cloud.bean.group.common.GroupThingsInfo;
import com.jaltatia.iot.view.group.info.GroupLocationSelectActivity;
import com.jaltatia.iot.view.group.info.GroupNameActivity;
import com.jaltatia.iot.viewmodel.group.AllDeviceListViewModel;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libbaseui.viewmodel.KasaDataMigrationViewModel;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository;
import com.jaltatia.libtpnetwork.enumerate.EnumBulbAvatarType;

import java.util.ArrayList;
import java.util.List;

import analytics.CameraImageHelper;
import widget2.DrawableUtils;
import app.login.presenter.PresenterProvider;

import appcontext.AppContextHolder;

public class CreateGroupKasaUiActivity extends BaseActivity implements CreateEditDeviceAdapter.SelectionListener, View.OnClickListener {

    private ItemSettingLayout2 nameItem;
    private ItemSettingLayout2 locationItem;
    private View availableDeviceLayout;
    private CreateEditDeviceAdapter deviceAdapter;
    private AllDeviceListViewModel allDeviceListViewModel;
    private TextView saveButton;

    /**
     * The group being built: created in initView, edited by the name and location results, and
     * sent by saveGroup.
     */
    private GroupInfo groupInfo;
    /**
     * Id from the device_id extra, or null when none was given; it picks the initial room and the
     * adapter's preselected device.
     */
    private String deviceId;
    private KasaDataMigrationViewModel dataMigrationViewModel;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_create_group_kasaui);
        // Must run before initView, which reads deviceId for the initial room and for the
        // adapter's preselection.
        readIntentDeviceId();
        initView();
        // Comes last because the observers use the view model, adapter and device layout that
        // initView sets up.
        observeViewModels();
    }


    private void initView() {
        allDeviceListViewModel = ViewModelProviders.of(this).get(AllDeviceListViewModel.class);
        // The migration check runs only when ServiceKeys.isProduction() returns true.
        if (ServiceKeys.isProduction()){
            dataMigrationViewModel = ViewModelProviders.of(this).get(KasaDataMigrationViewModel.class);
            dataMigrationViewModel.checkMigrations("group");
        }
        setToolbarTitle(R.string.device_group_list_add_a_group);
        nameItem = findViewById(R.id.item_name);
        locationItem = findViewById(R.id.item_location);
        // groupInfo must exist before initFamilyAndRoom and setDefaultName, which write into it;
        // the view model's family id is a default that a preselected device may replace.
        groupInfo = new GroupInfo();
        groupInfo.setFamilyId(allDeviceListViewModel.getCurrentGroupId());
        groupInfo.setCommon(true);
        String avatar = EnumBulbAvatarType.BULB.getName();
        groupInfo.setAvatarUrl(avatar);
        groupInfo.setGroupType("TAPO_V2");
        initFamilyAndRoom();
        setDefaultName();
        nameItem.setOnClickListener(this);
        locationItem.setOnClickListener(this);

        saveButton = findViewById(R.id.btn_bottom);
        saveButton.setText(getString(R.string.common_save));
        saveButton.setOnClickListener(this);
        // Starts disabled; onSelectionCountChanged and onActivityResult enable it only when
        // canSaveGroup passes.
        saveButton.setEnabled(false);
        AccessibilityUtilsKt.defaultDelegate(saveButton).asButton().description(this::getSaveButtonText);

        availableDeviceLayout = findViewById(R.id.layout_available_device);
        RecyclerView availableRecyclerView = findViewById(R.id.recycler_view_available_device);
        availableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter = new CreateEditDeviceAdapter(this);
        deviceAdapter.setListener(this);
        deviceAdapter.setHasStableIds(true);
        deviceAdapter.setPreselectedDeviceId(deviceId);
        availableRecyclerView.setAdapter(deviceAdapter);
    }

    /**
     * Prefers the room of the device passed in by id. If that device has both a family id and a
     * room id and the room name resolves, both ids go into groupInfo and the name shows on the
     * location row. If the name resolves empty, the method returns without touching groupInfo or
     * the row. With no id, no matching device, or an empty family or room id, it falls back to
     * setDefaultRoom.
     */
    private void initFamilyAndRoom(){
        if(deviceId!=null){
            BaseALIoTDevice device = allDeviceListViewModel.getDevice(deviceId);
            if(device!=null){
                String familyId = device.getFamilyId();
                String roomId = device.getRoomId();
                if(TextUtils.isEmpty(familyId)||TextUtils.isEmpty(roomId)){
                    setDefaultRoom();
                    return;
                }
                String roomName = getRoomNameById(familyId, roomId);
                if(!TextUtils.isEmpty(roomName)){
                    groupInfo.setFamilyId(familyId);
                    groupInfo.setRoomId(roomId);
                    locationItem.setRightAnnotationTv(roomName);
                }
                return;
            }
        }
        setDefaultRoom();
    }

    /**
     * Gets the room name from a DalleLioRepository that PresenterProvider supplies for the
     * application context.
     */
    private String getRoomNameById(String familyId, String roomId) {
        DalleLioRepository dalleLioRepository =
                PresenterProvider.providePresenter(AppContextHolder.getContext(), DalleLioRepository.class);
        return dalleLioRepository.getRoomName(familyId, roomId);
    }

    /**
     * Numbers the default name one past the count of existing groups: with 3 groups it becomes
     * "Group 4", and with a null list it becomes "Group 1".
     */
    private void setDefaultName(){
        List<GroupInfo> groupInfoList = allDeviceListViewModel.getGroups();
        int groupIndex = 0;
        if(groupInfoList!=null){
            groupIndex = groupInfoList.size();
        }
        groupIndex = groupIndex+1;
        String groupName = "Group "+groupIndex;
        groupInfo.setName(groupName);
        nameItem.setRightAnnotationTv(groupName);
    }

    /**
     * Takes the first room the view model returns; with a null or empty list the room id stays
     * unset, so canSaveGroup keeps save disabled until a location is picked.
     */
    private void setDefaultRoom(){
        List<RoomInfo> roomInfoList = allDeviceListViewModel.getRooms7();
        if(roomInfoList!=null&&!roomInfoList.isEmpty()){
            groupInfo.setRoomId(roomInfoList.get(0).getId());
            locationItem.setRightAnnotationTv(roomInfoList.get(0).getName());
        }
    }


    /**
     * Supplies the accessibility description of the save button.
     */
    private String getSaveButtonText() {
        return getString(R.string.common_save);
    }

    private void readIntentDeviceId() {
        Intent intent = getIntent();
        if (intent != null) {
            // Yields null when the extra is absent.
            deviceId = intent.getStringExtra("device_id");
        }
    }

    private void observeViewModels() {
        allDeviceListViewModel.getDeviceList().observe(this, (devices) -> updateDeviceList((List<BaseALIoTDevice>) devices));
        allDeviceListViewModel.getResultLiveData().observe(this, (resultCode) -> {
            // Every result closes the loading dialog opened in saveGroup, whatever the code.
            DialogUtils.dismissLoadingDialog();
            // Code 0 closes the screen and then reports the creation to CameraImageHelper; 15016
            // shows the group limit tip; any other code shows the generic failure tip.
            if ((Integer) resultCode == 0) {
                // success
                finish();
                CameraImageHelper.onGroupCreated();
            } else if ((Integer) resultCode == 15016) {
                showGroupLimitToast();
            } else {
                showOperationFailedToast();
            }
        });
    }

    private void showGroupLimitToast() {
        // The limit in the message is the fixed text 132.
        DialogUtils.showTipMessage(this, this.getString(R.string.groups_limit, "132"));
    }

    private void showOperationFailedToast() {
        DialogUtils.showTipMessage(this, getString(R.string.common_operation_failed));
    }

    private void updateDeviceList(List<BaseALIoTDevice> devices) {
        // A null or empty list hides the whole available device section; otherwise DrawableUtils
        // sorts the list in place before the adapter receives it.
        if (devices == null || devices.isEmpty()) {
            availableDeviceLayout.setVisibility(View.GONE);
        } else {
            DrawableUtils.sortDevices(devices);
            deviceAdapter.setDevices(devices);
        }
    }

    @Override
    public void onSelectionCountChanged(int count) {
        // The count is not used, because the button state comes from the full canSaveGroup check;
        // the null check covers calls that come before initView has set the button.
        if (saveButton != null) {
            saveButton.setEnabled(canSaveGroup());
        }
    }

    /**
     * Save is allowed only when the name, family id and room id are all non-empty and the adapter
     * has at least one selected device.
     */
    private boolean canSaveGroup() {
        if (groupInfo == null) {
            return false;
        }
        if (TextUtils.isEmpty(groupInfo.getName())) {
            return false;
        }
        if (TextUtils.isEmpty(groupInfo.getFamilyId()) || TextUtils.isEmpty(groupInfo.getRoomId())){
            return false;
        }

        List<BaseALIoTDevice> groupDevices = deviceAdapter.getSelectedDeviceList();
        if (groupDevices == null || groupDevices.isEmpty()) {
            return false;
        }

        return true;
    }

    @Override
    public void onSelectionLimitReached(boolean mixTypes) {
        // mixTypes chooses the message: a limit of 10 when true, 32 otherwise.
        if (mixTypes) {
            DialogUtils.showTipMessage(this, getString(R.string.trv_group_devices_limit, "10"));
        } else {
            DialogUtils.showTipMessage(this, getString(R.string.group_devices_limit, "32"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results go straight to the base class and change nothing here.
        if (resultCode != RESULT_OK){
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // Request code 100 must match the one passed to GroupNameActivity in onClick. An
        // empty returned name is ignored.
        if (requestCode ==100){
            if(data != null){
                String groupName = data.getStringExtra("group_name");
                if(!TextUtils.isEmpty(groupName)){
                    groupInfo.setName(groupName);
                    nameItem.setRightAnnotationTv(groupName);
                }
            }
        }else if (requestCode == 102) {
            // For request 102 the room changes only when both the id and the name came back; the
            // family id is left as it was.
            if (data != null) {
                String roomId = data.getStringExtra("room_id");
                String roomName = data.getStringExtra("room_name");
                if (!TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(roomName)) {
                    groupInfo.setRoomId(roomId);
                    locationItem.setRightAnnotationTv(roomName);
                }
            }
        }
        // Re-evaluated after either result, since a new name or room can make the group savable.
        if (saveButton != null) {
            saveButton.setEnabled(canSaveGroup());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_name:
                // The current name and room id are passed so the next screens open with them.
                GroupNameActivity.startForResult(this, 100, groupInfo.getName());
                break;
            case R.id.item_location:
                GroupLocationSelectActivity.startForResult(this,102,groupInfo.getRoomId());
                break;
            case R.id.btn_bottom:
                saveGroup();
                break;
            default:
                break;
        }
    }

    private void saveGroup() {
        // Checks again before saving, so an incomplete form sends nothing and shows no loading
        // dialog.
        if (!canSaveGroup()) {
            return;
        }
        DialogUtils.showLoading(this);
        List<GroupThingsInfo> things = new ArrayList<>();
        List<BaseALIoTDevice> selectedDeviceList = deviceAdapter.getSelectedDeviceList();
        if (selectedDeviceList != null && !selectedDeviceList.isEmpty()) {
            for (BaseALIoTDevice device : selectedDeviceList) {
                // Selected devices with an empty device id are skipped, so things can hold fewer
                // entries than the selection.
                if (!TextUtils.isEmpty(device.getDeviceId())) {
                    things.add(new GroupThingsInfo(device.getDeviceId(), device.getDeviceType(), device.getDeviceModel(), device.getDeviceHwVer()));
                }
            }
        }
        // If every selected device was skipped, setThings is not called on groupInfo.
        if(!things.isEmpty()){
            groupInfo.setThings(things);
        }
        // The outcome is delivered through getResultLiveData, which observeViewModels handles.
        allDeviceListViewModel.createGroup(groupInfo);
    }
}
