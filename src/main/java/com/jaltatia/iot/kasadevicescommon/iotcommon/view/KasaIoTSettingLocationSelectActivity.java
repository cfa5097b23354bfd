/*
 * Lists the home's rooms so the user can move the device to one, and offers a path to create a new
 * room. onCreate leaves at once when the shared state is 0; otherwise it reads "device_id", builds
 * the view model from its MD5 hex, and runs initData before initView, since the adapter and the
 * Save state need the index found there. selectedIndex tracks the choice, and Save is on only when
 * it points at a room other than the one loaded at start. A new room comes from the custom
 * location screen under request code 111, and its returned id is looked up in the reloaded list
 * and selected. Saving sends the chosen room's name to the view model and finishes on success.
 */
package com.jaltatia.iot.kasadevicescommon.iotcommon.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.ThemeColors;
import app.activity.RequestCodeGenerator;

import com.jaltatia.iot.adapter.quicksetup.RoomLocationAdapter;
import com.jaltatia.iot.cloud.bean.family.common.RoomInfo;
import com.jaltatia.iot.viewmodel.iotcommon.IoTDeviceLocationViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.util2.Codec;

import java.util.List;

import app.category.ItemClickListener;

import analytics.AnalyticsEvents;

public class KasaIoTSettingLocationSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * -1 means no room is selected; it stays -1 when the current room id is empty or not in the
     * list.
     */
    private int selectedIndex = -1;
    private String deviceId;
    private TextView saveButton;
    private RoomLocationAdapter adapter;
    private IoTDeviceLocationViewModel viewModel;
    private List<RoomInfo> roomList;
    private String selectedRoomId;

    /**
     * Request code used by startForResult, drawn from RequestCodeGenerator when the class loads.
     */
    public static final int REQUEST_CODE = RequestCodeGenerator.next();

    /**
     * Plain start: the caller gets no result back.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, KasaIoTSettingLocationSelectActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    /**
     * For the onboarding flow, which goes on once the room is saved.
     */
    public static void startForResult(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, KasaIoTSettingLocationSelectActivity.class);
        intent.putExtra("device_id", deviceId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
    
    private void openCustomLocation() {
        // At 32 or more rooms the custom screen is not opened and the limit dialog is shown
        // instead.
        if (adapter.getRoomCount() >= 32){
            showRoomLimitDialog();
            return;
        }
        Intent intent = new Intent(this, KasaIoTSettingLocationCustomActivity.class);
        intent.putExtra("device_id", deviceId);
        // 111 is the request code onActivityResult checks for.
        startActivityForResult(intent, 111);
    }

    private void setSaveEnabled(boolean enabled) {
        if (saveButton != null) {
            saveButton.setTextColor(enabled ? ThemeColors.getPrimaryColor(this) : ThemeColors.getPrimaryTextColor(this));
            
            saveButton.setEnabled(enabled);
            saveButton.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    private void showRoomLimitDialog() {
        new TPMaterialDialogV2.Builder(this)
                .setMessage(getString(R.string.room_num_out_of_range, 32))
                .setPositiveButton(R.string.action_got_it, R.color.common_iot_main_blue, null)
                .setContentPadding(8, 8)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create().show();
    }

    private void observeViewModel() {
        viewModel.getUpdateLocationResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                DialogUtils.dismissLoadingDialog();
                if (isSuccess == null) {
                    return;
                }

                // RESULT_OK lets a startForResult caller go on; on failure the screen stays open
                // with a tip.
                if (isSuccess) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    DialogUtils.showTipRes(KasaIoTSettingLocationSelectActivity.this, R.string.operation_failed_try_again);
                }
            }
        });
    }

    private void initData() {
        // The room list and current room id are read once here; only a custom-room result reloads
        // the list.
        roomList = viewModel.getRoomList();
        selectedRoomId = viewModel.getCurrentRoomId();

        if (TextUtils.isEmpty(selectedRoomId) || roomList == null || roomList.isEmpty()) {
            return;
        }
        for (int i = 0; i < roomList.size(); i++) {
            RoomInfo roomInfo = roomList.get(i);
            if (selectedRoomId.equals(roomInfo.getId())) {
                selectedIndex = i;
                return;
            }
        }
    }

    private void initView() {
        saveButton = (TextView) findViewById(R.id.text_nav_action);
        saveButton.setOnClickListener(KasaIoTSettingLocationSelectActivity.this);
        AccessibilityUtilsKt.defaultDelegate(saveButton);
        // Runs before the adapter exists, using the roomList and selectedIndex that initData set.
        setSaveEnabled(isSelectionChanged());
        
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RoomLocationAdapter(KasaIoTSettingLocationSelectActivity.this, roomList, selectedIndex);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // positions past the room list open the custom location screen
                if (roomList == null || roomList.isEmpty() || position >= roomList.size()) {
                    openCustomLocation();
                    return;
                }
                selectedIndex = position;
                setSaveEnabled(isSelectionChanged());
            }
        });
    }

    /**
     * Empty list gives false; empty current id or an index past the end gives true; otherwise the
     * ids are compared, so with the current room at 0, tapping 2 gives true and tapping 0 again
     * gives false. An index of -1 makes get throw, which is caught and yields false.
     */
    private boolean isSelectionChanged() {
        try {
            if (roomList == null || roomList.isEmpty()) {
                return false;
            }
            if (TextUtils.isEmpty(selectedRoomId) || selectedIndex >= roomList.size()) {
                return true;
            }
            return !selectedRoomId.equals(roomList.get(selectedIndex).getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void readDeviceId() {
        Intent intent = getIntent();
        if (intent != null)
            deviceId = intent.getStringExtra("device_id");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the custom screen that carries data is handled.
        if (resultCode != RESULT_OK || requestCode != 111 || data == null) {
            return;
        }
        String newRoomId = data.getStringExtra("extra_new_custom_room_id");
        // The list is reloaded from the view model so the new room is present before its id is
        // searched for.
        roomList = viewModel.getRoomList();
        adapter.setRooms(roomList);
        adapter.notifyDataSetChanged();

        if (TextUtils.isEmpty(newRoomId) || roomList == null || roomList.isEmpty()) {
            return;
        }
        for (int i = 0; i < roomList.size(); i++) {
            RoomInfo roomInfo = roomList.get(i);
            if (newRoomId.equals(roomInfo.getId())) {
                selectedIndex = i;

                // Save is recomputed only when the new room differs from the one loaded at start.
                if (!TextUtils.equals(selectedRoomId, newRoomId)) {
                    setSaveEnabled(isSelectionChanged());
                }
                adapter.setSelectedPosition(selectedIndex);
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_nav_action) {
            String newRoomName = null;
            if (roomList != null) {
                // The room name, not its id, goes to analytics and the view model; the update
                // observer closes the loading dialog.
                newRoomName = roomList.get(selectedIndex).getName();
            }
            DialogUtils.showLoading(this);
            AnalyticsEvents.logLocationChanged(Codec.md5Hex(deviceId), newRoomName);
            viewModel.setDeviceLocation(deviceId, newRoomName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same early finish as the custom screen when the shared state is 0.
        if(SharedIntState.getValue()==0){
            finish();
            return;
        }
        setContentView(R.layout.activity_kasa_setting_location);
        readDeviceId();
        TPBaseDeviceViewModelFactory factory = new TPBaseDeviceViewModelFactory(this, Codec.md5Hex(deviceId));
        viewModel = ViewModelProviders.of(this, factory).get(IoTDeviceLocationViewModel.class);
        initData();
        initView();
        observeViewModel();
    }
}
