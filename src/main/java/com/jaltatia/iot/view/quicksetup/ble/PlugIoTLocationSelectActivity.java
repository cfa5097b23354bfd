/*
 * Shows the rooms of the current family so a device in quick setup can be given a location, with
 * the first room preselected. Rooms come from TPIoTClientManager and fill a RoomLocationAdapter
 * whose extra item after the rooms opens PlugIoTLocationCustomActivity, unless RoomLimitUtils
 * reports the room count out of range. Tapping a room only changes the selection; Next stores the
 * selected room name as the location, opens icon selection and tracks the choice as not custom.
 */
package com.jaltatia.iot.view.quicksetup.ble;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityActions;
import app.analytics4.QuickSetupTracker;
import app.login.presenter.PresenterProvider;

import com.jaltatia.iot.adapter.quicksetup.RoomLocationAdapter;
import com.jaltatia.iot.cloud.bean.family.common.RoomInfo;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupInfoBean;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.common.PlugIconSelectActivity;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.QuickSetupDeviceInfoBean;

import java.util.List;

import appcontext.AppContextHolder;

import app.devices.RoomLimitUtils;

public class PlugIoTLocationSelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts as the first room's name and stays null when there are no rooms, in which case Next
     * stores a null location.
     */
    private String selectedRoomName;
    /**
     * Null when there is no current family.
     */
    private List<RoomInfo> roomList;
    private QuickSetupInfoBean infoBean;
    private QuickSetupDeviceInfoBean deviceInfo;

    private void initData() {
        // Looked up through PresenterProvider with the application context rather than this
        // activity.
        TPIoTClientManager ioTClientManager = (TPIoTClientManager) PresenterProvider
                .providePresenter(AppContextHolder.getAppContext(), TPIoTClientManager.class);
        roomList = ioTClientManager.getCurrentFamily() != null ? ioTClientManager.getCurrentFamily().getRooms() : null;
        if (roomList != null && !roomList.isEmpty()) {
            // Preselects index 0 so Next works without the user tapping a room.
            selectedRoomName = roomList.get(0).getName();
        }
    }

    private void initView() {
        ImageView back = findViewById(R.id.img_back);
        back.setOnClickListener(this);
        AccessibilityUtilsKt.defaultDelegate(back).setClassName(Button.class.getName());

        RecyclerView rvRoomList = findViewById(R.id.device_place_list);
        rvRoomList.setLayoutManager(new LinearLayoutManager(this));

        AccessibilityActions.markAsHeading(findViewById(R.id.tv_title), true);

        // Must run before the adapter is built, since it fills roomList.
        initData();
        RoomLocationAdapter adapter = new RoomLocationAdapter(this, roomList, 0);
        rvRoomList.setAdapter(adapter);
        // The item right after the rooms opens the custom location page
        adapter.setListener((view, position) -> {
            // With no rooms, the custom item is the only item, at position 0.
            int roomCount = roomList == null ? 0 : roomList.size();
            if (position < roomCount) {
                // Example: with 3 rooms, positions 0 to 2 select a room and position 3 opens the
                // custom page; any other position does nothing.
                selectedRoomName = roomList.get(position).getName();
            } else if (position == roomCount) {
                goToCustomLocation();
            }
        });

        Button nextButton = findViewById(R.id.btn_bottom);
        nextButton.setOnClickListener(this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                infoBean = (QuickSetupInfoBean) bundle.getSerializable("device_info_bean");
                deviceInfo = (QuickSetupDeviceInfoBean) bundle.getSerializable("device_info");
            }
        }
    }

    private void goToCustomLocation() {
        // The limit is checked only when a room list exists; with no family the custom page opens
        // directly.
        if (roomList != null && RoomLimitUtils.isOutOfRange(roomList.size())) {
            RoomLimitUtils.showOutOfRangeDialog(this);
            return;
        }
        // Passes both beans on so the custom page can set the location and continue to icon
        // selection.
        QuickSetupUtils.startActivityWithInfo(this, PlugIoTLocationCustomActivity.class, infoBean, deviceInfo);
    }

    private void saveLocationAndNext(String location) {
        // deviceInfo has no null check, so the "device_info" extra must be present.
        deviceInfo.setLocation(location);
        QuickSetupUtils.startActivityWithInfo(this, PlugIconSelectActivity.class, infoBean, deviceInfo);
        reportLocationSelected(location);
    }

    private void reportLocationSelected(String location) {
        if (infoBean != null) {
            QuickSetupTracker.trackLocationSelect(infoBean.getDeviceType(), infoBean.getDeviceModel(),
                    infoBean.getDeviceIdMD5(), location, false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_bottom:
                // Uses whichever room was last tapped, or the preselected first room.
                saveLocationAndNext(selectedRoomName);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the shared state is 0, no layout is inflated and the activity is left open without
        // any views.
        if (SharedIntState.getValue() == 0) {
            return;
        }
        setContentView(R.layout.activity_qs_plug_location_select);
        // Extras are read before initView so the adapter callbacks can pass them on.
        readIntentExtras();
        initView();
    }
}
