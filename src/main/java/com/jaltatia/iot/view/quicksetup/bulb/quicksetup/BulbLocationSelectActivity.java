/*
 * Lets the user pick the bulb's room from the family's room list, or branch to
 * BulbLocationCustomActivity to type one. initView loads the rooms from TPIoTClientManager's
 * family info, preselects the first room's name and hands the list to RoomLocationAdapter. Row
 * taps update the selection or open the custom page, subject to a RoomLimitUtils room-count check.
 * Next writes the selected room name into the device info from the intent extras, navigates to
 * BulbIconSelectActivity with both extras objects and logs the pick through QuickSetupTracker.
 */
package com.jaltatia.iot.view.quicksetup.bulb.quicksetup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityActions;
import app.analytics4.QuickSetupTracker;
import app.category.ItemClickListener;
import app.login.presenter.PresenterProvider;

import com.jaltatia.iot.adapter.quicksetup.RoomLocationAdapter;
import com.jaltatia.iot.cloud.bean.family.common.RoomInfo;
import com.jaltatia.iot.view.quicksetup.bulb.utils.QuickSetupInfoBundle;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.QuickSetupDeviceInfoBean;

import java.util.List;

import navigation.QuickDiscoveryNavigator;

import appcontext.AppContextHolder;

import app.devices.RoomLimitUtils;

public class BulbLocationSelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the name sent on Next. It defaults to the first room and stays null when there are no
     * rooms.
     */
    private String selectedRoom;
    private List<RoomInfo> rooms;
    private QuickSetupInfoBundle quickSetupInfoBundle;
    private QuickSetupDeviceInfoBean deviceInfo;

    private void initData() {
        TPIoTClientManager manager = PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager.class);
        // rooms is null when there is no family info, and otherwise holds the family's room list
        // as returned.
        rooms = manager.getFamilyInfo() != null ? manager.getFamilyInfo().getRooms() : null;
        if (rooms != null && !rooms.isEmpty()) {
            selectedRoom = rooms.get(0).getName();
        }
    }

    private void initView() {
        findViewById(R.id.img_back).setOnClickListener(this);
        RecyclerView roomList = findViewById(R.id.device_place_list);
        roomList.setLayoutManager(new LinearLayoutManager(this));
        initData();
        // initData must run before this line because the adapter is built from rooms.
        RoomLocationAdapter locationAdapter = new RoomLocationAdapter(this, rooms, 0);
        roomList.setAdapter(locationAdapter);

        locationAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With no rooms, the only row is the custom-location row.
                if (rooms == null || rooms.isEmpty()) {
                    openLocationCustom();
                } else {
                    // Positions below the room count are rooms, and the position equal to it is
                    // the custom row. With three rooms, taps on 0 to 2 pick a room, 3 opens the
                    // custom page and anything higher does nothing.
                    if (position < rooms.size()) {
                        selectedRoom = rooms.get(position).getName();
                    } else if (position == rooms.size()) {
                        // custom location
                        openLocationCustom();
                    }
                }
            }
        });

        findViewById(R.id.btn_bottom).setOnClickListener(this);
    }

    private void readIntentExtras(){
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                quickSetupInfoBundle = (QuickSetupInfoBundle) bundle.getSerializable("quick_setup_bundle");
                deviceInfo = (QuickSetupDeviceInfoBean) bundle.getSerializable("device_info");
            }
        }
    }

    private void openLocationCustom(){
        // The room-limit check applies only when rooms were loaded; with a null list the custom
        // page opens directly.
        if (rooms != null && RoomLimitUtils.isOutOfRange(rooms.size())) {
            RoomLimitUtils.showOutOfRangeDialog(this);
        } else {
            QuickDiscoveryNavigator.navigateTo(this, BulbLocationCustomActivity.class,
                    quickSetupInfoBundle, deviceInfo);
        }
    }

    private void submitLocation(String location){
        // deviceInfo is the object read from the "device_info" extra, and it is passed on to the
        // icon screen with the location set.
        deviceInfo.setLocation(location);
        QuickDiscoveryNavigator.navigateTo(this, BulbIconSelectActivity.class,
                quickSetupInfoBundle, deviceInfo);
        QuickSetupTracker.trackLocationSelect(quickSetupInfoBundle.getDeviceType() , quickSetupInfoBundle.getDeviceModel(), quickSetupInfoBundle.getDeviceIdMD5(), location, false);
    }

    private void initAccessibility(){
        View title = findViewById(R.id.tv_title);
        AccessibilityActions.setDelegateClassName(findViewById(R.id.img_back), Button.class.getName());
        AccessibilityUtilsKt.setRoleDescription(title, R.id.img_back);
        AccessibilityActions.markAsHeading(title, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_bottom:
                // Submits whatever room was last tapped, or the first room if none was tapped.
                submitLocation(selectedRoom);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As in BulbLocationCustomActivity, a shared state of 0 leaves the screen without a layout
        // and without finishing it.
        if (SharedIntState.getValue() == 0) {
            return;
        }
        setContentView(R.layout.activity_qs_plug_location_select);
        readIntentExtras();
        initView();
        initAccessibility();
    }
}
