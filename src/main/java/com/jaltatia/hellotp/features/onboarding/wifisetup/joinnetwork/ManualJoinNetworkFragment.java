/*
 * Lets the user set up device Wi-Fi by typing a network name, choosing a security type and
 * entering a password. Views are looked up in onViewCreated. A shared text watcher enables the
 * join button only when both the name and the password hold non-blank text, and it clears any
 * password error. The join listener, used by both the button and the password view, validates the
 * form and then either starts setup with an AccessPoint built from the form or moves the activity
 * to its next step. onSetupResult hides the progress and either passes a freshly built AccessPoint
 * to the activity callback or shows a failure toast. The callback, device context and view type
 * come from the activity in onAttach, which must run before onViewCreated for the security tabs
 * and the 2G hint to reflect them.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.joinnetwork;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.PreSetupBackgroundTaskExecutor;
import com.jaltatia.hellotp.features.onboarding.wifisetup.joinnetwork.ui.WifiPasswordInputView;
import com.jaltatia.hellotp.model.ScanNetwork;
import com.jaltatia.hellotp.ui.RadioButtonPlus;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.AccessPointCipherType;
import com.midetec.iot.devices.common.AccessPointKeyType;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.config.AppConfig;

import app.core.AppController;

import devicesetup.AddDeviceContract;
import devicesetup.AddDevicePresenter;

import com.jaltatia.hellotp.features.onboarding.wifisetup.WifiSetupPresenter;
import app.wifisetup.WifiSetupView;
import com.jaltatia.hellotp.features.onboarding.wifisetup.WifiSetupPresenterImpl;

import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

import app.dialog2.ProgressHelper;

/**
 * Displays manual setup wifi settings fragment
 */
