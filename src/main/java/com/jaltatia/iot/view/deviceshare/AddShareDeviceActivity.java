/*
 * Shares a set of devices with one account given by its email. start turns the devices into their
 * ids for the "device_id_list" extra, and onCreate reads them back, wires the email field and the
 * bottom button, and observes the view model's share result. The button is enabled only while the
 * trimmed text passes the email check. A tap builds one share entry per device id and sends all of
 * them in one request with the loading dialog up; the observer closes the dialog, then finishes
 * with RESULT_OK on code 0 or shows a tip.
 */
package com.jaltatia.iot.view.deviceshare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.cloud.bean.share.params.DeviceShareListParams;
import com.jaltatia.cloud.bean.share.params.DeviceShareParams;
import com.jaltatia.iot.viewmodel.deviceshare.DeviceShareViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

import java.util.ArrayList;
import java.util.List;

import app.model6.ApiResult;
import app.util2.TextUtils2;

/**
 * Shares the given devices with one account, entered by its email.
 */
public class AddShareDeviceActivity extends BaseActivity implements View.OnClickListener {
    private Button bottomButton;
    private DrawableEditText emailEditText;
    private DeviceShareViewModel viewModel;
    /**
     * Null when the screen is opened without the extra; onClick then does nothing.
     */
    private ArrayList<String> deviceIds;

    /**
     * The extra key "device_id_list" must match the one read in onCreate.
     */
    public static void start(Context context, List<BaseALIoTDevice> devices) {
        ArrayList<String> ids = new ArrayList<>();
        for (BaseALIoTDevice device : devices) {
            ids.add(device.getDeviceId());
        }
        Intent intent = new Intent(context, AddShareDeviceActivity.class);
        intent.putStringArrayListExtra("device_id_list", ids);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_share_blacklist_add_user);
        deviceIds = getIntent().getStringArrayListExtra("device_id_list");
        viewModel = ViewModelProviders.of(this).get(DeviceShareViewModel.class);
        bottomButton = findViewById(R.id.btn_bottom);
        emailEditText = findViewById(R.id.edit_name);
        bottomButton.setOnClickListener(this);
        // Starts disabled because the field starts empty; only the text watcher turns it on.
        bottomButton.setEnabled(false);
        emailEditText.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field is read again and trimmed, so surrounding spaces don't keep an address
                // from passing, and onClick sends the same trimmed text.
                bottomButton.setEnabled(TextUtils2.isValidEmail(emailEditText.getText().toString().trim()));
            }
        });
        emailEditText.requestEditFocus();
        viewModel.getUpdateShareResult().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult result) {
                // The loading dialog shown by onClick is closed on every result, null included.
                DialogUtils.dismissLoadingDialog();
                if (result == null) {
                    return;
                }
                // Code 0 is success; -20618 gets the account-not-exist tip, and any other code
                // gets the generic failure text.
                if (result.getCode() == 0) {
                    // RESULT_OK is set before finish so a caller that started this screen for a
                    // result sees the success.
                    setResult(RESULT_OK);
                    finish();
                } else if (result.getCode() == -20618) {
                    DialogUtils.showTipRes(AddShareDeviceActivity.this, R.string.account_not_exist_tip);
                } else {
                    DialogUtils.showTipMessage(AddShareDeviceActivity.this, getString(R.string.common_operation_failed));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The id check keeps any other view using this listener from sending a request.
        if (v.getId() != R.id.btn_bottom || deviceIds == null) {
            return;
        }
        String email = emailEditText.getText().toString().trim();
        List<DeviceShareParams> shareList = new ArrayList<>();
        for (String deviceId : deviceIds) {
            DeviceShareParams params = new DeviceShareParams();
            params.setDeviceId(deviceId);
            params.setSharerUserName(email);
            shareList.add(params);
        }
        DialogUtils.showLoading(this);
        viewModel.addDeviceShare(new DeviceShareListParams(shareList));
    }
}
