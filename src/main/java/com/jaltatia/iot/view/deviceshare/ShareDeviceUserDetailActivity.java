/*
 * Shows one share user of a device and removes that user from it. start passes the device id, the
 * user and the sub-device flag; onCreate reads them back and closes at once when no user came.
 * Otherwise it builds a name line, an account line and a delete button, and observes the view
 * model's update result. Delete shows the loading dialog and sends a one-name list to
 * updateShareUsers; the observer finishes on code 0 and shows the failure tip otherwise.
 */
package com.jaltatia.iot.view.deviceshare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.viewmodel.deviceshare.DeviceShareViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libiotcloud.bean.TCDeviceUserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One user a device is shared with: its name and account, and removing it from the device.
 * No layout of the tree fits, so the views are built here.
 */
public class ShareDeviceUserDetailActivity extends BaseActivity {
    private String deviceId;
    private TCDeviceUserInfoBean user;
    private boolean isTapoSubDevice;
    private DeviceShareViewModel viewModel;

    /**
     * The extra keys must match the ones read in onCreate.
     */
    public static void start(Context context, String deviceId, TCDeviceUserInfoBean user, boolean isTapoSubDevice) {
        Intent intent = new Intent(context, ShareDeviceUserDetailActivity.class);
        intent.putExtra("device_id", deviceId);
        // onCreate reads the user back with getSerializableExtra, so it has to travel as a
        // Serializable extra.
        intent.putExtra("share_user", user);
        intent.putExtra("is_tapo_sub_device", isTapoSubDevice);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getIntent().getStringExtra("device_id");
        user = (TCDeviceUserInfoBean) getIntent().getSerializableExtra("share_user");
        // A missing flag reads as false.
        isTapoSubDevice = getIntent().getBooleanExtra("is_tapo_sub_device", false);
        // Without a user there is nothing to show or remove, so the screen closes before the view
        // model or views are set up.
        if (user == null) {
            finish();
            return;
        }
        viewModel = ViewModelProviders.of(this).get(DeviceShareViewModel.class);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView nameView = new TextView(this);
        // An empty or null nickname falls back to the account name, which then shows on both
        // lines; a set nickname shows above the account.
        nameView.setText(TextUtils.isEmpty(user.getNickname()) ? user.getCloudUserName() : user.getNickname());
        content.addView(nameView);
        TextView accountView = new TextView(this);
        accountView.setText(user.getCloudUserName());
        content.addView(accountView);
        Button removeButton = new Button(this);
        removeButton.setText(R.string.delete);
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeUser();
            }
        });
        content.addView(removeButton);
        setContentView(content);

        // The outcome of the removal comes back here; success closes the screen.
        viewModel.getUpdateUsersResult().observe(this, apiResult -> {
            DialogUtils.dismissLoadingDialog();
            if (apiResult != null && apiResult.getCode() == 0) {
                finish();
            } else {
                DialogUtils.showTipMessage(this, getString(R.string.common_operation_failed));
            }
        });
    }

    private void removeUser() {
        List<String> usernameList = new ArrayList<>();
        // Only this user's name is sent, so only this user is removed, whereas ShareDeviceActivity
        // sends every user of the device to stop sharing it.
        usernameList.add(user.getCloudUserName());
        DialogUtils.showLoading(this);
        viewModel.updateShareUsers(deviceId, usernameList, isTapoSubDevice);
    }
}