public class ManualJoinNetworkFragment extends AbstractMvpFragment<WifiSetupView, WifiSetupPresenter>
        implements WifiSetupView, AddDevicePresenter {

    public static final String TAG = ManualJoinNetworkFragment.class.getSimpleName();

    /**
     * Tag under which ProgressHelper shows and hides this fragment's full-screen progress.
     */
    private static final String TAG_PROGRESS_DIALOG = ManualJoinNetworkFragment.class
            .getSimpleName() + ".TAG_PROGRESS_DIALOG";

    private AddDeviceContract callback;
    private RadioGroup securityTypeGroup;
    private TextInputLayout networkNameLayout;
    private EditText networkNameEdit;
    private WifiPasswordInputView passwordInputView;
    private EditText passwordEdit;
    private ButtonWithProgress joinButton;
    private RadioButtonPlus wpa3Tab;
    private RadioButtonPlus wpa2Tab;
    private RadioButtonPlus wpaTab;
    private RadioButtonPlus wepTab;
    private View backButton;
    private View titleView;

    private PreSetupBackgroundTaskExecutor backgroundTaskExecutor;
    private DeviceContext deviceContext;
    /**
     * View type from the activity; smart switch or dimmer views start setup without any device
     * availability check.
     */
    private AddDeviceViewType addDeviceViewType;

    private View.OnClickListener joinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The && short-circuits, so the password is only validated once the SSID is non-blank,
            // and only one error shows at a time.
            if (validateSsidField() && validatePassword()) {
                // Setup starts when any one of three conditions holds: the view type is a smart
                // switch or dimmer, the activity reports the device available, or the availability
                // check is skipped app-wide. Otherwise the flow advances without joining.
                if (DeviceUtils.isSmartSwitchOrDimmerView(addDeviceViewType)
                        || callback.isDeviceAvailable()
                        || AppController.getInstance().getAppManager().isDeviceAvailabilityCheckSkipped()) {
                    // The full-screen progress is displayed along with the button spinner until
                    // onSetupResult.
                    setProgressDialogHidden(false);
                    joinButton.setLoading(true);
                    backgroundTaskExecutor.execute(deviceContext);
                    getPresenter().setUpWifi(deviceContext, buildAccessPoint());
                    hideKeyboard(rootView);
                } else {
                    callback.onNextStep();
                }
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields share this watcher, so typing in either re-checks the pair; values are
            // trimmed, so a name of only spaces, or the name "Home" with an empty password, keeps
            // the button disabled.
            joinButton.setEnabled(!TextUtils.isEmpty(networkNameEdit.getText().toString().trim()) && !TextUtils.isEmpty(passwordEdit.getText().toString().trim()));
            passwordInputView.clearError();
        }
    };

    private RadioGroup.OnCheckedChangeListener securityCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int id) {
            // Changing the security type can change which passwords are valid, so any stale error
            // is cleared.
            passwordInputView.clearError();
        }
    };

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private boolean validateSsidField() {
        // Clears the previous error first, so correcting the name removes the old message.
        networkNameLayout.setErrorEnabled(false);
        String s = networkNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            networkNameLayout.setError(getString(StringIds.error_empty_ssid_4_7_qse211));
            return false;
        }
        return true;
    }

    private boolean validatePassword() {
        // The password view validates against an AccessPoint built from the current form, so the
        // checked key type and the SSID take part in the check.
        AccessPoint accessPoint = buildAccessPoint();
        passwordInputView.setAccessPoint(accessPoint);
        return passwordInputView != null && passwordInputView.validatePassword();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_manual_join_network, container, false);
        // Consuming every touch keeps taps from reaching views beneath this fragment's layout.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // A new executor is created each time the view is created.
        backgroundTaskExecutor = new PreSetupBackgroundTaskExecutor(
                AppConfig.getInstanceFromApp(app));

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard when the fragment is paused, using the join button's window
        // token; this requires the view to exist so that joinButton is set.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(joinButton.getWindowToken(), 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        securityTypeGroup = (RadioGroup) view.findViewById(ViewIds.wifi_security_type_group);
        // Runs before the tab fields below are assigned, so it looks the tabs up from the view
        // itself.
        updateSecurityTabs(view);

        networkNameLayout = (TextInputLayout) view.findViewById(ViewIds.layout_network_name);
        networkNameEdit = (EditText) view.findViewById(ViewIds.et_network_name);
        networkNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On Next, an empty name keeps focus on the name field and consumes the action; a
                // valid name moves focus to the password field.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (!validateSsidField()) {
                        networkNameEdit.requestFocus();
                        return true;
                    }
                    passwordEdit.setFocusableInTouchMode(true);
                    passwordEdit.requestFocus();
                }
                // Returning false lets the default IME handling proceed.
                return false;
            }
        });
        networkNameEdit.addTextChangedListener(textWatcher);
        networkNameEdit.requestFocus();
        // Show the keyboard UI
        showKeyboard();

        passwordInputView = (WifiPasswordInputView) view.findViewById(ViewIds.layout_password_manual_join);
        // The password view gets the same join listener and watcher, so its own submit action runs
        // the same validation and setup path as the button.
        passwordInputView.setExternalOnClickListener(joinClickListener);
        passwordInputView.addPasswordTextWatcher(textWatcher);
        passwordInputView.prefillPassword();
        passwordEdit = (EditText) view.findViewById(ViewIds.et_password);

        joinButton = (ButtonWithProgress) view.findViewById(ViewIds.button_join);
        joinButton.setOnClickListener(joinClickListener);
        // Starts disabled until the watcher sees both fields filled.
        joinButton.setEnabled(false);

        wpa3Tab = (RadioButtonPlus) view.findViewById(ViewIds.wpa3_tab);
        wpa2Tab = (RadioButtonPlus) view.findViewById(ViewIds.wpa2_tab);
        wpaTab = (RadioButtonPlus) view.findViewById(ViewIds.wpa_tab);
        wepTab = (RadioButtonPlus) view.findViewById(ViewIds.wep_tab);
        backButton = view.findViewById(ViewIds.image_nav_back);
        titleView = view.findViewById(ViewIds.text_title);

        backButton.setOnClickListener(v -> {
            hideKeyboard(rootView);
            getActivity().onBackPressed();
        });

        securityTypeGroup.setOnCheckedChangeListener(securityCheckListener);

        // The 2G hint is shown only for legacy models; deviceContext is null when the activity is
        // not an AddDeviceContract.
        if (deviceContext != null && DeviceUtils.isLegacyModel(deviceContext)) {
            TextView text2G = (TextView) view.findViewById(ViewIds.text_2G_hint);
            text2G.setVisibility(View.VISIBLE);
        }

        setupAccessibility();
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard with SHOW_FORCED so that it opens for the name field, which
        // has just taken focus.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onSetupResult(boolean result) {
        // Progress is hidden before branching, but the button spinner is only stopped on failure,
        // so on success it keeps spinning while the callback moves on.
        setProgressDialogHidden(true);
        if (result) {
            // Rebuilds the AccessPoint from the current form values rather than reusing the one
            // passed to setUpWifi.
            callback.connectToAccessPoint(buildAccessPoint());
        } else {
            joinButton.stopLoading();
            Toast.makeText(ManualJoinNetworkFragment.this.getContext(), getString(StringIds.request_failed_dialog_message),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public WifiSetupPresenter createPresenter() {
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstanceFromApp(app));
        // Same rule as in createPresenter of the open-network dialog: a fixed email is set on the
        // user context when Klap is enabled for the device context.
        if (DeviceUtils.isKlapEnabled(deviceContext)) {
            ((UserContextImpl) userContext).setEmail("setup@vendor.example");
        }
        return new WifiSetupPresenterImpl(userContext);
    }

    @Override
    public void attachView(AddDeviceContract callback) {
        this.callback = callback;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof AddDeviceContract) {
            callback = (AddDeviceContract) activity;
            deviceContext = callback.getDeviceContext();
            // These three values are read only here, so a later attachView call replaces callback
            // but not deviceContext or addDeviceViewType.
            addDeviceViewType = callback.getAddDeviceViewType();
        }
    }

    /**
     * Shows the wpa3 tab only when the scanned network supports wpa3.
     */
    private void updateSecurityTabs(View rootView) {
        if (callback != null && rootView != null) {
            RadioButtonPlus wpa3Tab = rootView.findViewById(ViewIds.wpa3_tab);
            RadioButtonPlus wpa2Tab = rootView.findViewById(ViewIds.wpa2_tab);
            TextView hint2G = rootView.findViewById(ViewIds.text_2G_hint);
            // All three views must exist. The tabs are left as laid out when there is no callback
            // or the scanned network has no WPA3 information. With WPA3 support, the WPA2 tab
            // reads the WPA2 label plus "/" plus the WPA3 label.
            if (wpa3Tab != null && wpa2Tab != null && hint2G != null) {
                ScanNetwork scanNetwork = callback.getNetwork();
                if (scanNetwork != null && scanNetwork.getWpa3Support() != null) {
                    Boolean supportWpa3 = scanNetwork.getWpa3Support();
                    if (supportWpa3) {
                        wpa3Tab.setVisibility(View.VISIBLE);
                        wpa2Tab.setText(getString(StringIds.manual_set_up_wpa2) + "/" + getString(StringIds.wpa3));
                        hint2G.setText(getString(StringIds.manual_setup_2G_band_support_msg));
                    } else {
                        wpa3Tab.setVisibility(View.GONE);
                        wpa2Tab.setText(getString(StringIds.manual_set_up_wpa2));
                        hint2G.setText(getString(StringIds.support_24g_not_support_wpa3));
                    }
                }
            }
        }
    }

    /**
     * Shows the progress dialog when {@code hide} is false and hides it otherwise.
     *
     * @param hide hides the progress dialog if true.
     */
    private void setProgressDialogHidden(boolean hide) {
        if (!hide) {
            // The cast requires the host activity to be an AppCompatActivity.
            ProgressHelper.showProgress((AppCompatActivity) getActivity(), TAG_PROGRESS_DIALOG);
        } else {
            ProgressHelper.hideMessage((AppCompatActivity) getActivity(), TAG_PROGRESS_DIALOG);
        }
    }

    private AccessPoint buildAccessPoint() {
        AccessPoint accessPoint = new AccessPoint();
        // The key type is left unset when no tab is checked or the checked id matches no tab; the
        // cipher type is always AUTO.
        if (securityTypeGroup != null) {
            AccessPointKeyType type = keyTypeForTab(securityTypeGroup.getCheckedRadioButtonId());
            if (type != null) {
                accessPoint.setKeyType(type);
            }
        }
        accessPoint.setCipherType(AccessPointCipherType.AUTO);
        if (networkNameEdit != null) {
            // The SSID and password are sent untrimmed, unlike the checks in validateSsidField and
            // the watcher, so surrounding spaces go through as typed.
            accessPoint.setSsid(networkNameEdit.getText().toString());
        }
        if (passwordEdit != null) {
            accessPoint.setPassword(passwordEdit.getText().toString());
        }
        return accessPoint;
    }

    /**
     * Maps the checked radio id to a key type, so wpa2_tab gives WPA2PSK; -1, returned when
     * nothing is checked, or any other id gives null.
     */
    private AccessPointKeyType keyTypeForTab(int id) {
        if (id == ViewIds.wpa3_tab) {
            return AccessPointKeyType.WPA3;
        } else if (id == ViewIds.wpa2_tab) {
            return AccessPointKeyType.WPA2PSK;
        } else if (id == ViewIds.wpa_tab) {
            return AccessPointKeyType.WPAPSK;
        } else if (id == ViewIds.wep_tab) {
            return AccessPointKeyType.WEP;
        }
        return null;
    }

    private String getBackLabel() {
        return getString(StringIds.common_back);
    }

    private String getTitleLabel() {
        return getString(StringIds.manual_setup_title);
    }

    /**
     * The accessibility text joins the tab name with the tab-bar description.
     */
    private String getWpa3Label() {
        return AccessibilityUtilsKt.joinStrings(getString(StringIds.wpa3), getString(StringIds.desc_TabBar));
    }

    private String getWpa2Label() {
        return AccessibilityUtilsKt.joinStrings(getString(StringIds.manual_set_up_wpa2), getString(StringIds.desc_TabBar));
    }

    private String getWpaLabel() {
        return AccessibilityUtilsKt.joinStrings(getString(StringIds.manual_set_up_wpa), getString(StringIds.desc_TabBar));
    }

    private String getWepLabel() {
        return AccessibilityUtilsKt.joinStrings(getString(StringIds.manual_set_up_wep), getString(StringIds.desc_TabBar));
    }

    private void setupAccessibility() {
        // Descriptions are supplied as lambdas, so the labels are read when accessibility asks for
        // them; the back view is announced as a Button and the title as a heading.
        AccessibilityUtilsKt.defaultDelegate(backButton).description(() -> getBackLabel()).withClassName(Button.class.getName());
        AccessibilityUtilsKt.defaultDelegate(titleView).description(() -> getTitleLabel()).asHeading();
        setupTabAccessibility();
    }

    private void setupTabAccessibility() {
        // Tabs are announced as TextView rather than as radio buttons, with the tab-bar
        // description appended to each name.
        AccessibilityUtilsKt.defaultDelegate(wpa3Tab).description(() -> getWpa3Label()).withClassName(TextView.class.getName());
        AccessibilityUtilsKt.defaultDelegate(wpa2Tab).description(() -> getWpa2Label()).withClassName(TextView.class.getName());
        AccessibilityUtilsKt.defaultDelegate(wpaTab).description(() -> getWpaLabel()).withClassName(TextView.class.getName());
        AccessibilityUtilsKt.defaultDelegate(wepTab).description(() -> getWepLabel()).withClassName(TextView.class.getName());
    }
}
