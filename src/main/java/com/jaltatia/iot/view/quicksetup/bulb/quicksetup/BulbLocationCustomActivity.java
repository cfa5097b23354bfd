/*
 * Lets the user type a custom location name for the bulb, or fill it from a row of preset tags,
 * and then moves on to icon selection. The QuickSetupInfoBundle and QuickSetupDeviceInfoBean come
 * from intent extras read in onCreate. initView wires the text watcher, which caps the text at 64
 * bytes and enables the Next button only while the text is non-empty. Next copies the text into
 * the device info, navigates to BulbIconSelectActivity with both objects and logs the choice
 * through QuickSetupTracker. Selecting a tag and destroying the activity each call
 * QuickSetupUtils.exitQuickSetup.
 */
package com.jaltatia.iot.view.quicksetup.bulb.quicksetup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import app.accessibility.AccessibilityActions;
import app.analytics4.QuickSetupTracker;

import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.model.iot.EnumDeviceNicknameType;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.bulb.utils.QuickSetupInfoBundle;
import com.jaltatia.iot.widget.FlowTagLayout;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.QuickSetupDeviceInfoBean;

import java.util.ArrayList;

import navigation.QuickDiscoveryNavigator;

public class BulbLocationCustomActivity extends BaseActivity implements View.OnClickListener, FlowTagLayout.OnTagSelectedListener{
    private DrawableEditText editText;
    /**
     * Holds the latest text handed to onTextChanged. afterTextChanged uses its length to locate
     * the last character to delete, so onTextChanged must run first in each edit.
     */
    private CharSequence inputText;

    private QuickSetupInfoBundle quickSetupInfoBundle;
    private QuickSetupDeviceInfoBean deviceInfo;

    private void initView(){
        findViewById(R.id.img_back).setOnClickListener(this);
        Button bottomButton = findViewById(R.id.btn_bottom);
        bottomButton.setText(getString(R.string.common_next));
        bottomButton.setOnClickListener(this);
        // Stays disabled until the watcher sees non-empty text, so Next cannot submit an empty
        // location.
        bottomButton.setEnabled(false);
        editText = findViewById(R.id.draw_edit_text);
        editText.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // drop the last character once the text exceeds 64 bytes
                if(s.toString().getBytes().length > 64){
                    // getBytes uses the platform default charset, UTF-8 on Android, so the cap is
                    // on encoded size rather than characters. For example, 65 ASCII letters give
                    // 65 bytes and lose one to end at 64. 22 three-byte characters give 66 bytes
                    // and lose one to end at 21 characters and 63 bytes. This block deletes only
                    // one character per pass.
                    s.delete(inputText.length() - 1, inputText.length());
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
                bottomButton.setEnabled(!TextUtils.isEmpty(s));
            }
        });

        // Gives the input focus as soon as the screen is built, so typing can start without a tap.
        editText.getEditText().requestFocus();
        editText.getEditText().setFocusable(true);
        editText.getEditText().setFocusableInTouchMode(true);

        FlowTagLayout flowTagLayout = findViewById(R.id.flow_tag_layout);
        flowTagLayout.setFlowTagLayout(buildLocationTags(), this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                quickSetupInfoBundle = (QuickSetupInfoBundle) bundle.getSerializable("quick_setup_bundle");
                deviceInfo = (QuickSetupDeviceInfoBean) bundle.getSerializable("device_info");
            }
        }
    }

    /**
     * Collects every EnumDeviceNicknameType except CUSTOM, each passed through fromType, in enum
     * declaration order; this raw list becomes the tag row's contents.
     */
    private ArrayList buildLocationTags(){
        ArrayList list = new ArrayList<>();
        for (EnumDeviceNicknameType type : EnumDeviceNicknameType.values()) {
            if (type != EnumDeviceNicknameType.CUSTOM) {
                list.add(EnumDeviceNicknameType.fromType(type));
            }
        }
        return list;
    }

    private void submitLocation(){
        // The text is read at click time, so it reflects any tag that filled the box as well as
        // typed input.
        String location = editText.getText().toString();
        deviceInfo.setLocation(location);
        QuickDiscoveryNavigator.navigateTo(this, BulbIconSelectActivity.class,
                quickSetupInfoBundle, deviceInfo);
        // Tracking runs after navigation starts. Its final argument is true here and false in
        // BulbLocationSelectActivity's submitLocation, which picks a listed room.
        QuickSetupTracker.trackLocationSelect(quickSetupInfoBundle.getDeviceType() , quickSetupInfoBundle.getDeviceModel(), quickSetupInfoBundle.getDeviceIdMD5(), location, true);
    }

    private void initAccessibility(){
        View title = findViewById(R.id.tv_title);
        AccessibilityActions.setDelegateClassName(findViewById(R.id.img_back), Button.class.getName());
        AccessibilityActions.markAsHeading(title, true);
    }

    @Override
    public void onTagSelected(String location) {
        // Puts the tag's text into the edit box through DeviceIconUtils rather than setText
        // directly, then calls exitQuickSetup with this activity.
        DeviceIconUtils.setTextWithDefaultLimit(editText, location);
        QuickSetupUtils.exitQuickSetup(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_bottom:
                submitLocation();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the shared state is 0, onCreate returns before any layout or extras are set up, and
        // unlike BulbInheritAfterSetQsInfoActivity it does not call finish.
        if (SharedIntState.getValue() == 0) {
            return;
        }
        setContentView(R.layout.activity_qs_bulb_location_custom);
        readIntentExtras();
        initView();
        initAccessibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destruction, whether the screen was left by back, by Next or by the
        // system.
        QuickSetupUtils.exitQuickSetup(this);
    }
}
