/*
 * Screen for entering a client's nickname. newInstance builds it with a device id and a client
 * item; the name field is prefilled with the client's nickname or hostname. It submits through the
 * NicknamePresenter when the save button or the keyboard's done action is used. The presenter
 * calls back showError, onFinish to stop the button's progress, and onBackRequested to leave.
 * Progress started in submitNickname lasts until onFinish arrives.
 */
package com.jaltatia.hellotp.features.clientlist.ixladex.setnickname;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.clientlist.ixladex.itemview.SRClientItemViewModel;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import com.jaltatia.hellotp.ui.ClearableEditTextPlus;
import com.jaltatia.hellotp.ui.EditTextWatcher;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;

public class SetNicknameFragment
        extends AbstractMvpFragment<NicknameView, NicknamePresenter>
        implements NicknameView {

    private static final String TAG = SetNicknameFragment.class.getSimpleName();

    /**
     * Argument keys are prefixed with the class's simple name, which gives for example
     * "SetNicknameFragmentEXTRA_DEVICE_ID".
     */
    private static final String DEVICE_ID_EXTRA = SetNicknameFragment.class.getSimpleName() + "EXTRA_DEVICE_ID";
    private static final String CLIENT_INFO_EXTRA = SetNicknameFragment.class.getSimpleName() + "EXTRA_CLIENT_INFO";

    ClearableEditTextPlus nameEditText;
    ButtonWithProgressView saveButton;

    View exitButton;

    private String deviceId;
    private SRClientItemViewModel clientItem;

    // Enables the save button only while the trimmed name is not empty
    private EditTextWatcher nameTextWatcher = new EditTextWatcher(nameEditText, new EditTextWatcher.TextChangeListener() {
        @Override
        public void onTextValueChanged(EditText editText, String value) {
            // A null value is handled like empty text and disables the button.
            if (value != null) {
                String nickname = value.trim();
                setSaveButtonState(!TextUtils.isEmpty(nickname));
            } else {
                setSaveButtonState(false);
            }

        }
    });

    /**
     * Builds the presenter from a user context made from the app config and from the device
     * context found by deviceId. The deviceId passed to newInstance therefore chooses the device
     * the request goes to.
     */
    @Override
    public NicknamePresenter createPresenter() {
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(application));
        DeviceContext deviceContext = application.getDeviceManager().getDeviceContext(deviceId);

        return new NicknamePresenterImpl(deviceContext, userContext, getResources());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The three views are found before readArguments and setupViews run, because the setup
        // uses both these views and clientItem.
        View view = inflater.inflate(LayoutRes2.fragment_sr_set_client_nickname, container, false);
        nameEditText = (ClearableEditTextPlus) view.findViewById(ViewIds.name_edit_text);
        saveButton = (ButtonWithProgressView) view.findViewById(ViewIds.action_button);
        exitButton = view.findViewById(ViewIds.exit_button);

        readArguments();
        setupViews();

        return view;
    }

    @Override
    public void onFinish() {
        saveButton.hideProgress();
    }

    @Override
    public void onBackRequested() {
        exitScreen();
    }

    /**
     * A missing argument or key leaves deviceId or clientItem null. setupNameField and
     * submitNickname both read clientItem, so the fragment is meant to be built through
     * newInstance.
     */
    private void readArguments() {
        Bundle arguments = getArguments();

        if (arguments != null) {
            if (arguments.containsKey(DEVICE_ID_EXTRA)) {
                deviceId = arguments.getString(DEVICE_ID_EXTRA);
            }

            if (arguments.containsKey(CLIENT_INFO_EXTRA)) {
                clientItem = arguments.getParcelable(CLIENT_INFO_EXTRA);
            }
        }
    }

    private void setupViews() {
        setupNameField();
        setupSaveButton();

        exitButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitScreen();
                    }
                }
        );

        // This runs after setupNameField has put in the prefilled text, so the cursor lands after
        // that text.
        moveCursorToEnd();
    }

    public static SetNicknameFragment newInstance(String deviceId, SRClientItemViewModel clientItem) {
        SetNicknameFragment fragment = new SetNicknameFragment();

        Bundle arguments = new Bundle();
        arguments.putString(DEVICE_ID_EXTRA, deviceId);
        arguments.putParcelable(CLIENT_INFO_EXTRA, clientItem);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Hides the keyboard before asking the activity to go back; with no activity attached, only
     * the keyboard is hidden.
     */
    private void exitScreen() {
        hideKeyboard(getView());

        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private String getNickname() {
        return nameEditText.getText().toString();
    }

    private void moveCursorToEnd() {
        Editable text = nameEditText.getText();
        try {
            // A selection at text.length() puts the cursor after the last character; an
            // IndexOutOfBoundsException is logged and the cursor is left where it was.
            Selection.setSelection(text, text.length());
        } catch (IndexOutOfBoundsException ex) {
            AppLog.trace(TAG, Log.getStackTraceString(ex));
        }
    }

    /**
     * This check uses the trimmed text, so a name of only spaces is rejected here just as the
     * watcher disables the button for it. Progress is hidden again only through onFinish.
     */
    private void submitNickname() {
        if (!TextUtils.isEmpty(getNickname().trim())) {
            saveButton.showProgress();
            // The text is sent untrimmed, so " Laptop " keeps its spaces; only the check above
            // trims.
            getPresenter().saveNickname(getNickname(), clientItem.getMacAddress());
        }
    }

    private void setupNameField() {
        nameEditText.addTextChangedListener(nameTextWatcher);
        nameEditText.requestFocus();
        nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action submits and consumes the event; other actions return false,
                // so their default handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitNickname();
                    return true;
                }

                return false;
            }
        });

        // An empty or null nickname falls back to the hostname, so the field starts blank only
        // when both are empty.
        if (TextUtils.isEmpty(clientItem.getNickname())) {
            nameEditText.setText(clientItem.getHostname());
        } else {
            nameEditText.setText(clientItem.getNickname());
        }

        // The untrimmed text sets the first button state, so prefilled text of only spaces starts
        // with the button enabled, though submitNickname still refuses it.
        setSaveButtonState(!TextUtils.isEmpty(getNickname()));
    }

    private void setupSaveButton() {
        saveButton.setButtonText(getString(StringIds.button_save_uppercase));
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitNickname();
            }
        });
    }

    /**
     * A disabled button shows at half alpha with the disabled background, and an enabled one at
     * full alpha with the normal background.
     */
    private void setSaveButtonState(boolean enable) {
        saveButton.setAlpha(enable ? 1.0f : 0.5f);
        saveButton.setEnabled(enable);
        saveButton.setBackgroundResource(enable ?
                DrawableIds.button_lt_blue_background_normal : DrawableIds.button_lt_blue_background_disabled);
    }

    @Override
    public void showError(String message) {
        // Shows the message as given in a short toast.
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the keyboard whenever the screen stops, not only when the user leaves it.
        hideKeyboard(getView());
    }
}
