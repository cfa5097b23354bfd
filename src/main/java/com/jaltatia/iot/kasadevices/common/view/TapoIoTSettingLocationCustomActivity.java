/*
 * Creates a custom room from a typed or tag-picked name for the device given in the intent.
 * onCreate finishes early while the shared state is 0. Otherwise it keys the view model with the
 * MD5 of the device id and chooses the Kasa-style or default layout. initView wires the tag list,
 * the byte-limited name field and the save controls, which are enabled only for non-empty text.
 * Saving rejects a name that already maps to a room id, otherwise it shows loading and calls
 * addRoom. The addRoom result observer dismisses loading and then shows the room limit dialog,
 * returns the new room id and finishes, or shows a retry toast.
 */
package com.jaltatia.iot.kasadevices.common.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.hellotp.ui.EditTextPlus;
import com.jaltatia.iot.model.iot.EnumDeviceNicknameType;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.viewmodel.iotcommon.IoTDeviceLocationViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory;
import com.jaltatia.iot.widget.FlowTagLayout;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libiotcloud.bean.dallelio.RoomBean;

import app.device.dialog.EditTextLimiter;

import java.util.ArrayList;

import result.ApiResult;

import app.util2.Codec;

public class TapoIoTSettingLocationCustomActivity extends BaseActivity implements FlowTagLayout.OnTagSelectedListener,
        View.OnClickListener {

    private TextView navAction;
    private FlowTagLayout tagLayout;
    private EditTextPlus nameInput;
    private IoTDeviceLocationViewModel viewModel;

    /**
     * Latest text reported by onTextChanged; afterTextChanged uses its length to find the last
     * character to drop.
     */
    private CharSequence currentInput;

    private String deviceId;
    /**
     * Set by onTagSelected so that the next afterTextChanged keeps the picked tag highlighted
     * instead of clearing it.
     */
    private boolean hasInput = false;
    private Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While the shared state is 0 the activity finishes at once: no layout, view model or
        // observers are set up.
        if (SharedIntState.getValue() == 0) {
            finish();
            return;
        }
        readDeviceId();
        // The raw "device_id" extra is hashed with md5Hex here to form the factory key, whereas
        // the avatar screens receive an already hashed extra.
        viewModel = ViewModelProviders.of(this, new TPBaseDeviceViewModelFactory(this, Codec.md5Hex(deviceId))).get(IoTDeviceLocationViewModel.class);
        if (viewModel.isKasaStyle()) {
            setContentView(R.layout.activity_tapo_setting_location_custom_kasa_style);
        } else {
            setContentView(R.layout.activity_tapo_setting_location_custom);
        }
        initView();

        observeRoomResult();
    }

    private void readDeviceId() {
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra("device_id");
        }
    }

    /**
     * Builds the tag list from every nickname type except CUSTOM, each converted with fromType, in
     * enum declaration order.
     */
    private ArrayList getNicknameTypes() {
        ArrayList types = new ArrayList<>();
        for (EnumDeviceNicknameType type : EnumDeviceNicknameType.values()) {
            if (type != EnumDeviceNicknameType.CUSTOM) {
                types.add(EnumDeviceNicknameType.fromType(type));
            }
        }
        return types;
    }

    @Override
    public void onTagSelected(String tag) {
        // The flag must be set before the text is written, because afterTextChanged reads it to
        // decide whether to clear the tag selection.
        hasInput = true;
        // The tag text goes through the same 64-byte cap that the text watcher enforces on typed
        // input.
        EditTextLimiter.limitBytes(nameInput, tag, 64);
        QuickSetupUtils.exitQuickSetup(this);
    }

    private void setSaveButtonEnabled(boolean enable) {
        if (saveButton != null) {
            saveButton.setEnabled(enable);
            // The enabled and disabled states differ in text and background colour as well as in
            // whether the button can be clicked.
            saveButton.setTextColor(getResources().getColor(enable ? R.color.white : R.color.color_B4B4B4));
            saveButton.setBackgroundColor(enable ? getResources().getColor(R.color.color_00CCB4) : getResources().getColor(R.color.mode_setting_tv_offline_bg));
        }
    }

    private void setNavActionEnabled(boolean enable) {
        if (navAction != null) {
            navAction.setEnabled(enable);
            navAction.setAlpha(enable ? 1.0f : 0.5f);
        }
    }

    private void initView() {
        navAction = findViewById(R.id.text_nav_action);
        navAction.setOnClickListener(this);
        // Both actions start disabled until the field holds text; in Kasa style the nav action is
        // hidden, leaving the save button as the only trigger.
        setNavActionEnabled(false);
        if (viewModel.isKasaStyle()) {
            navAction.setVisibility(View.GONE);
        }
        saveButton = findViewById(R.id.save_btn);
        saveButton.setOnClickListener(this);
        setSaveButtonEnabled(false);
        tagLayout = findViewById(R.id.flow_tag_layout);
        tagLayout.setFlowTagLayout(getNicknameTypes(), this);

        nameInput = findViewById(R.id.edit_custom_location);
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence content, int start, int before, int count) {
                currentInput = content;
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // getBytes uses the platform charset, UTF-8 on Android, so the cap counts bytes,
                // not characters. For example, 65 ASCII characters give 65 bytes and the 65th is
                // removed. 22 three-byte characters give 66 bytes, and removing one leaves 63.
                byte[] bytes = content.getBytes();
                int len = bytes.length;
                // Drop the last typed character once the name exceeds 64 bytes
                if (len > 64) {
                    // Only one character is removed per pass, taken from the end of the text
                    // rather than at the cursor.
                    s.delete(currentInput.length() - 1, currentInput.length());
                    // setText with the shortened text runs this watcher again, and setSelection
                    // moves the cursor back to the end.
                    nameInput.setText(s);
                    nameInput.setSelection(s.length());
                }
                setNavActionEnabled(!TextUtils.isEmpty(s));
                setSaveButtonEnabled(!TextUtils.isEmpty(s));
                // A change that follows a tag pick only resets the flag. Any other change, such as
                // typing, clears the tag highlight because the text no longer comes from a tag.
                if (!hasInput) {
                    tagLayout.clearSelection();
                } else {
                    hasInput = false;
                }
            }
        });
        nameInput.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_btn:
            case R.id.text_nav_action: {
                // The name is trimmed before the duplicate check. A non-empty room id for it means
                // a room with that name already exists, and then only a message is shown.
                String name = nameInput.getText().toString().trim();
                if (!TextUtils.isEmpty(viewModel.getRoomIdByName(name))) {
                    DialogUtils.showMessage(this, getString(R.string
                            .same_name_home_exist));
                    return;
                }

                // The loading dialog is dismissed in the addRoom result observer, whatever the
                // result.
                DialogUtils.showLoading(this);
                viewModel.addRoom(name);
            }
        }
    }

    private void observeRoomResult() {
        viewModel.getAddRoomResult().observe(this, new Observer<ApiResult<RoomBean>>() {
            @Override
            public void onChanged(ApiResult<RoomBean> result) {
                DialogUtils.dismissLoading();
                if (result != null) {
                    int errorCode = result.getErrorCode();
                    switch (errorCode) {
                        // Error code 15009 shows the room limit dialog and leaves the screen open.
                        case 15009:
                            showRoomLimitDialog();
                            break;
                        case 0:
                            // On error code 0 the new room id is returned with RESULT_OK when data
                            // is present; the screen finishes either way.
                            if (result.getData() != null) {
                                Intent sendIntent = new Intent();
                                sendIntent.putExtra("extra_new_custom_room_id", result.getData().getRoomId());
                                setResult(Activity.RESULT_OK, sendIntent);
                            }
                            finish();
                            break;

                        default:
                            // Any other error code shows a retry toast and keeps the screen open
                            // for another attempt; a null result only dismisses loading.
                            DialogUtils.showToast(TapoIoTSettingLocationCustomActivity.this, R.string.operation_failed_try_again);
                            break;
                    }
                }
            }
        });
    }

    private void showRoomLimitDialog() {
        TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(this);
        // 32 is passed as the format argument of the message. The dialog can only be closed with
        // its positive action, since cancel and outside touch are disabled.
        builder.setMessageText(getString(R.string.room_num_out_of_range, 32))
                .setPositiveAction(R.string.action_got_it, R.color.common_iot_main_blue, null)
                .setViewVisibility(8,8)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quick setup is left on destroy as well as on each tag pick.
        QuickSetupUtils.exitQuickSetup(this);
    }
}
