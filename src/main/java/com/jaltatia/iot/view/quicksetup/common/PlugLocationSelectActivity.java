/*
 * Shows every EnumDeviceNicknameType as a selectable location, with the first one preselected, and
 * routes the choice. CUSTOM, or a null location, opens PlugLocationCustomActivity; any other value
 * is written into deviceInfo by name before PlugIconSelectActivity opens. selectedLocation is set
 * when the list is built and on each item tap, and the Next button reads it. Both beans come from
 * the intent and are passed on unchanged apart from the location.
 */
package com.jaltatia.iot.view.quicksetup.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityActions;

import com.jaltatia.iot.adapter.quicksetup.PlugLocationAdapter;
import com.jaltatia.iot.adapter.quicksetup.SelectLocationBean;
import com.jaltatia.iot.model.iot.EnumDeviceNicknameType;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupInfoBean;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.QuickSetupDeviceInfoBean;

import java.util.ArrayList;

import app.category.ItemClickListener;

/**
 * 设备位置选择
 */

public class PlugLocationSelectActivity extends BaseActivity implements View.OnClickListener {

    private QuickSetupInfoBean infoBean;
    private QuickSetupDeviceInfoBean deviceInfo;//设备信息
    /**
     * Location the Next button acts on; starts as the first enum value.
     */
    private EnumDeviceNicknameType selectedLocation;

    private void initView() {
        View backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(this);
        AccessibilityActions.setDelegateClassName(backButton, Button.class.getName());
        AccessibilityActions.markAsHeading(findViewById(R.id.tv_title), true);
        RecyclerView locationRyView = findViewById(R.id.device_place_list);
        locationRyView.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<SelectLocationBean> locations = new ArrayList<>();
        EnumDeviceNicknameType[] deviceNicknameTypes = EnumDeviceNicknameType.values();
        // One row per enum constant, in declaration order.
        for (EnumDeviceNicknameType deviceNicknameType : deviceNicknameTypes) {
            locations.add(new SelectLocationBean(deviceNicknameType));
        }
        // The first row is both marked selected for the adapter and stored as the current choice,
        // so Next works without any tap.
        this.selectedLocation = locations.get(0).getLocation();
        locations.get(0).setSelect(true);

        PlugLocationAdapter adapter = new PlugLocationAdapter(this, locations);
        locationRyView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap records the choice; CUSTOM or null opens the custom screen immediately,
                // while other values wait for Next.
                selectedLocation = locations.get(position).getLocation();
                if (selectedLocation == null || selectedLocation == EnumDeviceNicknameType.CUSTOM) {
                    openCustomLocation();
                }
            }
        });

        Button okButton = findViewById(R.id.btn_bottom);
        okButton.setOnClickListener(this);
    }

    /**
     * 读取Intent中的数据
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                this.infoBean = (QuickSetupInfoBean) bundle.getSerializable("device_info_bean");
                this.deviceInfo = (QuickSetupDeviceInfoBean) bundle.getSerializable("device_info");
            }
        }
    }

    /**
     * 跳转到自定义位置页
     */
    private void openCustomLocation() {
        QuickSetupUtils.startActivityWithInfo(this, PlugLocationCustomActivity.class, this.infoBean, this.deviceInfo);
    }

    /**
     * 提交位置信息
     *
     * @param location 选择的位置信息
     */
    private void submitLocation(EnumDeviceNicknameType location) {
        // Stores the enum's name as is, unlike the custom screen, which stores Base64 text.
        this.deviceInfo.setLocation(location.getName());
        QuickSetupUtils.startActivityWithInfo(this, PlugIconSelectActivity.class, this.infoBean, this.deviceInfo);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.btn_bottom) {//下一步
            // Repeats the tap handler's CUSTOM check, so Next on a custom or null choice also
            // opens the custom screen.
            if (this.selectedLocation == null || this.selectedLocation == EnumDeviceNicknameType.CUSTOM) {
                openCustomLocation();
            } else {
                submitLocation(this.selectedLocation);
            }
        } else if (vId == R.id.img_back) {//返回
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before the layout is set when the shared state is 0, leaving no views bound.
        if (SharedIntState.getValue() == 0) {
            return;
        }
        setContentView(R.layout.activity_qs_plug_location_select);
        readIntentExtras();
        initView();
    }
}
