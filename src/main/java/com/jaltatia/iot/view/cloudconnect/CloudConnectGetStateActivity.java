package com.jaltatia.iot.view.cloudconnect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jaltatia.iot.viewmodel.cloudconnect.CloudConnectViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStateResult;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStatus;

import result.ApiResult;

/**
 * Reads whether the device is connected to the cloud and goes on from there: a connected device
 * opens the success screen, any other device is asked to connect and the outcome is awaited. The
 * screen itself shows only the loading dialog.
 */
public class CloudConnectGetStateActivity extends BaseActivity {

    private String deviceIdMd5;
    private CloudConnectViewModel viewModel;

    public static void start(Context context, String deviceIdMd5) {
        Intent intent = new Intent(context, CloudConnectGetStateActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_connect_get_state);
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        viewModel = new ViewModelProvider(this, new IoTViewModelFactory(this, deviceIdMd5)).get(CloudConnectViewModel.class);
        viewModel.getCloudStateData().observe(this, result -> onCloudState((ApiResult) result));
        viewModel.getConnectStatusData().observe(this, status -> onConnectStatus((CloudConnectStatus) status));
        DialogUtils.showLoading(this);
        viewModel.observeCloudState();
    }

    private void onCloudState(ApiResult result) {
        if (result == null || result.getErrorCode() != 0 || result.getData() == null) {
            showFailure();
            return;
        }
        // Status 0 is connected; otherwise the device is asked to connect now.
        if (((CloudConnectStateResult) result.getData()).getStatus() == 0) {
            openSuccess();
        } else {
            viewModel.observeConnectStatus();
        }
    }

    /** Code 2 means still connecting and is waited out; 0 is connected, any other code failed. */
    private void onConnectStatus(CloudConnectStatus status) {
        if (status == null || status.getErrorCode() == 2) {
            return;
        }
        if (status.getErrorCode() == 0) {
            openSuccess();
        } else {
            showFailure();
        }
    }

    private void openSuccess() {
        DialogUtils.dismissLoadingDialog();
        gotoActivityByDeviceIdMD5(CloudConnectSuccessActivity.class, deviceIdMd5);
        finish();
    }

    private void showFailure() {
        DialogUtils.dismissLoadingDialog();
        DialogUtils.showTipResWithListener(this, R.string.common_operation_failed, this::finish);
    }

    @Override
    protected void onDestroy() {
        viewModel.stopObservingConnectStatus();
        super.onDestroy();
    }
}
