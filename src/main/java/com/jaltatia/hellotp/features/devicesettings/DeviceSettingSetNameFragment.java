/*
 * Screen for renaming a device: it reads the device context from its arguments, prefills an edit
 * field with the current alias and checks the trimmed text with a nickname validator as the user
 * types. Saving, by the button or the keyboard's done action, validates again, shows progress,
 * hides the keyboard and hands the name to the alias presenter. The presenter answers through
 * showError, which shows a message and stops the progress, or through onAliasUpdated, which writes
 * the new alias into the held device context and leaves the screen. It is built through
 * newInstance so that the arguments carry the context that readArguments and initView depend on.
 */
package com.jaltatia.hellotp.features.devicesettings;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltatia.common.NameValidator;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.devicealias2.AliasPresenter;
import app.devicealias2.AliasView;
import app.devicealias2.DeviceAliasPresenterImpl;

import app.message2.ErrorMessageView;
import app.config.AppConfig;

/**
 * Common setting name ui
 */
public class DeviceSettingSetNameFragment extends AbstractMvpFragment<AliasView, AliasPresenter>
        implements AliasView, View.OnClickListener {

    public static final String TAG = "DeviceSettingSetNameFragment";
    private TextView messageView;
    private EditText nameEdit;
    private TextView errorView;
    private ButtonWithProgressView saveButton;

    private DeviceContext deviceContext;

    private String deviceType;
    private String deviceId;
    /**
     * Trimmed text from the latest validateInput call; submitName sends it and onAliasUpdated
     * stores it, so validation must refresh it before either of them runs.
     */
    private String newName;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Each edit reruns validation, which refreshes newName and the error message. The length
        // check below sets the button last, so after it runs the button is enabled for any
        // non-empty text.
        @Override
        public void afterTextChanged(Editable s) {
            boolean validateName = validateInput();
            saveButton.setEnabled(validateName);

            if (s.length() > 0) {
                saveButton.setEnabled(true);
            } else {
                saveButton.setEnabled(false);
            }
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the done action submits and consumes the event; other actions return false so
            // the default handling goes on.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitName();
                return true;
            }
            return false;
        }
    };

    private void configureSoftInput() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Reads and trims the field into newName before validating, so " Lamp " is checked and saved
     * as "Lamp". Each of the three known result codes shows its own message in errorView; any
     * other nonzero code shows nothing but still fails, and only 0 counts as valid.
     */
    private boolean validateInput() {
        newName = nameEdit.getText().toString().trim();
        int result = NameValidator.validateNickname(newName);
        switch (result) {
            case 4000:
                new ErrorMessageView(errorView, getActivity()).showError(StringIds.setting_name_empty);
                break;
            case 4001:
                new ErrorMessageView(errorView, getActivity()).showError(StringIds.setting_name_allowed_char);
                break;
            case 4002:
                new ErrorMessageView(errorView, getActivity()).showError(StringIds.setting_name_no_special_char);
                break;
        }

        return result == 0;
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // The cast expects the DeviceContextImpl that newInstance stores. Without the entry
            // deviceContext stays null, and initView calls getDeviceAlias on it, so the argument
            // is required.
            this.deviceContext = (DeviceContextImpl) args.getSerializable("EXTRA_KEY_DEVICE_CONTEXT");
            if (deviceContext != null) {
                deviceType = deviceContext.getDeviceType();
                deviceId = deviceContext.getDeviceId();
            }
        }
    }

    public static DeviceSettingSetNameFragment newInstance(DeviceContext deviceContext) {
        Bundle args = new Bundle();
        // The context is cast to DeviceContextImpl so it can be stored as Serializable; passing
        // any other implementation throws ClassCastException here.
        args.putSerializable("EXTRA_KEY_DEVICE_CONTEXT", (DeviceContextImpl) deviceContext);
        DeviceSettingSetNameFragment fragment = new DeviceSettingSetNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected void hideKeyboard(View v) {
        Context context = getContext();
        InputMethodManager imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Validation runs again because the done key reaches this method whatever the save button's
     * enabled state is; on failure only the error message appears and the presenter is not called.
     */
    private void submitName() {
        if (!validateInput()) return;

        saveButton.showProgress();
        hideKeyboard(nameEdit);
        getPresenter().setName(newName);
    }

    private void updateMessage() {
        // The bulb message is the default; motion sensor, contact sensor and IP camera choose
        // their own text, and every other type keeps the bulb text.
        DeviceType deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
        int messageRes = StringIds.device_name_message_bulb;
        switch (deviceType) {
            case MOTION_SENSOR:
                messageRes = StringIds.motion_sensor_set_name_detail_text;
                break;
            case CONTACT_SENSOR:
                messageRes = StringIds.contact_sensor_set_name_detail_text;
                break;
            case IP_CAMERA:
                messageRes = StringIds.device_name_message_kc;
                break;
        }
        messageView.setText(messageRes);
    }

    @Override
    public AliasPresenter createPresenter() {
        // The presenter gets the device context read from the arguments, so that context must
        // already be set when this runs.
        return new DeviceAliasPresenterImpl(deviceContext, AppConfig.getInstanceFromApp(app),
                app.getAppManager());
    }

    @Override
    public void showError(String message) {
        // An empty message from the presenter is replaced by a generic failure string followed by
        // the device's current alias.
        if (TextUtils.isEmpty(message)) {
            message = getString(StringIds.error_fail_to_control) + deviceContext.getDeviceAlias();
        }
        new ErrorMessageView(errorView, getActivity()).showError(message);
        saveButton.hideProgress();
    }

    @Override
    public void onAliasUpdated() {
        // Progress stops before leaving, and the new name is written into the context object this
        // fragment holds, so that object carries the updated alias after back navigation.
        saveButton.hideProgress();
        ((DeviceContextImpl) deviceContext).setDeviceAlias(newName);
        getActivity().onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The keyboard is hidden first so it does not stay open over the previous screen.
        if (id == ViewIds.back_exit) {
            hideKeyboard(v);
            getActivity().onBackPressed();
        } else if (id == ViewIds.button_view) {
            submitName();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // readArguments has to run before initView, which reads the alias and the device type from
        // deviceContext.
        rootView = inflater.inflate(LayoutIds.fragment_device_setting_set_name, container, false);
        readArguments();
        initView();
        return rootView;
    }

    public void initView() {
        messageView = rootView.findViewById(ViewIds.change_label_message);
        nameEdit = rootView.findViewById(ViewIds.device_label_edit_text);
        nameEdit.setText(deviceContext.getDeviceAlias());
        errorView = rootView.findViewById(ViewIds.change_label_error_message);
        saveButton = rootView.findViewById(ViewIds.button_save);
        saveButton.setButtonText(getString(StringIds.button_save_uppercase));

        rootView.findViewById(ViewIds.back_exit).setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // move cursor to end
        Editable text = nameEdit.getText();
        if (text != null) {
            Selection.setSelection(text, text.length());
        }
        // Listeners are attached only after the field is prefilled, so setting the current alias
        // triggers no validation and leaves the button state alone.
        nameEdit.addTextChangedListener(textWatcher);
        nameEdit.setOnEditorActionListener(editorActionListener);

        updateMessage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, so the window resizes instead of panning when the soft keyboard
        // opens.
        configureSoftInput();
    }
}
