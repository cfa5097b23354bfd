/*
 * Shows a full-screen dialog telling the user an account is needed, with buttons that open
 * CredentialsActivity at either account creation or login, and a close icon. The description comes
 * from the arguments: a device type is formatted into a fixed message, otherwise a supplied
 * message is used as is, otherwise it is empty. The close icon uses a listener set by the caller,
 * falling back to dismissing the dialog.
 */
package com.jaltatia.hellotp.features.onboarding.presetupvalidation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.features.accountmanagement.createaccount.CreateAccountFragment;
import com.jaltatia.hellotp.features.accountmanagement.login.LoginFragment;
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplate;
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplateView;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker2;
import com.jaltatia.kasa_android.R;

public class AccountRequiredFragment extends DialogFragment {
    public static final String TAG = AccountRequiredFragment.class.getSimpleName();

    /**
     * Both argument keys are prefixed with the class's simple name.
     */
    public static final String EXTRA_DEVICE_TYPE_ARG = AccountRequiredFragment.class.getSimpleName() + ".EXTRA_DEVICE_TYPE";

    public static final String EXTRA_MESSAGE_ARG = AccountRequiredFragment.class.getSimpleName() + ".EXTRA_ACCOUNT_REQUIRED_MESSAGE";

    private View.OnClickListener closeListener;

    String deviceType;
    String message;
    public static AccountRequiredFragment newInstance(Bundle args) {
        AccountRequiredFragment fragment = new AccountRequiredFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Takes effect only if called before onCreateView binds the template, since the listener is
     * read only there.
     */
    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    private View.OnClickListener defaultCloseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private View.OnClickListener createAccountListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent newActIntent =
                    CredentialsActivity.createIntent(getActivity(), CreateAccountFragment.class, false);
            getActivity().startActivity(newActIntent);
        }
    };

    private View.OnClickListener loginListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent newActIntent =
                    CredentialsActivity.createIntent(getActivity(), LoginFragment.class, false);
            getActivity().startActivity(newActIntent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen theme; paired with the MATCH_PARENT window layout set in onStart().
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog_theme);
    }

    /**
     * The window exists only once super.onStart has run, and getDialog is null when the fragment
     * is not shown as a dialog, hence the check before sizing the window to fill the screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_common_page_with_svg_template, container, false);

        readArguments();

        // This local shadows the field of the same name; getMessage reads the field explicitly
        // through this.
        String message = getMessage();

        // Once filled in with the default here, closeListener stays non-null, so a later
        // setCloseListener does not alter the already bound view.
        if (closeListener == null) {
            closeListener = defaultCloseListener;
        }

        OnboardingTemplateView onboardingTemplate = new OnboardingTemplateView(view);
        onboardingTemplate.bind(new OnboardingTemplate.OnboardingTemplateBuilder()
                .title(getString(R.string.account_required_title))
                .description(message)
                .svgImagePath("svg/onboardingpresetup/account_required.svg")
                .primaryButtonText(getString(R.string.cloud_create_account))
                .secondaryButtonText(getString(R.string.button_log_in))
                .primaryButtonClickListener(createAccountListener)
                .secondaryButtonClickListener(loginListener)
                .navigationIcon(R.drawable.close)
                .navigationClickListener(closeListener)
                .build());

        return view;
    }

    /**
     * A device type takes priority over a stored message; for example, a device type of "router"
     * yields the formatted account-required string containing "router", whatever message was
     * passed.
     */
    private String getMessage() {
        String message = null;
        if (deviceType != null){
            message = getString(R.string.smart_router_account_required_message_2, deviceType);
        }
        else if(this.message != null){
            message = this.message;
        }
        else {
            message = "";
        }

        return message;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the analytics tracker with a null screen and false each time the view is
        // destroyed.
        AnalyticsTracker2.trackScreen(null, false);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * Only one key is honoured: if the device-type key is present the message key is ignored. A
     * device-type key mapped to null leaves both fields null, so getMessage returns the empty
     * string.
     */
    private void readArguments() {
        if(getArguments() != null && getArguments().containsKey(EXTRA_DEVICE_TYPE_ARG)) {
            deviceType = getArguments().getString(EXTRA_DEVICE_TYPE_ARG);
        }
        else if(getArguments() != null && getArguments().containsKey(EXTRA_MESSAGE_ARG)){
            message = getArguments().getString(EXTRA_MESSAGE_ARG);
        }
        else {
            message = "";
        }
    }
}
