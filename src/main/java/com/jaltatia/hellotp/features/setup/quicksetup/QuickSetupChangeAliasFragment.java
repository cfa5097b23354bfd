/*
 * Lets the user name a device during quick setup, then saves that name together with the time zone
 * and location through a presenter. newInstance packs the device context and type into the
 * arguments, and onCreateView unpacks them. It prefills the field with the current alias, or a
 * friendly per-type default when the alias is empty or a factory name, and picks a per-type hint.
 * Pressing next, or the keyboard's next action, validates the trimmed text. saveNewAlias then
 * shows a progress dialog and asks the presenter to apply the time zone, location and alias in
 * that order. The presenter answers through onAliasChanged, which hands control to the host, or
 * through showAliasError.
 */
package com.jaltatia.hellotp.features.setup.quicksetup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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

import app.quicksetup.QuickSetupAliasResultView;
import app.quicksetup.QuickSetupChangeAliasPresenter;
import app.quicksetup.QuickSetupChangeAliasView;

import com.jaltatia.common.NameValidator;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DialogHelper;
import com.jaltatia.smarthome.model.TimeZoneInfo;
import com.midetec.iot.UserContext;
import com.midetec.iot.authentication.model.Location;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.message2.ErrorMessageView;

import app.core.AppController;

import app.device.util.AppIotUtils;

import app.config.AppConfig;

import location.DeviceLocationUpdater;

