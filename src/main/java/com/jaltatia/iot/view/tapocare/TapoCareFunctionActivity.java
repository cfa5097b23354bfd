package com.jaltatia.iot.view.tapocare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.viewmodel.cloudvideo.CloudVideoViewModel;
import com.jaltatia.libbaseui.base.core.BaseActivity;

/**
 * The camera plan's (cloud video) features of one camera, opened with the extra "device_id_md5" from
 * the live view when the camera has a plan or a trial: it hosts the CloudVideoViewModel and loads
 * the camera's cloud product (its plan and trial) into it.
 */
public class TapoCareFunctionActivity extends BaseActivity {

    public static void launch(Context context, String deviceIdMd5) {
        Intent intent = new Intent(context, TapoCareFunctionActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        CloudVideoViewModel viewModel = ViewModelProviders.of(this).get(CloudVideoViewModel.class);
        viewModel.loadCloudProduct(CameraUtils.getDeviceId(getIntent().getStringExtra("device_id_md5")));
    }
}
