/*
 * Collects a free-text location for the device, limits it to 64 bytes and enables Next only while
 * the text is non-empty. Next stores the text Base64-encoded in deviceInfo and opens
 * PlugIconSelectActivity with the two beans read from the intent. The TextWatcher keeps the latest
 * text in currentText, which afterTextChanged uses to trim the input.
 */
package com.jaltatia.iot.view.quicksetup.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import app.accessibility.AccessibilityActions;

import com.jaltatia.iot.view.quicksetup.base.QuickSetupInfoBean;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.QuickSetupDeviceInfoBean;

import app.util2.Codec;

/**
 * 自定义设备位置
 */
public class PlugLocationCustomActivity extends BaseActivity implements View.OnClickListener {
    private DrawableEditText locationEditText;
    /**
     * Latest text from onTextChanged; afterTextChanged trims characters from its end.
     */
    private CharSequence currentText;

    private QuickSetupInfoBean infoBean;//设备配网信息
    private QuickSetupDeviceInfoBean deviceInfo;//设备信息

    private void initView() {
        View backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(this);
        AccessibilityActions.setDelegateClassName(backButton, Button.class.getName());
        View customLocationTitle = findViewById(R.id.tv_title_header);
        if (customLocationTitle != null) {
            AccessibilityActions.markAsHeading(customLocationTitle, true);
        }
        Button bottomButton = findViewById(R.id.btn_bottom);
        bottomButton.setText(getString(R.string.common_next));
        bottomButton.setOnClickListener(this);
        // Next starts disabled because the field starts empty; the watcher toggles it on each
        // edit.
        bottomButton.setEnabled(false);
        this.locationEditText = findViewById(R.id.draw_edit_text);
        this.locationEditText.addTextWatcher(new TextWatcher() {

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                PlugLocationCustomActivity.this.currentText = s;
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                // 超过64字节时删除最后一个字符
                if (editable.toString().getBytes().length > 64) {
                    editable.delete(PlugLocationCustomActivity.this.currentText.length() - 1, PlugLocationCustomActivity.this.currentText.length());
                    PlugLocationCustomActivity.this.locationEditText.setText(editable);
                    PlugLocationCustomActivity.this.locationEditText.setSelection(editable.length());
                }
                // bottomButton is the effectively final local from above, so every edit
                // re-evaluates emptiness.
                bottomButton.setEnabled(!TextUtils.isEmpty(editable));
            }
        });
        // Focus goes to the inner edit text so typing can start at once.
        this.locationEditText.getEditText().requestFocus();
        this.locationEditText.getEditText().setFocusable(true);
        this.locationEditText.getEditText().setFocusableInTouchMode(true);
        // The accessibility label for click actions is supplied lazily from the custom location
        // string.
        AccessibilityActions.setAccessibilityClickAndLongClick(this.locationEditText, null, () -> PlugLocationCustomActivity.this.getCustomLocationTitle());
    }

    /**
     * 读取Intent中传递的数据
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                this.infoBean = (QuickSetupInfoBean) bundle.getSerializable("device_info_bean");
                this.deviceInfo = (QuickSetupDeviceInfoBean) bundle.getSerializable("device_info");
            }
        }
    }

    /**
     * 提交设备位置信息
     */
    private void submitLocation() {
        // The stored location is the Base64 form of the raw text, whereas
        // PlugLocationSelectActivity stores enum names unencoded.
        String defaultLocation = this.locationEditText.getText().toString();
        this.deviceInfo.setLocation(Codec.encodeStringBase64(defaultLocation));

        // The icon screen receives the updated deviceInfo together with the unchanged infoBean.
        QuickSetupUtils.startActivityWithInfo(this, PlugIconSelectActivity.class, this.infoBean, this.deviceInfo);
    }

    private String getCustomLocationTitle() {
        return getString(R.string.custom_location);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.btn_bottom) {//下一步
            submitLocation();
        } else if (vId == R.id.img_back) {//返回
            finish();
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An early return leaves every view unbound.
        if (SharedIntState.getValue() == 0) {
            return;
        }
        setContentView(R.layout.activity_qs_plug_location_custom);
        readIntentExtras();
        initView();
    }

    @Override
    public void onDestroy() {
        // exitQuickSetup is called after super.onDestroy on every destroy of this screen,
        // including one after the early return in onCreate.
        super.onDestroy();
        QuickSetupUtils.exitQuickSetup(this);
    }
}
