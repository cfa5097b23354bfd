/*
 * Lets the user type a custom location name for the device during quick setup, or pick one of the
 * preset nickname tags. The quick setup bundle and device info bean are read from the intent
 * extras. A text watcher caps the name at 64 bytes and enables the Next button only while the
 * field is not empty. Next stores the typed text as the device location, moves to the avatar
 * screen through QuickDiscoveryNavigator, and tracks the choice as custom. Picking a tag fills the
 * field and calls QuickSetupUtils.exitQuickSetup, which onDestroy also calls.
 */
package com.jaltatia.iot.kasadevices.onboarding.softap.view.quicksetup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import app.accessibility.AccessibilityActions;

import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.databinding.LayoutKasaOnboardingQsLocationCustomBinding;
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

import app.analytics4.QuickSetupTracker;

import navigation.QuickDiscoveryNavigator;

public class KasaSoftApQsLocationCustomActivity extends BaseActivity implements View.OnClickListener, FlowTagLayout.OnTagSelectedListener {

    private DrawableEditText editText;
    private ButtonWithProgress button;
    /**
     * Forwarded with infoBundle to the next screen after its location is set in submitLocation.
     */
    private QuickSetupDeviceInfoBean deviceInfo;
    private QuickSetupInfoBundle infoBundle;
    /**
     * The latest text from onTextChanged; afterTextChanged uses its length to find the last
     * character to remove.
     */
    private CharSequence inputText;

    private LayoutKasaOnboardingQsLocationCustomBinding binding;

    /**
     * The text is stored exactly as typed, with no trimming. The final tracking argument true
     * marks a custom entry, while KasaSoftApQsLocationSelectActivity passes false.
     */
    private void submitLocation() {
        String customLocation = editText.getText().toString();
        deviceInfo.setLocation(customLocation);
        QuickDiscoveryNavigator.navigate(this, KasaSoftApQsAvatarActivity.class, infoBundle, deviceInfo);
        QuickSetupTracker.trackLocation(infoBundle.getDeviceType(), infoBundle.getDeviceModel(),
                infoBundle.getDeviceIdMD5(), customLocation, true);
    }

    private void configureAccessibility() {
        View titleTextView = findViewById(R.id.text_title);
        // The back label comes lazily from getBackText, with no hint, and the view is announced as
        // a Button.
        AccessibilityActions.setDescriptionAndHint(findViewById(R.id.image_nav_back), this::getBackText,
                 null , Button.class.getName());
        AccessibilityActions.markAsHeading(titleTextView, true);
    }

    private String getBackText() {
        return getString(R.string.common_back);
    }

    private void initView() {
        binding.setClickListener(this);

        button = binding.buttonWithProgress;
        // Starts disabled; afterTextChanged enables it once the field has text.
        button.setEnabled(false);
        editText = binding.editLocation;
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
                // Keep the location name within 64 bytes
                if (!(s.toString().getBytes().length <= 64)) {
                    // Removes only the final character. For example, 64 one-byte characters plus
                    // one more typed makes 65 bytes, and the 65th character is dropped.
                    s.delete(inputText.length() - 1, inputText.length());
                    // Writes the shortened text back and moves the caret to the end so typing
                    // continues after it.
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
                // Runs after any trimming, so the button reflects the text that actually remains.
                button.setEnabled(!TextUtils.isEmpty(s));
            }
        });
        editText.getEditText().requestFocus();
        editText.getEditText().setFocusable(true);
        editText.getEditText().setFocusableInTouchMode(true);
        // The tags come from getNicknameTypes, and this activity receives the selection in
        // onTagSelected.
        binding.locationTags.setFlowTagLayout(getNicknameTypes(), this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                infoBundle = (QuickSetupInfoBundle) bundle.getSerializable("quick_setup_bundle");
                deviceInfo = (QuickSetupDeviceInfoBean) bundle.getSerializable("device_info");
            }
        }
    }

    /**
     * Builds one entry per EnumDeviceNicknameType except CUSTOM, converted through fromType, in
     * enum declaration order.
     */
    private ArrayList getNicknameTypes() {
        ArrayList types = new ArrayList<>();
        for (EnumDeviceNicknameType type: EnumDeviceNicknameType.values()) {
            if (type != EnumDeviceNicknameType.CUSTOM) {
                types.add(EnumDeviceNicknameType.fromType(type));
            }
        }

        return types;
    }

    @Override
    public void onTagSelected(String content) {
        // The chosen tag's text goes into the same field the watcher guards, then quick setup is
        // exited for this activity.
        DeviceIconUtils.setTextWithDefaultLimit(editText, content);
        QuickSetupUtils.exitQuickSetup(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_nav_back:
                finish();
                break;
            case R.id.button_with_progress:
                submitLocation();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the shared state reads zero, onCreate returns before setContentView, so binding and
        // the extras stay null.
        if (SharedIntState.getValue() == 0) {
            return;
        }

        binding = DataBindingUtil.setContentView(this , R.layout.layout_kasa_onboarding_qs_location_custom);

        // Extras are read before initView so submitLocation later has deviceInfo and infoBundle.
        readIntentExtras();

        initView();

        configureAccessibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including after the back arrow's finish.
        QuickSetupUtils.exitQuickSetup(this);
    }

}
