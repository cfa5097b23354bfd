/*
 * Shows the cloud-connect success screen and checks whether the newly set-up device appears in the
 * device list published by the view model. onCreate reads the MD5 device id from the intent before
 * building the view model, because the factory receives that id. It then wires the clicks and
 * observers. A device matches when the MD5 hex of its thing name equals that id, and on the first
 * match unbind is called. The done button, the back image and system back each finish the screen
 * with RESULT_OK.
 */
package com.jaltatia.iot.view.cloudconnect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import app.util2.Codec;
import com.jaltatia.iot.viewmodel.cloudconnect.CloudConnectViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libiotcloud.bean.ThingDevice;

import java.util.Iterator;
import java.util.List;

import app.logging2.AppLog;
import result.ApiResult;

public class CloudConnectSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null when the intent lacks the extra, and then no device can match.
     */
    private String deviceIdMd5;
    private CloudConnectViewModel viewModel;

    private void subscribeToViewModel() {
        // 观察者
        viewModel.getDeviceLiveData().observe(this, iotThingList -> AppLog.logAlert("CloudConnectSuccess", "AllIoTDeviceListLiveData update"));
        // Each list emission is handled by onDeviceListResult, which must run after viewModel is
        // assigned.
        viewModel.getListData().observe(this, result -> onDeviceListResult(result));
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    private void readDeviceIdExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            deviceIdMd5 = intent.getStringExtra("device_id_md5");
        }
    }

    /**
     * 处理设备列表结果
     *
     * @param result API返回的结果数据
     */
    private void onDeviceListResult(ApiResult result) {
        // A null result returns before the loading dialog is dismissed, so the dialog stays up.
        if (result == null) {
            return;
        }

        // Dismissed for every non-null result, including error results that return just below.
        DialogUtils.dismissLoadingDialog();
        if (result.getErrorCode() != 0) {
            return;
        }

        // The payload is treated as a list of ThingDevice.
        List<ThingDevice> data = (List<ThingDevice>) result.getData();
        if (data == null || data.isEmpty()) {
            return;
        }

        Iterator<ThingDevice> iterator = data.iterator();

        // Returns at the first match, so unbind runs at most once per result; with no match the
        // loop ends silently.
        while (iterator.hasNext()) {
            // 检查当前设备列表中是否有与配网设备匹配的设备
            if (Codec.md5Hex(iterator.next().getThingName()).equals(deviceIdMd5)) {
                // 已找到设备
                viewModel.unbind();
                AppLog.logVerboseTagged("CloudConnectSuccess", "Find IoT Thing");
                return;
            }
        }

    }

    protected void init() {
        ((Button) findViewById(R.id.btn_done)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(this);

        ImageView imageView = ((ImageView) findViewById(R.id.iv_connect_cloud_success));
        // Only production builds swap the image; other builds keep the layout's default.
        if (ServiceKeys.isProduction()) {
            imageView.setImageResource(R.drawable.connect_cloud_success);
        }
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.btn_done:
            case R.id.img_back:
                finishWithResult();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning here skips setContentView, init and the observers, leaving viewModel null.
        if (SharedIntState.getValue() == 0) {
            return;
        }

        setContentView(R.layout.activity_cloud_connect_success);

        // Must run before the factory is built, since the factory is given deviceIdMd5.
        readDeviceIdExtra();

        // 创建 ViewModel
        IoTViewModelFactory factory = new IoTViewModelFactory(this, deviceIdMd5);
        viewModel = new ViewModelProvider(this, factory).get(CloudConnectViewModel.class);

        init();
        subscribeToViewModel();
    }
}
