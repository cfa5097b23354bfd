/*
 * Shows the quick-setup screen where the user names a plug, then forwards that name to a location
 * step. start() packs the setup bean into the intent, onCreate reads it back and picks a view
 * model, and initView prefills the name field and attaches a watcher that caps its size in bytes.
 * The watcher methods share insertEnd: onTextChanged records it and afterTextChanged reads it.
 * Pressing Next builds a QuickSetupDeviceInfoBean holding the name, opens one of three location
 * activities, and then reports the name to analytics.
 */
package com.jaltatia.iot.view.quicksetup.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProviders;

import app.accessibility.AccessibilityActions;

import app.analytics4.QuickSetupTracker;

import com.jaltatia.iot.view.quicksetup.base.QuickSetupInfoBean;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.ble.PlugIoTLocationCustomActivity;
import com.jaltatia.iot.view.quicksetup.ble.PlugIoTLocationSelectActivity;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.viewmodel.quicksetup.QuickSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.QuickSetupDeviceInfoBean;

import java.util.List;

import utils.CollectionUtils2;

/**
 * IoT插座产品快速配置时昵称输入页面
 */
public class PlugNickNameInputActivity extends BaseActivity implements View.OnClickListener {
    private Button nextButton;
    private DrawableEditText editText;
    /**
     * End index of the latest edit, set in onTextChanged and read in afterTextChanged. It only
     * holds a meaningful value while one edit is being processed.
     */
    private int insertEnd;
    private QuickSetupInfoBean deviceInfo;
    private QuickSetupViewModel viewModel;

    /**
     * 启动页面
     *
     * @param context 上下文
     * @param bean    设备信息包装
     */
    public static void start(Context context, QuickSetupInfoBean bean) {
        Intent intent = new Intent(context, PlugNickNameInputActivity.class);
        Bundle bundle = new Bundle();
        // This key must match the one readDeviceInfo uses, or the next screen gets a null
        // deviceInfo.
        bundle.putSerializable("device_info_bean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        //当前界面不允许通过返回跳过
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the shared state reads zero, onCreate returns before reading the intent, so the
        // layout is never set and deviceInfo, viewModel and all views stay null.
        if (SharedIntState.getValue() == 0) {
            return;
        }
        readDeviceInfo();
        if(QuickSetupUtils.isIoTDevice(deviceInfo)){
            // Guards against missing extras by passing an empty ID to the factory instead of
            // dereferencing null.
            String deviceID = deviceInfo == null ? "" : deviceInfo.getDeviceIdMD5();
            viewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceID)).get(QuickSetupViewModel.class);
        } else {
            viewModel = ViewModelProviders.of(this).get(QuickSetupViewModel.class);
        }
        setContentView(R.layout.activity_qs_plug_name_input);
        initView();

        QuickSetupTracker.trackNicknamePage(deviceInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QuickSetupUtils.exitQuickSetup(this);
    }

    /**
     * init view of nick name input
     */
    private void initView() {
        //标题设置无障碍焦点
        AccessibilityActions.markAsHeading(findViewById(R.id.tv_title), Boolean.TRUE);
        nextButton = findViewById(R.id.btn_bottom);
        nextButton.setText(getString(R.string.common_next));
        // Next starts enabled here. Afterwards, the watcher's afterTextChanged turns it on or off
        // after each edit.
        nextButton.setEnabled(true);
        nextButton.setOnClickListener(this);
        editText = findViewById(R.id.draw_edit_name);
        setupNameInput();
        editText.getEditText().requestFocus();
        editText.getEditText().setFocusable(true);
        editText.getEditText().setFocusableInTouchMode(true);

        //为输入框设置无障碍操作，提供默认设备名
        AccessibilityActions.setAccessibilityClickAndLongClick(editText, null, this::getDefaultName);
    }

