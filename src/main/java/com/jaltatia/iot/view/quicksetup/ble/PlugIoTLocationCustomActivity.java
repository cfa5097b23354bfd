/*
 * Lets the user type a custom location, or fill it from a tag chosen from the nickname types, for
 * a device in quick setup. A text watcher caps the text at 64 bytes and enables Next only while
 * the text is non-empty. Next stores the text as the location in the QuickSetupDeviceInfoBean,
 * opens icon selection with both beans and tracks the choice as custom.
 */
package com.jaltatia.iot.view.quicksetup.ble;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.accessibility.AccessibilityActions;
import app.analytics4.QuickSetupTracker;

import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.model.iot.EnumDeviceNicknameType;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupInfoBean;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.common.PlugIconSelectActivity;
import com.jaltatia.iot.widget.FlowTagLayout;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.QuickSetupDeviceInfoBean;

import java.util.ArrayList;

public class PlugIoTLocationCustomActivity extends BaseActivity implements View.OnClickListener, FlowTagLayout.OnTagSelectedListener {

    /**
     * Despite its name, its text becomes the device location.
     */
    private DrawableEditText nicknameEdit;
    private QuickSetupInfoBean infoBean;
    private QuickSetupDeviceInfoBean deviceInfo;
    /**
     * Last text seen by onTextChanged; afterTextChanged uses its length to find the final
     * character.
     */
    private CharSequence inputText;

    private void initView() {
        ImageView back = findViewById(R.id.img_back);
        back.setOnClickListener(this);
        AccessibilityActions.setDelegateClassName(back, Button.class.getName());
        AccessibilityActions.markAsHeading(findViewById(R.id.tv_title), true);

        Button nextButton = findViewById(R.id.btn_bottom);
        nextButton.setText(getString(R.string.common_next));
        nextButton.setOnClickListener(this);
        // Starts disabled; the watcher enables it once any text exists.
        nextButton.setEnabled(false);

        nicknameEdit = findViewById(R.id.draw_edit_text);
        nicknameEdit.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keep the location text within 64 bytes by dropping the last character
                if (s.toString().getBytes().length > 64) {
                    s.delete(inputText.length() - 1, inputText.length());
                    nicknameEdit.setText(s);
                    // Puts the cursor back at the end after the text is replaced.
                    nicknameEdit.setSelection(s.length());
                }
                // Checked after any trimming, so the button follows the final text.
                nextButton.setEnabled(!TextUtils.isEmpty(s));
            }
        });

        nicknameEdit.getEditText().requestFocus();
        nicknameEdit.getEditText().setFocusable(true);
        nicknameEdit.getEditText().setFocusableInTouchMode(true);

        FlowTagLayout flowTagLayout = findViewById(R.id.flow_tag_layout);
        // This activity receives tag taps through onTagSelected.
        flowTagLayout.setFlowTagLayout(buildNicknameTags(), this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                infoBean = (QuickSetupInfoBean) bundle.getSerializable("device_info_bean");
                deviceInfo = (QuickSetupDeviceInfoBean) bundle.getSerializable("device_info");
            }
        }
    }

    /**
     * Lists every nickname type except CUSTOM, in enum order, each mapped through fromType.
     */
    private ArrayList buildNicknameTags() {
        ArrayList list = new ArrayList<>();
        for (EnumDeviceNicknameType item : EnumDeviceNicknameType.values()) {
            if (item != EnumDeviceNicknameType.CUSTOM) {
                list.add(EnumDeviceNicknameType.fromType(item));
            }
        }
        return list;
    }

    private void saveLocationAndNext() {
        String location = nicknameEdit.getText().toString();
        // deviceInfo has no null check, so the "device_info" extra must be present before Next is
        // tapped.
        deviceInfo.setLocation(location);
        QuickSetupUtils.startActivityWithInfo(this, PlugIconSelectActivity.class, infoBean, deviceInfo);
        // Tracked after navigation starts; infoBean may be null, in which case nothing is tracked.
        reportLocationSelected(location);
    }

    private void reportLocationSelected(String location) {
        if (infoBean != null) {
            // The true flag marks a typed location; the room-list page passes false.
            QuickSetupTracker.trackLocationSelect(infoBean.getDeviceType(), infoBean.getDeviceModel(),
                    infoBean.getDeviceIdMD5(), location, true);
        }
    }

    @Override
    public void onTagSelected(String name) {
        // Fills the edit field, so the text watcher's byte cap and Next-button update apply to the
        // tag too.
        DeviceIconUtils.setTextWithDefaultLimit(nicknameEdit, name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_bottom:
                saveLocationAndNext();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the shared state is 0, no layout is inflated and no fields are set, but the
        // activity is not finished.
        if (SharedIntState.getValue() == 0) {
            return;
        }
        setContentView(R.layout.activity_qs_bulb_location_custom);
        readIntentExtras();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also runs when onCreate returned early.
        QuickSetupUtils.exitQuickSetup(this);
    }
}
