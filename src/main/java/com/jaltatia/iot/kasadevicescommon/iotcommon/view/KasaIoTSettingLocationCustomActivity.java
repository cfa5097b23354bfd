/*
 * Creates a new room by name, typed or picked from preset location tags, and returns its id to the
 * caller. onCreate leaves at once when the shared state is 0; otherwise it reads "device_id",
 * builds the view model from that id's MD5 hex, wires the views and starts observing the add-room
 * result. Save first checks for a room with the same name, then calls addRoom; the observer closes
 * the loading dialog and either finishes with "extra_new_custom_room_id", shows the room limit
 * dialog or shows a failure tip. Tag picks and typed text share one edit field, linked by the
 * hasCustomTag flag.
 */
package com.jaltatia.iot.kasadevicescommon.iotcommon.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.accessibility.ThemeColors;

import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.model.iot.EnumDeviceNicknameType;
import util.DensityUtils;
import com.jaltatia.iot.viewmodel.iotcommon.IoTDeviceLocationViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory;
import com.jaltatia.iot.widget.FlowTagLayout;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libiotcloud.bean.dallelio.RoomBean;

import app.util2.Codec;

import java.util.ArrayList;

import result.ApiResult;

public class KasaIoTSettingLocationCustomActivity extends BaseActivity implements FlowTagLayout.OnTagSelectedListener, View.OnClickListener {
    private FlowTagLayout flowTagLayout;
    private DrawableEditText editText;
    private TextView saveButton;
    /**
     * Latest text from onTextChanged, used by afterTextChanged to find the last character.
     */
    private CharSequence currentText;
    private String deviceId;
    /**
     * Set by onTagSelected just before it writes the tag into the field, so the next
     * afterTextChanged keeps the tag highlighted instead of clearing it; that call then resets the
     * flag.
     */
    private boolean hasCustomTag = false;
    private IoTDeviceLocationViewModel viewModel;

    private void readDeviceId() {
        Intent intent = getIntent();
        if (intent != null)
            deviceId = intent.getStringExtra("device_id");
    }

    /**
     * Raw list of the display values of every nickname type except CUSTOM, in enum order, shown as
     * tags.
     */
    private ArrayList getPresetLocations() {
        ArrayList locations = new ArrayList();
        EnumDeviceNicknameType[] values = EnumDeviceNicknameType.values();
        for (EnumDeviceNicknameType value : values) {
            if (value != EnumDeviceNicknameType.CUSTOM) {
                locations.add(EnumDeviceNicknameType.fromType(value));
            }
        }
        return locations;
    }

    private void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(saveButton);
    }

    private void setSaveEnabled(boolean enabled) {
        if (this.saveButton != null) {
            // Off looks like primary text color at half opacity; on is the primary color at full
            // opacity.
            this.saveButton.setTextColor(enabled ? ThemeColors.getPrimaryColor(this) : ThemeColors.getPrimaryTextColor(this));
            this.saveButton.setEnabled(enabled);
            this.saveButton.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    private void showRoomLimitDialog() {
        // The 32 in the message matches the room count the select screen checks before it opens
        // this one.
        new TPMaterialDialogV2.Builder(this)
                .setMessage(getString(R.string.room_num_out_of_range, 32))
                .setPositiveButton(R.string.action_got_it, R.color.common_iot_main_blue, null)
                .setContentPadding(8, 8)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create().show();
    }

    private void observeViewModel() {
        viewModel.getAddRoomResult().observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult result) {
                // The loading dialog is closed before the null check, so a null result still
                // clears it.
                DialogUtils.dismissLoadingDialog();
                if (result == null) {
                    return;
                }

                switch (result.getErrorCode()) {
                    case 0:
                        // The room id goes back only when data is present; the screen finishes on
                        // success either way, and with no result set the caller gets
                        // RESULT_CANCELED.
                        if (result.getData() != null) {
                            Intent intent = new Intent();
                            intent.putExtra("extra_new_custom_room_id", ((RoomBean) result.getData()).getRoomId());
                            setResult(RESULT_OK, intent);
                        }

                        finish();
                        break;
                    // the room limit has been reached
                    case 15009:
                        showRoomLimitDialog();
                        break;
                    default:
                        DialogUtils.showTipRes(KasaIoTSettingLocationCustomActivity.this, R.string.operation_failed_try_again);
                }
            }
        });
    }

    private void initView() {
        saveButton = (TextView) findViewById(R.id.text_nav_action);
        saveButton.setOnClickListener(this);
        setSaveEnabled(false);

        flowTagLayout = (FlowTagLayout) findViewById(R.id.flow_tag_layout);
        flowTagLayout.setFlowTagLayout(getPresetLocations(), KasaIoTSettingLocationCustomActivity.this);

        editText = (DrawableEditText) findViewById(R.id.edit_custom_location);
        editText.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                currentText = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // names are limited to 64 bytes; drop the last typed character
                if (editable.toString().getBytes().length > 64) {
                    // The removed character is the one at the end of the text, not at the cursor.
                    editable.delete(currentText.length() - 1, currentText.length());
                    editText.setText(editable);
                    editText.setSelection(editable.length());
                }

                // Save only needs some text here; surrounding spaces are trimmed when the name is
                // sent.
                setSaveEnabled(!TextUtils.isEmpty(editable));

                // Typing by hand clears any highlighted preset tag, since the field no longer
                // shows that tag.
                if (!hasCustomTag) {
                    flowTagLayout.clearSelection();
                } else {
                    hasCustomTag = false;
                }
            }
        });
        editText.requestEditFocus();
    }


    @Override
    public void onTagSelected(String tag) {
        hasCustomTag = true;
        // Writing the tag fires the text watcher, which consumes the flag set just above.
        DeviceIconUtils.setTextWithDefaultLimit(editText, tag);
        DensityUtils.hideSoftInput(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_nav_action) {
            String inputRoomName = editText.getText().toString().trim();
            // A non-empty id means a room with this trimmed name already exists, so nothing is
            // sent.
            String checkResult = viewModel.getRoomIdByName(inputRoomName);
            if (!TextUtils.isEmpty(checkResult)) {
                DialogUtils.showTipMessage(this, getString(R.string.same_name_home_exist));
                return;
            }
            // The loading dialog stays up until the add-room observer receives a result.
            DialogUtils.showLoading(this);
            viewModel.addRoom(inputRoomName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the shared state is 0 the activity finishes before any view or view model is set up.
        if(SharedIntState.getValue()==0){
            finish();
            return;
        }
        setContentView(R.layout.activity_kasa_setting_location_custom);

        readDeviceId();
        TPBaseDeviceViewModelFactory factory = new TPBaseDeviceViewModelFactory(this, Codec.md5Hex(deviceId));
        viewModel = ViewModelProviders.of(this, factory).get(IoTDeviceLocationViewModel.class);
        initView();
        observeViewModel();
        setupAccessibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden again as the screen goes away.
        DensityUtils.hideSoftInput(this);
    }
}
