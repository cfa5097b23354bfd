/*
 * Lets the user confirm or type the password for a chosen Wi-Fi network and then starts device
 * setup with it. The access point arrives in the arguments. The device context, view type and
 * AddDeviceContract come from the activity in onAttach, and attachView can replace the contract.
 * Pressing Join checks the password, then either runs the pre-setup tasks and asks the presenter
 * to configure Wi-Fi, or just moves the flow to its next step. The presenter answers through
 * onSetupResult, which hides the progress dialog and then either connects to the access point
 * through the contract or stops the button's loading state and shows a toast.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.joinnetwork;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.PreSetupBackgroundTaskExecutor;
import com.jaltatia.hellotp.features.onboarding.wifisetup.joinnetwork.ui.WifiPasswordInputView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;

import app.config.AppConfig;
import app.core.AppController;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.dialog2.ProgressHelper;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import com.jaltatia.hellotp.features.onboarding.wifisetup.WifiSetupPresenter;
import com.jaltatia.hellotp.features.onboarding.wifisetup.WifiSetupPresenterImpl;
import app.wifisetup.WifiSetupView;

import devicesetup.AddDeviceContract;
import devicesetup.AddDevicePresenter;

public class AutoJoinNetworkFragment extends AbstractMvpFragment<WifiSetupView, WifiSetupPresenter> implements WifiSetupView, AddDevicePresenter {

    public static final String logTag = AutoJoinNetworkFragment.class.getSimpleName();
    /**
     * Show and hide both use this tag so they target the same progress dialog.
     */
    private static final String progressDialogTag = logTag + ".TAG_PROGRESS_DIALOG";
    public static String extraAccessPointKey = logTag + ".EXTRA_ACCESS_POINT";

    private AccessPoint accessPoint;
    private AddDeviceContract deviceContextHolder;
    private ButtonWithProgress joinButton;
    private DeviceContext deviceContext;
    private AddDeviceViewType viewType;
    private WifiPasswordInputView passwordInput;

    private PreSetupBackgroundTaskExecutor taskExecutor;

    @Override
    public String getFragmentTag() {
        return logTag;
    }

    /**
     * Join button's click listener. On a valid password, either moves to the next step or
     * initiates Wi-Fi setup, shows the progress indicator and executes the background tasks.
     */
    private View.OnClickListener joinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(passwordInput.validatePassword()) {
                // Setup starts right away for smart switch or dimmer views, for a device the
                // contract reports as available, or when the app skips the availability check. In
                // every other case the flow advances without the password being applied.
                if (DeviceUtils.isSmartSwitchOrDimmerView(viewType) || deviceContextHolder.isDeviceAvailable() || AppController.getInstance().getAppManager().isDeviceAvailabilityCheckSkipped()) {
                    // Passing false shows the dialog. onSetupResult later passes true to hide it.
                    toggleProgressDialog(false);
                    joinButton.setLoading(true);
                    // The typed password is written onto the same AccessPoint object that is
                    // handed to setUpWifi and, on success, to connectToAccessPoint.
                    accessPoint.setPassword(passwordInput.getEtPassword());
                    taskExecutor.execute(deviceContext);
                    getPresenter().setUpWifi(deviceContext, accessPoint);
                    hideKeyboard(rootView);
                } else {
                    deviceContextHolder.onNextStep();
                }
            }
        }
    };

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Join is enabled only while the field has at least one character. Any edit also
            // clears an earlier validation error.
            joinButton.setEnabled(s.length() > 0);
            passwordInput.clearError();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }
    };

    private void loadArguments() {
        // With no arguments or no key, accessPoint stays null. onViewCreated then leaves the SSID
        // blank and Join disabled.
        if (getArguments() != null && getArguments().containsKey(extraAccessPointKey)) {
            accessPoint = (AccessPoint) getArguments().getSerializable(extraAccessPointKey);
        }
    }

    private void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(this.rootView.findViewById(ViewIds.image_nav_back))
                .description(this::getBackLabel)
                .withClassName(Button.class.getName());

        AccessibilityUtilsKt.defaultDelegate(joinButton)
                .description(this::getJoinLabel)
                .withClassName(Button.class.getName());

        View labelTitle = this.rootView.findViewById(ViewIds.text_title);
        if (labelTitle instanceof TextView) {
            // The title gets the password hint as its description and the heading role. The
            // visible title text is then also set as its text description.
            AccessibilityUtilsKt.defaultDelegate(this.rootView.findViewById(ViewIds.text_title))
                    .description(this::getPasswordHint)
                    .asHeading();
            AccessibilityUtilsKt.setTextDescription(labelTitle, ((TextView) labelTitle).getText().toString());
        }
    }

    private String getBackLabel() {
        return getString(StringIds.common_back);
    }

    private String getJoinLabel() {
        return getString(StringIds.button_join);
    }

    private String getPasswordHint() {
        return getString(StringIds.wifi_setup_enter_password);
    }

    /**
     * The flag is inverted: false shows the dialog and true hides it. Both branches cast the host
     * activity to AppCompatActivity.
     */
    private void toggleProgressDialog(boolean hide) {
        if (!hide) {
            ProgressHelper.showProgress(((AppCompatActivity) getActivity()), progressDialogTag);
        } else {
            ProgressHelper.hideMessage(((AppCompatActivity) getActivity()), progressDialogTag);
        }
    }

    public static AutoJoinNetworkFragment newInstance(Bundle bundle) {
        AutoJoinNetworkFragment fragment = new AutoJoinNetworkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public WifiSetupPresenter createPresenter() {
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstanceFromApp(app));

        // Applies only to devices that DeviceUtils reports as KLAP-enabled. The cast depends on
        // the user context being a UserContextImpl.
        if (DeviceUtils.isKlapEnabled(deviceContext)) {
            // These devices are set up with a fixed account e-mail
            ((UserContextImpl) userContext).setEmail("onboarding@vendor.example");
        }

        WifiSetupPresenter presenter = new WifiSetupPresenterImpl(userContext);
        return presenter;
    }

    @Override
    public void attachView(AddDeviceContract deviceContext) {
        deviceContextHolder = deviceContext;
    }

    @Override
    public void onSetupResult(boolean isSuccess) {
        // The dialog is hidden before either outcome is handled.
        toggleProgressDialog(true);
        if (isSuccess) {
            deviceContextHolder.connectToAccessPoint(accessPoint);
        } else {
            // On failure the button leaves its loading state so the user can try again. The toast
            // uses the generic request-failed message.
            joinButton.stopLoading();
            Toast.makeText(getContext(), getString(StringIds.request_failed_dialog_message), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The contract, device context and view type are all read once, when the fragment
        // attaches.
        if (activity instanceof AddDeviceContract) {
            deviceContextHolder = (AddDeviceContract) activity;
            deviceContext = deviceContextHolder.getDeviceContext();
            viewType = deviceContextHolder.getAddDeviceViewType();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false for every back press, while ConfigDeviceProgressFragment returns true.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_auto_join_network, container, false);
        loadArguments();

        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes every touch on the root view.
                return true;
            }
        });

        taskExecutor = new PreSetupBackgroundTaskExecutor(AppConfig.getInstanceFromApp(app));

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the Join button's window token, so it depends on onViewCreated having set
        // joinButton.
        imm.hideSoftInputFromWindow(joinButton.getWindowToken(), 0);
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks for the keyboard even though no field was tapped.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        passwordInput = ((WifiPasswordInputView) view.findViewById(ViewIds.layout_password_auto_join));
        passwordInput.setAccessPoint(accessPoint);
        passwordInput.setExternalOnClickListener(joinClickListener);
        // The text watcher is added only after the prefill, so text set by prefillPassword does
        // not reach the watcher.
        passwordInput.prefillPassword();
        passwordInput.addPasswordTextWatcher(passwordWatcher);
        // The keyboard opens only when the access point has no stored password.
        if (accessPoint != null && TextUtils.isEmpty(accessPoint.getPassword())) {
            showKeyboard();
        }

        TextView ssid = (TextView) view.findViewById(ViewIds.tv_ssid);
        if (accessPoint != null) {
            ssid.setText(accessPoint.getSsid());
        }

        joinButton = (ButtonWithProgress) view.findViewById(ViewIds.button_join);
        joinButton.setOnClickListener(joinClickListener);

        // The starting state comes from the access point's stored password, not from the field.
        // For example, a stored password gives an enabled button, while a null access point or an
        // empty password disables it until the user types.
        if (accessPoint == null || TextUtils.isEmpty(accessPoint.getPassword())) {
            joinButton.setEnabled(false);
        }

        view.findViewById(ViewIds.image_nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(rootView);
                // Closes the keyboard first, then hands the back action to the activity.
                getActivity().onBackPressed();
            }
        });

        setupAccessibility();
    }
}