public class QuickSetupChangeAliasFragment extends
        AbstractMvpFragment<QuickSetupAliasResultView, QuickSetupChangeAliasView> implements
        QuickSetupAliasResultView, View.OnClickListener {

    /**
     * TAG is the log tag; TAG_PROGRESS_FRAGMENT names the progress dialog so that saving can show
     * it and the result callbacks can dismiss that same dialog.
     */
    private static final String TAG = "ChangeLabelFragment";
    private static final String TAG_PROGRESS_FRAGMENT = "ChangeLabelFragment.TAG_PROGRESS_FRAGMENT";
    /**
     * These argument keys are written by newInstance and both are required by loadArguments.
     */
    private static final String DEVICE_CONTEXT = "QuickSetupChangeAliasFragment.DEVICE_CONTEXT";
    private static final String KEY_DEVICE_TYPE = "QuickSetupChangeAliasFragment.KEY_DEVICE_TYPE";

    private EditText aliasEditText;
    /**
     * Enables next only while the field holds at least one character. The length is not trimmed,
     * so whitespace-only text enables the button and is left for validateAlias to judge after
     * trimming.
     */
    private TextWatcher aliasTextWatcher = new TextWatcher() {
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

    private TextView errorMessageView;
    private Button nextButton;
    private DeviceContext deviceContext;
    private DeviceType deviceType;
    /**
     * This is the host activity, captured in onAttach, which throws if the host does not implement
     * the interface.
     */
    private ChangeAliasNavListener navListener;

    public interface ChangeAliasNavListener {
        void onAliasSaved();    // This is after the name is saved
        void onCloseRequested();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ChangeAliasNavListener) {
            navListener = (ChangeAliasNavListener) activity;
        } else {
            throw new IllegalArgumentException("fragment must " +
                    "implement ChangeAliasNavInterface");
        }
    }

    @Override
    public void onClick(View view) {
        // Only next_button is handled here; clicks on any other view are ignored.
        final int id = view.getId();
        if (id == ViewIds.next_button) {
            if (validateAlias()) {
                saveNewAlias();
            } else {
                AppLog.info(TAG, "invalid alias");
            }
        }
    }

    /**
     * Trims the alias and asks NameValidator for a code, where 0 means valid. Codes 4000, 4002 and
     * 4001 each show their own message in the error view; any other nonzero code fails validation
     * without a message.
     */
    private boolean validateAlias() {
        String alias = aliasEditText.getText().toString().trim();
        int error = NameValidator.validateNickname(alias);
        switch (error) {
            case 4000:
                new ErrorMessageView(errorMessageView, getActivity()).showError(StringIds
                        .setting_name_empty);
                break;
            case 4002:
                new ErrorMessageView(errorMessageView, getActivity()).showError(StringIds
                        .setting_name_no_special_char);
                break;
            case 4001:
                new ErrorMessageView(errorMessageView, getActivity()).showError(StringIds
                        .setting_name_allowed_char);
                break;
            default:
                break;
        }
        return error == 0;
    }

    /**
     * Returns false when either key is missing, which makes onCreateView throw. Both values come
     * back as the Serializable objects stored by newInstance.
     */
    private boolean loadArguments() {
        Bundle args = getArguments();
        if (!args.containsKey(KEY_DEVICE_TYPE) || !args.containsKey(DEVICE_CONTEXT)) {
            return false;
        }
        deviceType = (DeviceType) args.getSerializable(KEY_DEVICE_TYPE);
        deviceContext = (DeviceContext) args.getSerializable(DEVICE_CONTEXT);
        return true;
    }

    // Need DeviceContext to check aliases
    public static QuickSetupChangeAliasFragment newInstance(DeviceContextImpl deviceContext, DeviceType deviceType) {
        // Both values go in as Serializable entries under the keys that loadArguments checks.
        Bundle args = new Bundle();
        args.putSerializable(DEVICE_CONTEXT, deviceContext);
        args.putSerializable(KEY_DEVICE_TYPE, deviceType);
        QuickSetupChangeAliasFragment fragment = new QuickSetupChangeAliasFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Returns false when the alias is empty or still a factory default name
    private boolean needsAliasChange() {
        // Reads deviceContext, so this can run only after loadArguments has succeeded.
        String alias = deviceContext.getDeviceAlias();
        AppLog.info(TAG, "deviceAlias: " + alias);

        if (alias.length() == 0) {
            return false;
        }

        if (deviceType == DeviceType.SMART_PLUG || deviceType == DeviceType.SMART_PLUG_MINI) {
            // A factory name is a fixed prefix plus four characters: the plug prefix is 19
            // characters, so a full name is 23. Both sides are lowercased, so case is ignored.
            if (alias.length() == 23 && (alias.toLowerCase()
                    .startsWith("ACME-CO_Smart Plug_".toLowerCase()))) {
                return false;
            }
        } else if (deviceType == DeviceType.SMART_SWITCH) {
            // The switch has two default forms: a 21-character prefix plus four characters (25 in
            // total), and a 14-character prefix plus four (18 in total).
            if (alias.toLowerCase().startsWith(
                    "ACME-CO_Smart Switch_".toLowerCase()) && alias.length() == 25) {
                return false;
            }
            if (alias.toLowerCase().startsWith(
                    "ACME-CO_HS210_".toLowerCase()) && alias.length() == 18) {
                return false;
            }
        } else if (deviceType == DeviceType.SMART_BULB) {
            if (alias.toLowerCase().startsWith(
                    "ACME-CO_Smart Bulb_".toLowerCase()) && alias.length() == 23) {
                return false;
            }
        } else if (deviceType == DeviceType.IP_CAMERA) {
            // The camera check tests only the prefix and has no length limit, so any alias that
            // starts with it counts as a default.
            if (alias.toLowerCase().startsWith(
                    "KC120 1.0".toLowerCase())) {
                return false;
            }
        } else if (deviceType == DeviceType.EXTENDER_SMART_PLUG) {
            // Unlike the other checks, this one is case-sensitive and has no length limit.
            if (alias.startsWith("My Wi-Fi Extender+")) {
                return false;
            }
        }

        return true;
    }

    /**
     * Hides the keyboard before the progress dialog appears. The three presenter calls run in this
     * order, and the outcome arrives later through onAliasChanged or showAliasError.
     */
    private void saveNewAlias() {
        hideKeyboard(getView());
        showProgressDialog(getString(StringIds.setting_name_saving), TAG_PROGRESS_FRAGMENT);
        ((QuickSetupChangeAliasView) presenter).setTimeZone();
        ((QuickSetupChangeAliasView) presenter).applyLocation();
        ((QuickSetupChangeAliasView) presenter).
                changeAlias(aliasEditText.getText().toString().trim());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The arguments must be loaded first, because everything below reads deviceContext and
        // deviceType.
        if (!loadArguments()) {
            throw new IllegalArgumentException("DeviceContext and DeviceType must be passed in. " +
                    "Try to call getInstance()");
        }

        rootView = inflater.inflate(LayoutRes2.fragment_change_label, container, false);

        nextButton = (Button) rootView.findViewById(ViewIds.next_button);
        nextButton.setOnClickListener(this);

        aliasEditText = (EditText) rootView.findViewById(ViewIds.device_label_edit_text);
        aliasEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's next action behaves like the next button. Returning true consumes
                // the action even when validation fails; other actions return false and get the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (validateAlias()) {
                        saveNewAlias();
                    }
                    return true;
                }
                return false;
            }
        });

        // Replace an empty or factory default alias with a friendly default name
        String currentAlias = deviceContext.getDeviceAlias();
        // For example, a plug named with the plug prefix plus four characters becomes "My Smart
        // Plug". Types without a branch below keep currentAlias unchanged.
        if (! needsAliasChange()) {
            // SMART_PLUG and EXTENDER_SMART_PLUG both end up with "My Smart Plug".
            if (deviceType != DeviceType.SMART_PLUG) {
                if (deviceType == DeviceType.SMART_PLUG_MINI) {
                    currentAlias = "My Smart Plug Mini";
                } else if (deviceType == DeviceType.SMART_SWITCH) {
                    currentAlias = "My Smart Switch";
                } else if (deviceType == DeviceType.SMART_BULB) {
                    currentAlias = "My Smart Bulb";
                } else if (deviceType == DeviceType.EXTENDER_SMART_PLUG) {
                    currentAlias = "My Smart Plug";
                } else if (deviceType == DeviceType.IP_CAMERA) {
                    currentAlias = "My Nimbus Camera";
                }
            } else {
                currentAlias = "My Smart Plug";
            }
        }
        aliasEditText.setText(currentAlias);
        // Selecting all on focus lets the user replace the suggested name in one step.
        aliasEditText.setSelectAllOnFocus(true);
        // The watcher is added after setText, so prefilling does not run it, and next keeps its
        // initial enabled state until the user edits the text.
        aliasEditText.addTextChangedListener(aliasTextWatcher);
        errorMessageView = (TextView) rootView.findViewById(ViewIds.change_label_error_message);

        // Smart plug types keep the layout's default message. Only the extender also shows a close
        // button, which asks the host to close through onCloseRequested.
        if (deviceType == DeviceType.SMART_SWITCH) {
            ((TextView) rootView.findViewById(ViewIds.change_label_message)).setText(StringIds
                    .device_name_message_smart_switch);
        } else if (deviceType == DeviceType.SMART_BULB) {
            ((TextView) rootView.findViewById(ViewIds.change_label_message)).setText(StringIds
                    .device_name_message_bulb);
        } else if (deviceType == DeviceType.IP_CAMERA) {
            ((TextView) rootView.findViewById(ViewIds.change_label_message)).setText(StringIds
                    .device_name_message_kc);
        } else if (deviceType == DeviceType.EXTENDER_SMART_PLUG) {
            ((TextView) rootView.findViewById(ViewIds.change_label_message)).setText(StringIds
                    .device_name_message_re);
            View closeButton = rootView.findViewById(ViewIds.close_button);
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (navListener != null) {
                        navListener.onCloseRequested();
                    }
                }
            });
        }
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard to be shown when the window takes focus.
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, the window switches to always-visible keyboard mode and the field takes
        // focus. showSoftInput with SHOW_IMPLICIT then requests the keyboard for that field.
        getActivity().getWindow().
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        aliasEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context
                .INPUT_METHOD_SERVICE);        // request the soft keyboard to show
        imm.showSoftInput(aliasEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected void showProgressDialog(String message, String tag) {
        // inForeground comes from the base class; while it is false, the dialog is neither shown
        // nor dismissed.
        if (inForeground) {
            DialogHelper.showProgressDialog(getActivity(), getFragmentManager(), message, tag);
        }
    }

    @Override
    protected void cancelProgressDialog(String tag) {
        if (inForeground) {
            DialogHelper.dismissProgressDialog(getFragmentManager(), tag);
        }
    }

    @Override
    public void onAliasChanged() {
        // Dismisses the saving dialog before handing control to the host through onAliasSaved.
        cancelProgressDialog(TAG_PROGRESS_FRAGMENT);
        navListener.onAliasSaved();
    }

    @Override
    public void showAliasError() {
        cancelProgressDialog(TAG_PROGRESS_FRAGMENT);
        // The failure text goes into the same view that shows validation errors, and only while
        // the fragment is in the foreground.
        if (inForeground) {
            new ErrorMessageView(errorMessageView, getActivity()).
                    showError(getString(StringIds.msg_failed_auto));
        }
    }

    @Override
    public QuickSetupChangeAliasView createPresenter() {
        // The time zone comes from the app settings and falls back to the device's own zone from
        // TimeZoneInfo when the setting is null or empty. The presenter also receives the stored
        // location and this fragment's deviceContext.
        UserContext mUserContext = AppIotUtils.newUserContext(AppConfig.getInstance());
        TimeZoneInfo mTimeZoneInfo = new TimeZoneInfo(AppController.getApplication());
        String mTimezoneId = app.getAppSettingsManager().
                getTimezoneId();

        if (TextUtils.isEmpty(mTimezoneId)) {
            mTimezoneId = mTimeZoneInfo.getTimezoneId();
        }

        Location location = app.getDeviceClient().getLocationStore().getStoredLocation();
        return new QuickSetupChangeAliasPresenter(app.getAppSettingsManager(),
                app.getDeviceClient().getLocationManager(),
                mTimezoneId,
                new DeviceLocationUpdater(app.getDeviceClient().getLocationManager()),
                location,
                AppConfig.getInstanceFromApp(app),
                mUserContext,
                deviceContext
        );
    }
}
