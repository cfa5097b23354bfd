/*
 * Asks the user for a device name during setup and passes the trimmed, validated name to the
 * host's showDeviceName. onAttach captures the host. onCreateView reads the device type from it,
 * initViews finds the views and hooks the listeners, and bindHintText pre-fills the field and
 * detail text for that type. Either the Next button or the keyboard's Next action runs submitName,
 * which validates through NameValidator and shows any error in errorText. onResume raises the soft
 * keyboard on the field and onStop hides it again.
 */
package com.jaltatia.hellotp.features.setup.iotdevice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltatia.common.NameValidator;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.util.AppLog;

import app.message2.ErrorMessageView;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;
import app.resources4.StringIds;

public class IOTDeviceSetNameFragment extends TPFragment implements View.OnClickListener {

    private DeviceType deviceType;

    private EditText nameEditText;
    private TextView detailText;
    private TextView errorText;
    private Button nextButton;

    private IOTDeviceSetupInterface setupInterface;

    /**
     * Enables Next only while the field holds at least one character. The length is untrimmed, so
     * a name made only of spaces still enables the button and is left for validateName to judge
     * after trimming.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() > 0) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    };

    private boolean validateName() {
        String name = nameEditText.getText().toString().trim();
        ErrorMessageView messageView;

        // 0 means valid; 4000-4002 are the validator's error codes
        int success = NameValidator.validateNickname(name);
        // Any other nonzero code shows no message but still makes the method return false, so
        // submitName rejects the name with only a log line.
        switch (success) {
            case 4000:
                messageView = new ErrorMessageView(errorText, getActivity());
                messageView.showError(StringIds.setting_name_empty);
                break;
            case 4001:
                messageView = new ErrorMessageView(errorText, getActivity());
                messageView.showError(StringIds.setting_name_allowed_char);
                break;
            case 4002:
                messageView = new ErrorMessageView(errorText, getActivity());
                messageView.showError(StringIds.setting_name_no_special_char);
                break;
            default:
                break;
        }

        return success == 0;
    }

    public static IOTDeviceSetNameFragment newInstance(){
        return new IOTDeviceSetNameFragment();
    }

    /**
     * The name goes to the host only when it validates and a host is attached; otherwise only a
     * debug log is written.
     */
    private void submitName(){
        if(validateName() && setupInterface != null){
            setupInterface.showDeviceName(nameEditText.getText().toString().trim());
            return;
        }
        AppLog.debug(IOTDeviceSetNameFragment.class.getSimpleName(), "invalid device name");
    }

    private void bindHintText() {

        if(deviceType == null)
            return;

        // DOOR_LOCK falls through to the contact sensor texts. The text watcher is already
        // attached, so filling the field here enables Next for a non-empty preset. That is why
        // initViews must run first: the watcher needs nextButton to be assigned.
        switch(deviceType) {
            case DOOR_LOCK:
            case CONTACT_SENSOR:
                detailText.setText(StringIds.contact_sensor_set_name_detail_text);
                nameEditText.setText(StringIds.contact_sensor_set_name_hint_text);
                break;
            case MOTION_SENSOR:
                detailText.setText(StringIds.motion_sensor_set_name_detail_text);
                nameEditText.setText(StringIds.motion_sensor_set_name_hint_text);
                break;
            case IOT_ROUTER_SMART_BULB:
                detailText.setText(StringIds.smart_bulb_zigbee_install_guide_give_a_name);
                nameEditText.setText(StringIds.z_light_bulb_set_name_hint_text);
                break;
        }
    }

    //region Form Setup
    private void initViews() {
        detailText = (TextView) rootView.findViewById(ViewIds.change_label_message);

        nameEditText = (EditText) rootView.findViewById(ViewIds.device_label_edit_text);
        // With select-all on focus, focusing the field in onResume selects the preset name, so
        // typing replaces it.
        nameEditText.setSelectAllOnFocus(true);
        nameEditText.setSelection(nameEditText.getText().length());
        nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Only the Next IME action submits; returning false for other actions leaves them
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    submitName();
                    return true;
                } else {
                    return false;
                }
            }
        });
        nameEditText.addTextChangedListener(textWatcher);

        nextButton = (Button) rootView.findViewById(ViewIds.next_button);
        nextButton.setOnClickListener(this);

        errorText = (TextView) rootView.findViewById(ViewIds.change_label_error_message);
    }
    //endregion

    //region Listener Setup
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if(!(activity instanceof IOTDeviceSetupInterface)){
            throw new IllegalArgumentException("fragment must implement IOTDeviceSetupInterface");
        }

        setupInterface = (IOTDeviceSetupInterface) activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.next_button) {
            submitName();
        }
    }
    //endregion

    //region TPFragment Methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_setup_name, container, false);

        // Relies on onAttach having already set setupInterface; the type must be read here before
        // bindHintText uses it.
        deviceType = setupInterface.getDeviceType();

        initViews();
        bindHintText();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces the keyboard visible for this window and then requests it for the field, so the
        // user can type right away.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        nameEditText.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(nameEditText, InputMethodManager.SHOW_IMPLICIT);
    }
    //endregion

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onResume, which forced the keyboard visible.
        hideKeyboard(rootView);
    }
}