    /**
     * setup name input field
     */
    private void setupNameInput() {
        final String deviceDefaultName = QuickSetupUtils.getDefaultDeviceName(deviceInfo);
        final String deviceAliasName = QuickSetupUtils.getDeviceAlias(deviceInfo);
        // The alias is passed first and the default device name second, so an existing alias is
        // preferred as the prefilled name.
        editText.setText(CollectionUtils2.firstNotEmpty(deviceAliasName, deviceDefaultName));
        editText.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Inserting 2 characters at index 5 gives insertEnd 7. A pure deletion (count 0)
                // falls back to the whole text length.
                insertEnd = count > 0 ? start + count : charSequence.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the name at 64 bytes in the platform default charset, not 64 characters, so
                // multi-byte text hits the limit sooner. Each edit that crosses the limit drops
                // the last character it inserted, at the end position seen in onTextChanged.
                if (s.toString().getBytes().length > 64) {
                    // Example: at 64 ASCII bytes, typing one character at index 10 gives insertEnd
                    // 11, so the range [10, 11) is deleted and the text returns to 64 bytes.
                    int end = insertEnd;
                    s.delete(end - 1, end);
                    editText.setText(s);
                    // Puts the cursor where the removed character was.
                    editText.setSelection(Math.min(end - 1, s.length()));
                }
                // Enables Next only when the field has text.
                nextButton.setEnabled(!TextUtils.isEmpty(s));
            }
        });

    }

    /**
     * 当前语言下的设备名
     */
    private String getDefaultName(){
        // Supplied to the accessibility setup in initView as the default name, localized through
        // string resources.
        return getString(R.string.quicksetup_device_name);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_bottom) {
            submitNickname();
        }
    }

    private void reportNickname(String nickName) {
        if (deviceInfo != null) {
            QuickSetupTracker.trackNickname(deviceInfo.getDeviceType(),
                    deviceInfo.getDeviceModel(),
                    deviceInfo.getDeviceIdMD5(),
                    nickName);
        }
    }

    private void submitNickname() {
        // The field text is used exactly as typed, without trimming.
        String nickName = editText.getText().toString();
        QuickSetupDeviceInfoBean deviceInfoBean = new QuickSetupDeviceInfoBean();
        deviceInfoBean.setNickname(nickName);

        // Chooses between the IoT location pages and the older location-select page, based on the
        // setup bean.
        if (QuickSetupUtils.useIoTLocationFlow(deviceInfo)) {
            navigateAfterNickname(deviceInfoBean);
        } else {
            navigateToLocationSelect(deviceInfoBean);
        }

        // Runs after navigation has started. It does nothing when deviceInfo is null.
        reportNickname(nickName);
    }

    /**
     * 有位置列表时跳转位置选择，否则跳转自定义位置
     */
    private void navigateAfterNickname(QuickSetupDeviceInfoBean deviceInfoBean) {
        // An untyped list from the view model. Both null and empty lead to the custom-location
        // page, and anything else leads to the select page.
        List data = viewModel.getLocations();
        if (data == null || data.isEmpty()) {
            // The location page is tracked before each launch, so analytics records it whichever
            // target is chosen.
            QuickSetupTracker.trackLocationPage(deviceInfo);
            QuickSetupUtils.startActivityWithInfo(this, PlugIoTLocationCustomActivity.class, deviceInfo, deviceInfoBean);
        } else {
            QuickSetupTracker.trackLocationPage(deviceInfo);
            QuickSetupUtils.startActivityWithInfo(this, PlugIoTLocationSelectActivity.class, deviceInfo, deviceInfoBean);
        }
    }

    /**
     * 跳转位置选择页面
     */
    private void navigateToLocationSelect(QuickSetupDeviceInfoBean deviceInfoBean) {
        QuickSetupTracker.trackLocationPage(deviceInfo);
        QuickSetupUtils.startActivityWithInfo(this, PlugLocationSelectActivity.class, deviceInfo, deviceInfoBean);
    }

    /**
     * Leaves deviceInfo null when the intent or its extras are missing. Later callers such as
     * QuickSetupUtils and reportNickname receive that null.
     */
    private void readDeviceInfo() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                deviceInfo = (QuickSetupInfoBean) extras.getSerializable("device_info_bean");
            }
        }
    }
}
